/*
 * Checks the collection screens for one user: the count on the personal-center tab, the shop and
 * demand counts, and cancelling from each list in edit mode. Each cancel goes to the server, ends
 * edit mode and empties its list, and the tab's header count that stays open follows each change.
 * The counts screen is kept in a controller so it can be paused and resumed at the end to reload
 * its numbers.
 */
package com.cd673.app.pc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.personalcenter.collect.activity.CollectDemandActivity;
import com.cd673.app.personalcenter.collect.activity.CollectShopActivity;
import com.cd673.app.personalcenter.collect.activity.MyCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** Counts, both lists, cancel in edit mode on the server, which ends edit mode; the counts and the tab's header follow. */
    @Test
    public void listsCancelAndCountsFollow() {
        // The tab stays open through the test so its header shows each count change; 3 is the 2
        // shops plus 1 demand below.
        MainTabActivity tab = PersonalCenterTabTest.openTab("13800000001");
        assertEquals("3", PcScreens.text(tab.findViewById(R.id.view_header), R.id.tv_collect));

        // Kept as a controller so the same screen can be paused and resumed once both lists are
        // emptied.
        ActivityController<MyCollectActivity> counts = Robolectric.buildActivity(MyCollectActivity.class).setup();
        TestEnv.idle();
        assertEquals("2", PcScreens.text(counts.get(), R.id.tv_shop_num));
        assertEquals("1", PcScreens.text(counts.get(), R.id.tv_need_num));
        assertEquals(CollectShopActivity.class.getName(), PcScreens.tap(counts.get(), R.id.tv_shop_num));

        CollectShopActivity shops = TestEnv.start(CollectShopActivity.class);
        RecyclerView grid = shops.findViewById(R.id.rvBaseRecycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The right-hand action enters edit mode and shows the bottom bar.
        shops.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, shops.findViewById(R.id.bottom_container).getVisibility());
        shops.findViewById(R.id.ll_all).performClick();
        shops.findViewById(R.id.tv_cancel).performClick();
        TestEnv.idle();
        assertEquals(View.VISIBLE, shops.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, shops.findViewById(R.id.bottom_container).getVisibility());
        // One shop gone from the server drops the header from 3 to 1 here.
        assertEquals("1", PcScreens.text(tab.findViewById(R.id.view_header), R.id.tv_collect));

        CollectDemandActivity demands = TestEnv.start(CollectDemandActivity.class);
        RecyclerView list = demands.findViewById(R.id.rvBaseRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        demands.findViewById(R.id.tv_right).performClick();
        // A RecyclerView makes its child views only on layout, so it is measured and laid out at
        // 480x800 before its first child is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Clicking the row in edit mode selects it for cancelling.
        list.getChildAt(0).performClick();
        demands.findViewById(R.id.tv_cancel).performClick();
        TestEnv.idle();
        assertEquals(View.VISIBLE, demands.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, demands.findViewById(R.id.bottom_container).getVisibility());
        assertEquals("0", PcScreens.text(tab.findViewById(R.id.view_header), R.id.tv_collect));

        // Pausing and resuming makes the counts screen fetch them again, now 0 and 0.
        counts.pause().resume();
        TestEnv.idle();
        assertEquals("0", PcScreens.text(counts.get(), R.id.tv_shop_num));
        assertEquals("0", PcScreens.text(counts.get(), R.id.tv_need_num));
    }
}
