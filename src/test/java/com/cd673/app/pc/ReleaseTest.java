/*
 * Tests of the user's published goods and demands in MyReleaseActivity and of the offers on one
 * demand in ReleaseOfferActivity. Each action taps a row button found by its visible text inside
 * btn_container, then TestEnv.idle() lets the server call and the list reload finish before the
 * adapter is read again. Rows are looked up by goods or demand number rather than by position,
 * because actions change a row's status or remove it. Before each test the same user logs in and a
 * fresh MyReleaseActivity is started.
 */
package com.cd673.app.pc;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.order.OrderDetailActivity;
import com.cd673.app.personalcenter.release.activity.MyReleaseActivity;
import com.cd673.app.personalcenter.release.activity.ReleaseOfferActivity;
import com.cd673.app.personalcenter.release.bean.ReleaseDemandBean;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;
import com.cd673.app.personalcenter.release.fragment.DemandReleaseFragment;
import com.cd673.app.personalcenter.release.fragment.ShopReleaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
    /**
     * Set in setUp; list() searches this activity's fragments.
     */
    private MyReleaseActivity activity;

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000002");
        activity = TestEnv.start(MyReleaseActivity.class);
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Returns the first ListView inside the first fragment of the given type, or null when no such
     * fragment is attached; myDemands moves the pager to page 1 and idles before looking up the
     * demand fragment.
     */
    private ListView list(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return PcScreens.first(f.getView(), ListView.class);
            }
        }
        return null;
    }

    /** The row's position in the list for the key ("goods_num" or "demand_num" value), -1 if absent. */
    private static int row(ListView list, String key) {
        // Linear scan of the adapter; an item that is not a ReleaseShopBean is cast to
        // ReleaseDemandBean, so one list must hold only one kind. After G1001 is deleted the scan
        // finds nothing and returns -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (key.equals(item instanceof ReleaseShopBean ? ((ReleaseShopBean) item).goods_num
                    : ((ReleaseDemandBean) item).demand_num)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row's button with the text and waits for the server and the reload. */
    private static void press(ViewGroup buttons, String text) {
        // Matches the button text exactly and taps the first match only, then idles once so the
        // server answer and reload are done when it returns.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                TestEnv.idle();
                return;
            }
        }
        // Fails the test at once with the missing text, rather than letting a later assertion fail
        // for an unclear reason.
        throw new AssertionError("no button " + text);
    }

    private static ViewGroup buttons(ListView list, String key) {
        // Binds a new row view for the current item each call, passing no convertView, so the
        // buttons reflect the row's present status.
        return list.getAdapter().getView(row(list, key), null, list).findViewById(R.id.btn_container);
    }

    /** My goods: unshelve, special price and delete change the server and the list. */
    @Test
    public void myGoods() {
        ListView goods = list(ShopReleaseFragment.class);
        assertEquals(10, goods.getAdapter().getCount());
        // Applies twice for the same goods; the toast checked next is the one left by the second
        // tap.
        press(buttons(goods, "G1002"), "申请特价");
        press(buttons(goods, "G1002"), "申请特价");
        assertEquals("特价申请审核中", ShadowToast.getTextOfLatestToast());

        // Unshelving changes the row's status_name in place, while the row stays in the list.
        press(buttons(goods, "G1001"), "下架");
        assertEquals("已下架", ((ReleaseShopBean) goods.getAdapter().getItem(row(goods, "G1001"))).status_name);
        press(buttons(goods, "G1001"), "删除");
        // Deleting removes the row, so the count drops from 10 to 9.
        assertEquals(-1, row(goods, "G1001"));
        assertEquals(9, goods.getAdapter().getCount());
    }

    /** My demands: close, then delete; view offers opens the offer list of the demand. */
    @Test
    public void myDemands() {
        // Switches to the demands page and idles so the demand fragment and its list are created
        // before list() searches for them.
        activity.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        TestEnv.idle();
        ListView demands = list(DemandReleaseFragment.class);
        assertEquals(8, demands.getAdapter().getCount());
        press(buttons(demands, "D1003"), "关闭");
        // Demand rows keep their state in the status field, not status_name as goods rows do.
        assertEquals("已关闭", ((ReleaseDemandBean) demands.getAdapter().getItem(row(demands, "D1003"))).status);
        press(buttons(demands, "D1003"), "删除");
        assertEquals(-1, row(demands, "D1003"));

        shadowOf(activity).clearNextStartedActivities();
        // The started-activity queue was cleared on the line above, so the next intent is the one
        // started by this tap, carrying the demand number.
        press(buttons(demands, "D1001"), "查看报价");
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseOfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("D1001", offers.getStringExtra(ReleaseOfferActivity.KEY_DEMAND_NUM));
    }

    /** The first offer row, laid out. */
    private static View offer(ReleaseOfferActivity page) {
        // A RecyclerView creates child views only after measure and layout, so it is laid out at
        // 480 by 800 before child 0, the first offer, is read; callers fetch it again after each
        // action to see the new state.
        RecyclerView list = page.findViewById(R.id.rvBaseRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static ViewGroup offerButtons(ReleaseOfferActivity page) {
        return offer(page).findViewById(R.id.btn_container);
    }

    /**
     * Refusing and deleting an offer both open an input dialog; this fills in the reason,
     * confirms, and idles for the server answer.
     */
    private static void answer(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInputDialog)).setText(reason);
        dialog.findViewById(R.id.btnInputDialogPositive).performClick();
        TestEnv.idle();
    }

    /** Offers on my demand: refuse with a reason, then delete. */
    @Test
    public void offersRefuseThenDelete() {
        Intent intent = ReleaseOfferActivity.newIntent(activity, "D1001");
        ReleaseOfferActivity page = TestEnv.start(ReleaseOfferActivity.class, intent);
        press(offerButtons(page), "拒绝");
        answer("价格太高");
        assertEquals("已拒绝", PcScreens.text(offer(page), R.id.tv_status));
        press(offerButtons(page), "删除");
        answer("不合适");
        // After the delete the adapter is empty, since the demand's only offer was removed.
        assertEquals(0, page.<RecyclerView>findViewById(R.id.rvBaseRecycler).getAdapter().getItemCount());
    }

    /** Accepting an offer places the order of the offered shop at the offered price; 查看订单 shows it, unpaid. */
    @Test
    public void acceptedOfferShowsItsOrder() {
        ReleaseOfferActivity page = TestEnv.start(ReleaseOfferActivity.class, ReleaseOfferActivity.newIntent(activity, "D1001"));
        press(offerButtons(page), "采纳");
        assertEquals("已采纳", PcScreens.text(offer(page), R.id.tv_status));

        press(offerButtons(page), "查看订单");
        // Starts the order screen from the exact intent the offer page started, so it receives the
        // same order extras.
        OrderDetailActivity detail = TestEnv.start(OrderDetailActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("待付款", PcScreens.text(detail, R.id.tv_status));
        assertEquals("天猫专营店 家居", PcScreens.text(detail, R.id.tv_title));
        // The order total is expected to be the offered price.
        assertEquals("￥99960.0", PcScreens.text(detail, R.id.tv_total_need_pay));
    }
}
