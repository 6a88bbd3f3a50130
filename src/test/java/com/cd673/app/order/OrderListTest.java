package com.cd673.app.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.cd673.app.order.OrderScreens.buttons;
import static com.cd673.app.order.OrderScreens.orderNos;
import static com.cd673.app.order.OrderScreens.page;
import static com.cd673.app.order.OrderScreens.rowOf;
import static com.cd673.app.order.OrderScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    /** Job 1: the buyer's orders in the five pages, rows with status, money and buttons; the switch shows the seller's. */
    @Test
    public void orderTabShowsBuyerPagesThenSellerOrders() {
        MainTabActivity main = OrderScreens.orderTab();
        assertEquals(asList("DD202612011006", "DD202612011005", "DD202612011004", "DD202612011003", "DD202612011002", "DD202612011001"), orderNos(page(main, 0)));
        assertEquals(asList("DD202612011001"), orderNos(page(main, 1)));
        assertEquals(asList("DD202612011004", "DD202612011003"), orderNos(page(main, 2)));
        assertEquals(asList("DD202612011005"), orderNos(page(main, 3)));
        assertEquals(asList("DD202612011006"), orderNos(page(main, 4)));

        View unpaid = rowOf(page(main, 0), "DD202612011001");
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        assertEquals("合计:  ￥6120.00", text(unpaid, R.id.tv_total));
        assertEquals("已付:  ￥0.00", text(unpaid, R.id.tv_payed));
        assertEquals(asList("取消订单", "支付"), buttons(unpaid, R.id.ll_btn_container));
        assertEquals(asList("申请退款", "确认验店"), buttons(rowOf(page(main, 0), "DD202612011003"), R.id.ll_btn_container));
        assertEquals(asList("申请退款", "确认放款"), buttons(rowOf(page(main, 0), "DD202612011004"), R.id.ll_btn_container));
        assertEquals(asList("删除", "立即评价"), buttons(rowOf(page(main, 0), "DD202612011005"), R.id.ll_btn_container));
        assertEquals(asList("重新下单", "删除"), buttons(rowOf(page(main, 0), "DD202612011006"), R.id.ll_btn_container));

        TextView title = OrderScreens.orderFragment(main).getView().findViewById(R.id.tv_title);
        TextView switchText = OrderScreens.orderFragment(main).getView().findViewById(R.id.tv_right);
        switchText.performClick();
        TestEnv.idle();
        assertEquals("卖家订单", title.getText().toString());
        assertEquals("买家订单", switchText.getText().toString());
        assertEquals(asList("DD202612011006", "DD202612011005", "DD202612011004", "DD202612011003", "DD202612011002", "DD202612011001"), orderNos(page(main, 0)));
        // seller buttons: delete only for cancelled, refund for paid, delete and comment for finished
        assertEquals(asList("删除"), buttons(rowOf(page(main, 0), "DD202612011006"), R.id.ll_btn_container));
        assertEquals(asList("申请退款"), buttons(rowOf(page(main, 0), "DD202612011002"), R.id.ll_btn_container));
        assertEquals(asList("删除", "立即评价"), buttons(rowOf(page(main, 0), "DD202612011005"), R.id.ll_btn_container));
        assertEquals(asList(), buttons(rowOf(page(main, 0), "DD202612011001"), R.id.ll_btn_container));
    }

    /** Job 1: the countdown of an unpaid order counts down each minute. */
    @Test
    public void unpaidCountdownCountsDown() {
        MainTabActivity main = OrderScreens.orderTab();
        ListView waiting = page(main, 1);
        String before = text(rowOf(waiting, "DD202612011001"), R.id.tv_time);
        assertEquals(View.VISIBLE, rowOf(waiting, "DD202612011001").findViewById(R.id.tv_time).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        String after = text(rowOf(waiting, "DD202612011001"), R.id.tv_time);
        assertNotEquals(before, after);
        assertEquals(View.GONE, rowOf(page(main, 0), "DD202612011005").findViewById(R.id.tv_time).getVisibility());
    }
}
