/*
 * Drives the order and payment screens end to end against the test server that TestEnv resets and
 * logs into before each test, reading screen text with OrderScreens and server records through
 * TestEnv.server(). Each test starts a screen with TestEnv.start, clicks, calls TestEnv.idle() so
 * pending work and responses complete, and then follows the intent the screen started. Screens
 * started for a result (voucher picker, pay screen) are built by hand, and their result is fed
 * back with receiveResult. Paying goes confirm, pay-type dialog, PayActivity, password keyboard,
 * PaySuccessActivity, OrderDetailActivity, with each step's amounts and statuses checked.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.paycenter.activity.PayActivity;
import com.cd673.app.paycenter.activity.PaySuccessActivity;
import com.cd673.app.shop.activity.ShopDetailActivity;
import com.cd673.app.view.keyboard.PayPasswordPopup;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.wxapi.WXPayEntryActivity;
import com.cd673.stub.Route;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static com.cd673.app.order.OrderScreens.buttons;
import static com.cd673.app.order.OrderScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * The buyer's login, also used as the key for reading and changing this user's server record
     * (balance, pay password).
     */
    private static final String BUYER = "13800000001";

    @Before
    public void setUp() {
        // Resets the server data first so every test starts from the same orders, balances and
        // vouchers, whatever earlier tests changed.
        TestEnv.reset();
        TestEnv.login(BUYER);
    }

    @After
    public void tearDown() {
        // Closes the screens each test opened so none carry over into the next test.
        TestEnv.closeAll();
    }

    /** Picks the pay step in OrderPayTypeDialog and confirms the order: PayActivity opens for the new trade. */
    private static PayActivity confirmWith(OrderConfirmActivity confirm, int radioId) {
        // The dialog and the confirm screen both have an R.id.tv_confirm view, so the dialog's
        // button is looked up on the dialog and the order's on the activity.
        confirm.findViewById(R.id.rl_pay_type_more).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(radioId)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Lets the order request complete; PayActivity is only started once the trade comes back.
        TestEnv.idle();
        // PayActivity is started for a result, so it is read from the for-result queue and then
        // built with TestEnv.start.
        ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        return TestEnv.start(PayActivity.class, pay.intent);
    }

    private static void typePassword(PayActivity pay, String password) {
        // The digit keys are found in the popup's content view, not the activity's window.
        View keys = pay.passwordKeyboard.getContentView();
        int[] ids = {R.id.btnPayKey0, R.id.btnPayKey1, R.id.btnPayKey2, R.id.btnPayKey3, R.id.btnPayKey4,
                R.id.btnPayKey5, R.id.btnPayKey6, R.id.btnPayKey7, R.id.btnPayKey8, R.id.btnPayKey9};
        // Each digit maps to its key by c - '0', so '7' clicks ids[7], btnPayKey7; any character
        // other than 0-9 gives an index outside the array and throws.
        for (char c : password.toCharArray()) {
            keys.findViewById(ids[c - '0']).performClick();
        }
        // Idling after the last key lets the pay request sent for the typed password answer, so
        // the caller can then check its toast.
        TestEnv.idle();
    }

    /** buy → confirm with voucher and pay step → balance pay; a wrong password shows the server's msg. Then the order is viewed. */
    @Test
    public void buyConfirmAndPayFromBalance() {
        ShopDetailActivity goods = TestEnv.start(ShopDetailActivity.class, ShopDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "G1009"));
        goods.findViewById(R.id.tv_buy).performClick();
        TestEnv.idle();
        OrderConfirmActivity confirm = OrderScreens.follow(goods, OrderConfirmActivity.class);
        View root = confirm.getWindow().getDecorView();
        assertEquals("淘宝C店 女装 一钻", text(root, R.id.tv_title));
        assertEquals("2张可用", text(root, R.id.tv_discount_num));
        assertEquals("小明", text(root, R.id.tv_name));
        // The price before any voucher; the order detail at the end shows 6070.0, which is this
        // 6120.0 less the 50.00 voucher chosen below.
        assertEquals("￥6120.0", text(root, R.id.tv_order_total_price));

        confirm.findViewById(R.id.tv_discount_use).performClick();
        ShadowActivity.IntentForResult chooseVoucher = shadowOf(confirm).getNextStartedActivityForResult();
        OrderVoucherActivity vouchers = TestEnv.start(OrderVoucherActivity.class, chooseVoucher.intent);
        ListView list = vouchers.findViewById(R.id.lv_voucher);
        // Clicks the first voucher row; the picker is expected to finish with its result as soon
        // as a row is clicked.
        list.performItemClick(OrderScreens.row(list, 0), 0, 0);
        assertTrue(vouchers.isFinishing());
        // Robolectric does not pass a finished activity's result back, so the picker's code and
        // intent are handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(chooseVoucher.intent, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        assertEquals("50.00", text(root, R.id.tv_discount_use));

        // rb_0 picks the deposit step; the label is checked on the confirm screen and the amount
        // to pay on the pay screen.
        PayActivity pay = confirmWith(confirm, R.id.rb_0);
        assertEquals("支付订金", text(root, R.id.tv_pay_type));
        assertEquals("￥1200.00", text(pay.getWindow().getDecorView(), R.id.tv_amount));

        pay.findViewById(R.id.tv_confirm).performClick();
        // A wrong password must leave the pay screen open with the server's message, so the next
        // try runs on the same PayActivity.
        typePassword(pay, "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.tv_confirm).performClick();
        // The right password is read from the buyer's server record instead of being written into
        // the test.
        typePassword(pay, TestEnv.server().users.byTel(BUYER).getString("pay_password"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Reads the balance straight from the server record, so this checks the charge itself and
        // not only what a screen shows.
        assertEquals("3800.00", TestEnv.server().users.byTel(BUYER).getString("usable"));

        PaySuccessActivity success = OrderScreens.follow(pay, PaySuccessActivity.class);
        assertEquals("金额: ￥1200.00", text(success.getWindow().getDecorView(), R.id.tv_balance));
        success.findViewById(R.id.tv_view_order).performClick();
        OrderDetailActivity detail = OrderScreens.follow(success, OrderDetailActivity.class);
        assertEquals("已付款", text(detail.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("￥6070.0", text(detail.getWindow().getDecorView(), R.id.tv_total_need_pay));
    }

    /** An order paid by deposit offers 支付 and the time left for the rest; paying the rest from the balance moves it on to the store check. */
    @Test
    public void depositOrderPaysTheRest() {
        // Raises the buyer's balance so it covers the 16400.00 rest paid below.
        TestEnv.server().users.byTel(BUYER).put("usable", "20000.00");
        OrderDetailActivity detail = TestEnv.start(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), OrderType.BUYER, "1002"));
        View root = detail.getWindow().getDecorView();
        assertEquals(asList("申请退款", "支付"), buttons(root, R.id.ll_buttons_container));
        // The minute digit is a wildcard because the time left is counted from the current time
        // and moves while the test runs; the actual text is passed as the failure message.
        assertTrue(text(root, R.id.tv_time), text(root, R.id.tv_time).matches("剩余 2天11时5\\d分 自动关闭"));

        OrderScreens.click(root, R.id.ll_buttons_container, "支付");
        // The 支付 button leads to a confirm screen for the existing order; rb_2 picks the step that
        // pays the rest.
        PayActivity pay = confirmWith(OrderScreens.follow(detail, OrderConfirmActivity.class), R.id.rb_2);
        assertEquals("￥16400.00", text(pay.getWindow().getDecorView(), R.id.tv_amount));
        pay.findViewById(R.id.tv_confirm).performClick();
        typePassword(pay, TestEnv.server().users.byTel(BUYER).getString("pay_password"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        PaySuccessActivity success = OrderScreens.follow(pay, PaySuccessActivity.class);
        success.findViewById(R.id.tv_view_order).performClick();
        View paid = OrderScreens.follow(success, OrderDetailActivity.class).getWindow().getDecorView();
        assertEquals("交接中-待验店", text(paid, R.id.tv_status));
        // After the rest is paid the order offers 确认验店 in place of 支付.
        assertEquals(asList("申请退款", "确认验店"), buttons(paid, R.id.ll_buttons_container));
    }

    /** Alipay and WeChat stand-ins answer unpaid: the failure shows and the order stays unpaid. */
    @Test
    public void alipayAndWechatLeaveOrderUnpaid() {
        OrderConfirmActivity confirm = TestEnv.start(OrderConfirmActivity.class, OrderConfirmActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
        PayActivity pay = confirmWith(confirm, R.id.rb_3);
        // rb_3 puts the whole 6120.00 on the trade.
        assertEquals("￥6120.00", text(pay.getWindow().getDecorView(), R.id.tv_amount));

        ((RadioButton) pay.findViewById(R.id.rb_apay)).setChecked(true);
        pay.findViewById(R.id.tv_confirm).performClick();
        // The Alipay answer arrives asynchronously, so the looper is idled up to 40 times until
        // the failure toast appears; the assertion below fails if it never does.
        for (int i = 0; i < 40 && !"支付失败: 未完成支付".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestEnv.idle();
        }
        assertEquals("支付失败: 未完成支付", ShadowToast.getTextOfLatestToast());

        ((RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        pay.findViewById(R.id.tv_confirm).performClick();
        Intent wxAnswer = null;
        // WeChat answers by starting WXPayEntryActivity, so the started-activity queue is polled
        // while idling, up to 40 rounds.
        for (int i = 0; i < 40 && wxAnswer == null; i++) {
            TestEnv.idle();
            wxAnswer = shadowOf(pay).getNextStartedActivity();
        }
        assertEquals(WXPayEntryActivity.class.getName(), wxAnswer.getComponent().getClassName());
        // Starting the entry screen with that intent is what shows the unpaid result.
        TestEnv.start(WXPayEntryActivity.class, wxAnswer);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        OrderDetailActivity detail = TestEnv.start(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), com.cd673.app.order.bean.OrderType.BUYER, "1001"));
        // Reopening the detail from the server confirms neither failed payment changed the order.
        assertEquals("待付款", text(detail.getWindow().getDecorView(), R.id.tv_status));
    }

    /** with no pay method chosen the pay screen asks for one. */
    @Test
    public void noMethodChosenAsksForOne() {
        // A trade built in memory without isBalancePay; the balance option is then hidden and no
        // method is checked.
        CreateOrderPayResult trade = new CreateOrderPayResult();
        trade.order_flow = "T1";
        trade.total_amount = "10.00";
        PayActivity pay = TestEnv.start(PayActivity.class, PayActivity.newIntent(RuntimeEnvironment.getApplication(), trade));
        assertEquals(View.GONE, pay.findViewById(R.id.rb_balance).getVisibility());
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    /** A reset pay password reported back before the password popup was shown (as after recreation) keeps the pay screen. */
    @Test
    public void payPasswordResetBeforePopupKeepsScreen() {
        CreateOrderPayResult trade = new CreateOrderPayResult();
        trade.order_flow = "T1";
        trade.isBalancePay = true;
        PayActivity pay = TestEnv.start(PayActivity.class, PayActivity.newIntent(RuntimeEnvironment.getApplication(), trade));
        // The forget-password result arrives with no data intent while the popup was never shown.
        shadowOf(pay).callOnActivityResult(PayPasswordPopup.REQUEST_FORGET, Activity.RESULT_OK, null);
        assertFalse(pay.isFinishing());
    }

    /** The pay-type selector tapped while the confirmation is still loading offers the order's pay types once it has come. */
    @Test
    public void payTypesOfferedWhenTappedBeforeConfirmData() {
        // The server's own handler for the ensure route is read from its private routes map so the
        // replacement can delegate to it.
        Route ensure = ReflectionHelpers.<Map<String, Route>>getField(TestEnv.server(), "routes").get("/v1/orders/ensure");
        CountDownLatch answer = new CountDownLatch(1);
        // Holds the ensure answer until the latch opens, so the first tap below happens before the
        // confirm data has arrived.
        TestEnv.server().route("/v1/orders/ensure", r -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Rethrown unchecked so an interrupted wait fails the request instead of answering
                // without being released.
                throw new IllegalStateException(e);
            }
            return ensure.handle(r);
        });
        // Built and set up directly, returning as soon as the screen is created with its ensure
        // answer still held.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, OrderConfirmActivity.newIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        confirm.findViewById(R.id.rl_pay_type_more).performClick();
        // Releases the held answer; the idle below delivers it to the screen.
        answer.countDown();
        TestEnv.idle();
        // Tapping again after the data came must offer the order's pay types, rb_3 among them.
        confirm.findViewById(R.id.rl_pay_type_more).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rb_3).getVisibility());
    }

    /** continue shopping opens the shop list. */
    @Test
    public void paySuccessContinueOpensShopList() {
        CreateOrderPayResult trade = new CreateOrderPayResult();
        trade.order_flow = "T1";
        trade.total_amount = "10.00";
        // The success screen is started directly from an in-memory trade; the order number shown
        // is its order_flow.
        PaySuccessActivity success = TestEnv.start(PaySuccessActivity.class, PaySuccessActivity.newIntent(RuntimeEnvironment.getApplication(), trade));
        assertEquals("订单号: T1", text(success.getWindow().getDecorView(), R.id.tv_order_num));
        success.findViewById(R.id.tv_continue).performClick();
        OrderScreens.follow(success, ShopListActivity.class);
        // Continuing also closes the success screen.
        assertTrue(success.isFinishing());
    }
}
