/*
 * Robolectric tests of the buyer's order detail screen against the test server's seeded orders.
 * open builds the detail intent for a buyer order id, and each test reads the status, sections and
 * button row from the window's decor view. Tests click the buttons, answer the input dialog
 * through OrderScreens.input, and follow the activities the clicks start, to check how the order's
 * status and buttons change. Each test resets TestEnv and logs in the same buyer first, and closes
 * all screens afterwards.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.cd673.app.order.OrderScreens.buttons;
import static com.cd673.app.order.OrderScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Every detail here is opened as the buyer, so the buttons checked are the buyer's.
     */
    private static OrderDetailActivity open(String orderId) {
        return TestEnv.start(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), OrderType.BUYER, orderId));
    }

    /** status, remaining time, latest step (all steps listed), goods, money, address (chosen), logistics, number copied. */
    @Test
    public void detailShowsTheOrderSections() {
        OrderDetailActivity detail = open("1004");
        View root = detail.getWindow().getDecorView();
        assertEquals("交接中-待放款", text(root, R.id.tv_status));
        // The regex lets the minute digit vary from 50 to 59 as time passes, and the failure
        // message shows the actual text.
        assertTrue(text(root, R.id.tv_time), text(root, R.id.tv_time).matches("剩余 2天11时5\\d分 自动关闭"));
        assertEquals("确认放款", text(root, R.id.tv_pro_title));
        assertEquals("店铺编号:  G1010", text(root, R.id.tv_no));
        assertEquals("拼多多 母婴店", text(root, R.id.tv_title));
        // The detail prints the total with one decimal place, while the list row shows two.
        assertEquals("￥15300.0", text(root, R.id.tv_total_need_pay));
        // One child means one payment row is listed.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.ll_payed_container)).getChildCount());
        assertEquals("小明", text(root, R.id.tv_name));
        assertEquals("广东省广州市天河区天河路100号1单元101", text(root, R.id.tv_address));
        assertEquals("资料已移交 单号ZL20261201", text(root, R.id.tv_num));
        assertEquals("订单编号: DD202612011004", text(root, R.id.tv_order_num));
        assertEquals(asList("申请退款", "确认放款"), buttons(root, R.id.ll_buttons_container));

        // Copy puts the bare order number, without its label, on the clipboard and shows a toast.
        detail.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD202612011004", clipboard.getText().toString());

        detail.findViewById(R.id.rl_more).performClick();
        OrderProgressActivity progress = OrderScreens.follow(detail, OrderProgressActivity.class);
        ListView steps = progress.findViewById(R.id.lv_progress);
        // The progress screen lists all five steps, while the detail shows only the latest.
        assertEquals(5, steps.getAdapter().getCount());
        assertEquals("提交订单", text(OrderScreens.row(steps, 0), R.id.tv_title));
        assertEquals("交易完成", text(OrderScreens.row(steps, 4), R.id.tv_title));

        detail.findViewById(R.id.tv_address).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddressManagementActivity.class.getName(), choose.intent.getComponent().getClassName());
        AddressInfo other = new AddressInfo();
        other.setUserName("小红");
        other.setTel("13900000000");
        other.setAddressInfo("浙江省杭州市西湖区文三路20号");
        // The chosen address comes back under "key_choose_address_info", and the same root view
        // updates name and address in place.
        shadowOf(detail).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("key_choose_address_info", other));
        assertEquals("小红", text(root, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路20号", text(root, R.id.tv_address));
    }

    /** store check with a remark, ensure-loan, cancel, refund (empty reason sends nothing), order again. */
    @Test
    public void detailActionsChangeTheOrder() {
        // Order 1003 awaits the store check; confirming it with a remark moves it to awaiting
        // release.
        OrderDetailActivity detail = open("1003");
        View root = detail.getWindow().getDecorView();
        OrderScreens.click(root, R.id.ll_buttons_container, "确认验店");
        OrderScreens.input("资料齐全");
        assertEquals("交接中-待放款", text(root, R.id.tv_status));
        // Releasing payment finishes the order, and its buttons change to delete and comment.
        OrderScreens.click(root, R.id.ll_buttons_container, "确认放款");
        assertEquals("已完成", text(root, R.id.tv_status));
        assertEquals(asList("删除", "立即评价"), buttons(root, R.id.ll_buttons_container));

        OrderDetailActivity paid = open("1002");
        View paidRoot = paid.getWindow().getDecorView();
        OrderScreens.click(paidRoot, R.id.ll_buttons_container, "申请退款");
        // Leaving the reason empty sends no refund, so the status is still paid.
        OrderScreens.input("");
        assertEquals("已付款", text(paidRoot, R.id.tv_status));
        OrderScreens.click(paidRoot, R.id.ll_buttons_container, "申请退款");
        OrderScreens.input("卖家联系不上");
        assertEquals("退款申请中", text(paidRoot, R.id.tv_status));

        // Order 1001 is unpaid; cancelling it leaves the reorder and delete buttons.
        OrderDetailActivity unpaid = open("1001");
        View unpaidRoot = unpaid.getWindow().getDecorView();
        OrderScreens.click(unpaidRoot, R.id.ll_buttons_container, "取消订单");
        assertEquals("已取消", text(unpaidRoot, R.id.tv_status));
        assertEquals(asList("重新下单", "删除"), buttons(unpaidRoot, R.id.ll_buttons_container));
        OrderScreens.click(unpaidRoot, R.id.ll_buttons_container, "重新下单");
        // Reorder starts the confirm screen, whose goods view shows the order's shop number.
        OrderConfirmActivity confirm = OrderScreens.follow(unpaid, OrderConfirmActivity.class);
        assertEquals("店铺编号:  G1009", text(confirm.findViewById(R.id.goods_info_view), R.id.tv_no));
    }

    /** With no app for the chat link, customer service on an order row, the detail and the confirm screen asks for QQ. */
    @Test
    public void serviceWithoutQqAsksForIt() {
        View row = OrderScreens.rowOf(OrderScreens.page(OrderScreens.orderTab(), 0), "DD202612011001");
        OrderDetailActivity detail = open("1001");
        OrderConfirmActivity confirm = TestEnv.start(OrderConfirmActivity.class, OrderConfirmActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
        // Turned on only after the three screens have started; from then on, starting an activity
        // that no app can handle fails, so the chat link falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (View service : new View[]{row.findViewById(R.id.img_service), detail.findViewById(R.id.tv_service),
                confirm.findViewById(R.id.title).findViewById(R.id.tv_right)}) {
            // Cleared on each pass, so every button's click must show the toast by itself.
            ShadowToast.reset();
            service.performClick();
            assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        }
    }
}
