/*
 * Robolectric tests of the order tab's list pages and of the actions on each row, against the test
 * server's seeded orders. OrderScreens opens the tab, reads a page by index as a ListView, finds a
 * row by its order number, and clicks buttons by label. Page 0 lists all orders, page 1 the unpaid
 * ones, page 2 those in handover, page 3 the finished ones and page 4 the cancelled ones. Actions
 * change orders on the server, and the tests check that the pages reload with the new state. Each
 * test resets TestEnv and logs in first, and closes all screens afterwards.
 */
package com.cd673.app.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.cd673.app.order.OrderScreens.buttons;
import static com.cd673.app.order.OrderScreens.orderNos;
import static com.cd673.app.order.OrderScreens.page;
import static com.cd673.app.order.OrderScreens.rowOf;
import static com.cd673.app.order.OrderScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** the buyer's orders in the five pages, rows with status, money and buttons; the switch shows the seller's. */
    @Test
    public void orderTabShowsBuyerPagesThenSellerOrders() {
        MainTabActivity main = OrderScreens.orderTab();
        // Page 0 lists all six buyer orders, newest first; 1002 is paid and shows only here.
        assertEquals(asList("DD202612011006", "DD202612011005", "DD202612011004", "DD202612011003", "DD202612011002", "DD202612011001"), orderNos(page(main, 0)));
        assertEquals(asList("DD202612011001"), orderNos(page(main, 1)));
        assertEquals(asList("DD202612011004", "DD202612011003"), orderNos(page(main, 2)));
        assertEquals(asList("DD202612011005"), orderNos(page(main, 3)));
        assertEquals(asList("DD202612011006"), orderNos(page(main, 4)));

        View unpaid = rowOf(page(main, 0), "DD202612011001");
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        // The list row prints money with two decimal places.
        assertEquals("合计:  ￥6120.00", text(unpaid, R.id.tv_total));
        assertEquals("已付:  ￥0.00", text(unpaid, R.id.tv_payed));
        assertEquals(asList("取消订单", "支付"), buttons(unpaid, R.id.ll_btn_container));
        assertEquals(asList("申请退款", "确认验店"), buttons(rowOf(page(main, 0), "DD202612011003"), R.id.ll_btn_container));
        assertEquals(asList("申请退款", "确认放款"), buttons(rowOf(page(main, 0), "DD202612011004"), R.id.ll_btn_container));
        assertEquals(asList("删除", "立即评价"), buttons(rowOf(page(main, 0), "DD202612011005"), R.id.ll_btn_container));
        assertEquals(asList("重新下单", "删除"), buttons(rowOf(page(main, 0), "DD202612011006"), R.id.ll_btn_container));

        // Both views sit in the order fragment's title bar; the right text switches between buyer
        // and seller orders.
        TextView title = OrderScreens.orderFragment(main).getView().findViewById(R.id.tv_title);
        TextView switchText = OrderScreens.orderFragment(main).getView().findViewById(R.id.tv_right);
        switchText.performClick();
        TestEnv.idle();
        assertEquals("卖家订单", title.getText().toString());
        // After the switch, the title and the switch text trade places.
        assertEquals("买家订单", switchText.getText().toString());
        // as seller the user has sold one finished order: delete and comment
        assertEquals(asList("DD202612011007"), orderNos(page(main, 0)));
        assertEquals(asList("DD202612011007"), orderNos(page(main, 3)));
        assertEquals(asList("删除", "立即评价"), buttons(rowOf(page(main, 0), "DD202612011007"), R.id.ll_btn_container));
    }

    /** the countdown of an unpaid order counts down each minute. */
    @Test
    public void unpaidCountdownCountsDown() {
        MainTabActivity main = OrderScreens.orderTab();
        ListView waiting = page(main, 1);
        String before = text(rowOf(waiting, "DD202612011001"), R.id.tv_time);
        assertEquals(View.VISIBLE, rowOf(waiting, "DD202612011001").findViewById(R.id.tv_time).getVisibility());
        // Moves the main looper's clock two minutes forward and runs what falls due, so the minute
        // countdown must have ticked.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        String after = text(rowOf(waiting, "DD202612011001"), R.id.tv_time);
        assertNotEquals(before, after);
        // A finished order has no countdown, so its time view is gone.
        assertEquals(View.GONE, rowOf(page(main, 0), "DD202612011005").findViewById(R.id.tv_time).getVisibility());
    }

    /** cancel, refund with a reason (none sent without), delete, ensure-loan, store check, order again. */
    @Test
    public void rowActionsChangeOrdersAndListReloads() {
        MainTabActivity main = OrderScreens.orderTab();
        OrderScreens.click(rowOf(page(main, 0), "DD202612011001"), R.id.ll_btn_container, "取消订单");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After a cancel the list reloads, and the cancelled page now holds both orders, newest
        // first.
        assertEquals(asList("DD202612011006", "DD202612011001"), orderNos(page(main, 4)));

        OrderScreens.click(rowOf(page(main, 0), "DD202612011002"), R.id.ll_btn_container, "申请退款");
        OrderScreens.input("");
        // An empty reason sends nothing, so the row still shows paid.
        assertEquals("已付款", text(rowOf(page(main, 0), "DD202612011002"), R.id.tv_status));
        OrderScreens.click(rowOf(page(main, 0), "DD202612011002"), R.id.ll_btn_container, "申请退款");
        OrderScreens.input("不想买了");
        assertEquals("退款申请中", text(rowOf(page(main, 0), "DD202612011002"), R.id.tv_status));

        OrderScreens.click(rowOf(page(main, 4), "DD202612011006"), R.id.ll_btn_container, "删除");
        // Delete removes the order, leaving only 1001 on the cancelled page.
        assertEquals(asList("DD202612011001"), orderNos(page(main, 4)));

        OrderScreens.click(rowOf(page(main, 2), "DD202612011004"), R.id.ll_btn_container, "确认放款");
        // Releasing payment moves 1004 to the finished page behind 1005.
        assertEquals(asList("DD202612011005", "DD202612011004"), orderNos(page(main, 3)));

        OrderScreens.click(rowOf(page(main, 2), "DD202612011003"), R.id.ll_btn_container, "确认验店");
        OrderScreens.input("资料齐全");
        View checked = rowOf(page(main, 2), "DD202612011003");
        assertEquals("交接中-待放款", text(checked, R.id.tv_status));
        // After the store check the row moves to awaiting release, so its buttons switch to refund
        // and release.
        assertEquals(asList("申请退款", "确认放款"), buttons(checked, R.id.ll_btn_container));

        // Drops the intents started earlier, so the next started activity is the one from reorder.
        shadowOf(main).clearNextStartedActivities();
        OrderScreens.click(rowOf(page(main, 4), "DD202612011001"), R.id.ll_btn_container, "重新下单");
        OrderConfirmActivity confirm = OrderScreens.follow(main, OrderConfirmActivity.class);
        assertEquals("店铺编号:  G1009", text(confirm.findViewById(R.id.goods_info_view), R.id.tv_no));
        // Reorder also creates a new unpaid order whose number holds today's date.
        assertEquals("待付款", text(rowOf(page(main, 1), "DD" + today() + "2001"), R.id.tv_status));
    }

    /** A row opens its order's detail. */
    @Test
    public void rowOpensDetail() {
        MainTabActivity main = OrderScreens.orderTab();
        rowOf(page(main, 2), "DD202612011003").performClick();
        OrderDetailActivity detail = OrderScreens.follow(main, OrderDetailActivity.class);
        assertEquals("交接中-待验店", text(detail.getWindow().getDecorView(), R.id.tv_status));
    }

    /**
     * Formats the current date as yyyyMMdd using the JVM's default time zone, to match the number
     * of the new order.
     */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }
}
