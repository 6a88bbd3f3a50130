/*
 * Robolectric tests that drive the account-security screens against the stub server, from login
 * password and pay password to phone number. Each test logs a phone in through TestEnv, starts a
 * screen, then types and clicks through Screens. Screens started for a result are opened with
 * Screens.open, and their results are passed back up with Screens.reply, innermost first. Outcomes
 * are read from the latest toast and from the user record in TestEnv.server(). setUp and tearDown
 * bracket every test so that screens and server changes from one test do not carry into the next.
 */
package com.cd673.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.view.AuthenticationDialog;
import com.cd673.app.personalcenter.accountsecure.activity.AccountSecureActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyLoginPwdActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyLoginPwdCheckActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyLoginPwdResetActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdCheckTelActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdSetResetActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyTelCheckNewActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyTelCheckOldActivity;
import com.cd673.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecureTest {

    /**
     * The logged-in user of most tests. The assertions below only hold if this user's stored login
     * password is 123456, a pay password is already set, and the ID 440106199001011234 matches its
     * real-name record.
     */
    private static final String TEL = "13800000001";

    @Before
    public void setUp() {
        // Runs before every test, so a password or phone changed by one test is not what the next
        // test starts from.
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Callers must pass exactly two or three texts. Three fill old, new and repeat; two fill only
     * new and repeat. With one text only et_new_pwd is filled, and with four the loop runs past
     * the ids array.
     */
    private static void passwords(Activity activity, String... texts) {
        int[] ids = texts.length == 3 ? new int[]{R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_re_new_pwd}
                : new int[]{R.id.et_new_pwd, R.id.et_re_new_pwd};
        for (int i = 0; i < texts.length; i++) {
            Screens.type(activity, ids[i], texts[i]);
        }
        // The typed text must already have enabled confirm, so every call also checks the screen's
        // enabling rule before clicking.
        assertTrue(activity.findViewById(R.id.tv_confirm).isEnabled());
        Screens.click(activity, R.id.tv_confirm);
    }

    /** Gets the SMS code the server sent to the phone on the screen and confirms it. */
    private static void smsCheck(Activity activity, String tel) {
        Screens.click(activity, R.id.tv_get_vcode);
        // The send toast is checked before the code is read, so a refused send fails here and not
        // at a later, less obvious step.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Screens.type(activity, R.id.et_code, ApiServer.smsCode(tel));
    }

    /**
     * The same tail as passwords, for screens whose fields (SMS code, ID) were filled by the
     * caller.
     */
    private static void confirm(Activity activity) {
        assertTrue(activity.findViewById(R.id.tv_confirm).isEnabled());
        Screens.click(activity, R.id.tv_confirm);
    }

    /** change the login password; a mismatch and a wrong old password are refused. */
    @Test
    public void changeLoginPassword() {
        TestEnv.login(TEL);
        AccountSecureActivity secure = TestEnv.start(AccountSecureActivity.class);
        assertEquals(TEL, Screens.text(secure, R.id.tv_tel));
        assertEquals("已设置", Screens.text(secure, R.id.tv_pay_pwd));
        Screens.click(secure, R.id.tv_login_pwd);
        // Screens.started only reads the recorded plain startActivity intent. TestEnv.start then
        // launches it, since nothing else brings up the next screen.
        ModifyLoginPwdActivity modify = TestEnv.start(ModifyLoginPwdActivity.class, Screens.started(secure, ModifyLoginPwdActivity.class));

        // The repeat differs from the new password ("abcdef" vs "abcdeg"), so the screen refuses
        // it with the string resource before any old-password check.
        passwords(modify, "123456", "abcdef", "abcdeg");
        assertEquals(modify.getString(R.string.two_password_not_same), ShadowToast.getTextOfLatestToast());
        // Matching new passwords with a wrong old one are refused with "原密码错误", and the screen
        // must stay open for another try.
        passwords(modify, "000000", "abcdef", "abcdef");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // Only the correct old password finishes the screen and changes the stored password to the
        // new value.
        passwords(modify, "123456", "abcdef", "abcdef");
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("abcdef", TestEnv.server().users.byTel(TEL).getString("password"));
    }

    /** forgotten login password, by SMS to the phone and then the reset. */
    @Test
    public void forgotLoginPassword() {
        TestEnv.login(TEL);
        // The screen is opened straight from its own newIntent with the phone, without going
        // through the account-security screen.
        ModifyLoginPwdActivity modify = TestEnv.start(ModifyLoginPwdActivity.class,
                ModifyLoginPwdActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), TEL));
        Screens.click(modify, R.id.tv_forget);
        ModifyLoginPwdCheckActivity check = Screens.open(modify, ModifyLoginPwdCheckActivity.class);
        assertEquals(TEL, Screens.text(check, R.id.et_phone));
        // The phone is prefilled from the intent and locked, so the code can only be sent to the
        // logged-in number.
        assertFalse(check.findViewById(R.id.et_phone).isEnabled());
        smsCheck(check, TEL);
        confirm(check);
        ModifyLoginPwdResetActivity reset = Screens.open(check, ModifyLoginPwdResetActivity.class);
        passwords(reset, "newpass1", "newpass1");
        // Results go back innermost first: the reset screen's result to the check screen, then the
        // check screen's to the modify screen. The success toast is expected only after both
        // replies.
        Screens.reply(check, reset);
        Screens.reply(modify, check);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", TestEnv.server().users.byTel(TEL).getString("password"));
    }

    /** set the pay password when there is none, change it with the old one. */
    @Test
    public void setAndChangePayPassword() {
        // This user starts without a pay password, shown as empty text with the "未设置" hint.
        TestEnv.login("13800000003");
        AccountSecureActivity secure = TestEnv.start(AccountSecureActivity.class);
        TextView pay = secure.findViewById(R.id.tv_pay_pwd);
        assertEquals("", pay.getText().toString());
        assertEquals("未设置", pay.getHint().toString());
        // With no pay password, the row opens the set/reset screen. After one is set, the same row
        // opens ModifyPayPwdActivity with its old-password field.
        Screens.click(secure, R.id.tv_pay_pwd);
        ModifyPayPwdSetResetActivity set = Screens.open(secure, ModifyPayPwdSetResetActivity.class);
        // Letters are refused with the six-digit toast; "123456" is accepted.
        passwords(set, "abcdef", "abcdef");
        assertEquals("支付密码须为6位数字", ShadowToast.getTextOfLatestToast());
        passwords(set, "123456", "123456");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The reply makes the row refresh to "已设置".
        Screens.reply(secure, set);
        assertEquals("已设置", Screens.text(secure, R.id.tv_pay_pwd));

        Screens.click(secure, R.id.tv_pay_pwd);
        ModifyPayPwdActivity change = Screens.open(secure, ModifyPayPwdActivity.class);
        passwords(change, "000000", "112233", "112233");
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        passwords(change, "123456", "112233", "112233");
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("112233", TestEnv.server().users.byTel("13800000003").getString("pay_password"));
    }

    /** forgotten pay password: SMS and ID check, then the new one; an unverified user gets the dialog. */
    @Test
    public void forgotPayPassword() {
        TestEnv.login(TEL);
        ModifyPayPwdActivity modify = TestEnv.start(ModifyPayPwdActivity.class);
        Screens.click(modify, R.id.tv_forget);
        ModifyPayPwdCheckTelActivity check = Screens.open(modify, ModifyPayPwdCheckTelActivity.class);
        assertEquals(TEL, Screens.text(check, R.id.et_phone));
        smsCheck(check, TEL);
        // An ID that does not match the user's real-name record is refused after the SMS code. The
        // screen stays, so the field can be retyped and confirm tapped again.
        Screens.type(check, R.id.et_id, "110101199001011234");
        confirm(check);
        assertEquals("身份证号与实名认证不符", ShadowToast.getTextOfLatestToast());
        Screens.type(check, R.id.et_id, "440106199001011234");
        confirm(check);
        ModifyPayPwdSetResetActivity reset = Screens.open(check, ModifyPayPwdSetResetActivity.class);
        passwords(reset, "654321", "654321");
        Screens.reply(check, reset);
        Screens.reply(modify, check);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", TestEnv.server().users.byTel(TEL).getString("pay_password"));

        // Logs in the user without a real-name record in the same test. Tapping forget must show
        // AuthenticationDialog and start no screen for a result.
        TestEnv.login("13800000003");
        ModifyPayPwdActivity unverified = TestEnv.start(ModifyPayPwdActivity.class);
        Screens.click(unverified, R.id.tv_forget);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthenticationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(unverified).peekNextStartedActivityForResult());
    }

    /** A phone retyped while the code's countdown runs still lets the code (and the ID) enable confirm. */
    @Test
    public void phoneRetypedDuringCountdown() {
        TestEnv.login(TEL);
        ModifyTelCheckNewActivity fresh = TestEnv.start(ModifyTelCheckNewActivity.class);
        ModifyPayPwdCheckTelActivity pay = TestEnv.start(ModifyPayPwdCheckTelActivity.class,
                ModifyPayPwdCheckTelActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null));
        for (Activity activity : new Activity[]{fresh, pay}) {
            String tel = activity == fresh ? "13900000009" : TEL;
            Screens.type(activity, R.id.et_phone, tel);
            Screens.click(activity, R.id.tv_get_vcode);
            // After the code is requested, the phone is cut to 10 digits and then restored while
            // the countdown runs. The code typed next must still count toward enabling confirm.
            Screens.type(activity, R.id.et_phone, tel.substring(0, 10));
            Screens.type(activity, R.id.et_phone, tel);
            Screens.type(activity, R.id.et_code, ApiServer.smsCode(tel));
        }
        // The pay check screen enables confirm only once the ID is also filled.
        Screens.type(pay, R.id.et_id, "440106199001011234");
        assertTrue(fresh.findViewById(R.id.tv_confirm).isEnabled());
        assertTrue(pay.findViewById(R.id.tv_confirm).isEnabled());
    }

    /** change phone: code to the old phone, then to the new one; the account then logs in with the new phone. */
    @Test
    public void changePhone() {
        TestEnv.login(TEL);
        AccountSecureActivity secure = TestEnv.start(AccountSecureActivity.class);
        Screens.click(secure, R.id.tv_tel);
        ModifyTelCheckOldActivity old = Screens.open(secure, ModifyTelCheckOldActivity.class);
        smsCheck(old, TEL);
        confirm(old);
        ModifyTelCheckNewActivity fresh = Screens.open(old, ModifyTelCheckNewActivity.class);
        // A number that already has an account is refused when the code is requested.
        Screens.type(fresh, R.id.et_phone, "13800000002");
        Screens.click(fresh, R.id.tv_get_vcode);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        Screens.type(fresh, R.id.et_phone, "13900000009");
        smsCheck(fresh, "13900000009");
        confirm(fresh);
        // Replies go innermost first, the new-phone screen to the old-phone screen and then to the
        // account-security screen, which then shows the new phone.
        Screens.reply(old, fresh);
        Screens.reply(secure, old);
        assertEquals("13900000009", Screens.text(secure, R.id.tv_tel));

        // The old phone no longer finds a user on the server, and a fresh login with the new phone
        // shows it on a new account-security screen.
        assertNull(TestEnv.server().users.byTel(TEL));
        TestEnv.login("13900000009");
        assertEquals("13900000009", Screens.text(TestEnv.start(AccountSecureActivity.class), R.id.tv_tel));
    }
}
