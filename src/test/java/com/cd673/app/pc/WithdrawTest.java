/*
 * Tests of WithdrawalsActivity: choosing a payout account through AccountSelectActivity, the
 * amount checks made by the page and by the server, the payment-password keypad in a popup, and
 * the verification dialog shown to an unverified user. The ApiServer returned by TestEnv.reset()
 * is kept so a test can change a user's record before acting. This lets the page's shown balance
 * differ from the server's, or prepares another user to reach a given check. Results between
 * activities are passed back by hand with receiveResult.
 */
package com.cd673.app.pc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.asset.activity.AccountSelectActivity;
import com.cd673.app.personalcenter.asset.activity.MyAssetActivity;
import com.cd673.app.personalcenter.asset.activity.WithdrawalsActivity;
import com.cd673.app.personalcenter.asset.bean.UserAccount;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The server from TestEnv.reset(); tests edit its user records by phone number.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Taps the keypad of the most recent popup, mapping each digit to its key by c - '0', so '5'
     * taps btnPayKey5; it idles only after the last digit, when the full password has been
     * entered.
     */
    static void typePassword(String digits) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] keys = {R.id.btnPayKey0, R.id.btnPayKey1, R.id.btnPayKey2, R.id.btnPayKey3, R.id.btnPayKey4,
                R.id.btnPayKey5, R.id.btnPayKey6, R.id.btnPayKey7, R.id.btnPayKey8, R.id.btnPayKey9};
        for (char c : digits.toCharArray()) {
            popup.getContentView().findViewById(keys[c - '0']).performClick();
        }
        TestEnv.idle();
    }

    /**
     * Does not idle; tests then read the toast, call typePassword, which idles, or read the
     * dialog.
     */
    static void withdraw(WithdrawalsActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        activity.findViewById(R.id.tv_withdrawals).performClick();
    }

    /** An account picked in AccountSelectActivity and an amount: the money moves to frozen and the flow is recorded. */
    @Test
    public void withdrawToPickedAccount() {
        TestEnv.login("13800000001");
        WithdrawalsActivity activity = TestEnv.start(WithdrawalsActivity.class);
        assertEquals("中国工商银行", PcScreens.text(activity, R.id.tv_account_type));
        // The page shows the usable balance without the currency sign.
        assertEquals("5000.00", PcScreens.text(activity, R.id.tv_balance));

        activity.findViewById(R.id.ll_account).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Starts the account picker from the very intent the page requested, so it gets the page's
        // extras.
        AccountSelectActivity select = TestEnv.start(AccountSelectActivity.class, pick.intent);
        ListView accounts = select.findViewById(R.id.lvBaseList);
        assertEquals(2, accounts.getAdapter().getCount());
        shadowOf(accounts).performItemClick(0);
        assertTrue(select.isFinishing());
        // Robolectric does not route results between separately started activities, so the
        // picker's result code and intent are relayed to the page by hand.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("个人支付宝", PcScreens.text(activity, R.id.tv_account_type));
        assertEquals("小明", PcScreens.text(activity, R.id.tv_account_name));

        withdraw(activity, "100");
        typePassword("135790");
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // After a successful request the page sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        MyAssetActivity asset = TestEnv.start(MyAssetActivity.class);
        // The 100 withdrawn moves from usable to frozen: 5000 - 100 leaves 4900 usable and 100
        // frozen.
        assertEquals("¥4900.00", PcScreens.text(asset, R.id.tv_usable));
        assertEquals("¥100.00", PcScreens.text(asset, R.id.tv_freeze));
    }

    /** A lone decimal point is refused; more than the usable money is refused on the page and, when the page's figure is stale, by the server. */
    @Test
    public void amountAboveUsableRefused() {
        TestEnv.login("13800000001");
        WithdrawalsActivity activity = TestEnv.start(WithdrawalsActivity.class);
        // A lone decimal point is refused by the page before any password is asked for.
        withdraw(activity, ".");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // 6000 is more than the 5000 shown, so the page refuses it itself.
        withdraw(activity, "6000");
        assertEquals("您输入提现金额大于可用余额，请重新输入", ShadowToast.getTextOfLatestToast());

        // The server's usable amount drops to 50 while the page still shows 5000, so 100 passes
        // the page's check and only the server refuses it.
        server.users.byTel("13800000001").put("usable", "50.00");
        withdraw(activity, "100");
        typePassword("135790");
        assertEquals("提现金额大于可用余额", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // 10 is within the server's 50, so the request reaches the password check, and the wrong
        // password is refused.
        withdraw(activity, "10");
        typePassword("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** An unverified user gets the authentication dialog, whose confirm opens the verification (1501). */
    @Test
    public void unverifiedUserGetsAuthenticationDialog() {
        // This user is given a payment password and 100 usable in the server before login, so the
        // page has money to withdraw.
        server.users.byTel("13800000003").put("pay_password", "111111");
        server.users.byTel("13800000003").put("usable", "100.00");
        TestEnv.login("13800000003");
        WithdrawalsActivity activity = TestEnv.start(WithdrawalsActivity.class);
        // With no payout account the placeholder is shown, and withdrawing asks for an account
        // first.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_account).getVisibility());
        withdraw(activity, "10");
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());

        // The account is built by hand and returned under key_select_account, so
        // AccountSelectActivity is never started.
        UserAccount account = new UserAccount();
        account.id = "9";
        account.accountType = "2";
        account.bank = "招商银行";
        account.bankcard = "6225000011112222";
        activity.findViewById(R.id.ll_account).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_select_account", account));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_account_container).getVisibility());
        assertEquals("招商银行", PcScreens.text(activity, R.id.tv_account_type));

        withdraw(activity, "10");
        // With an account chosen, an unverified user gets this dialog instead of the password
        // popup; its text is read from the dialog window's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先进行实名认证再进行提现", PcScreens.text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthenticationActivity.class.getName(), auth.intent.getComponent().getClassName());
        // The verification screen must be started with request code 1501 for the page to recognise
        // its result.
        assertEquals(1501, auth.requestCode);
    }
}
