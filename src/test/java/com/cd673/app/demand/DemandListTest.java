/*
 * Tests the demand list screen: one pager tab per shop type, each backed by a list fragment that
 * pages, sorts, filters by a recommended box and takes filter results from a separate filter
 * screen. Fragments are located through their shop_type argument and their visible items read
 * through the shared helpers. The filter round trip is driven by hand: the request intent is taken
 * from the list, the filter screen is started with it, and its result intent is fed back through
 * receiveResult before idling.
 */
package com.cd673.app.demand;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.demand.activity.DemandFilterActivity;
import com.cd673.app.demand.activity.DemandListActivity;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.demand.fragment.DemandListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandListTest {

    private DemandListActivity activity;

    @Before
    public void setUp() {
        TestEnv.reset();
        // The list opens on tab 0; all four fragments are expected to be attached, since tests
        // read Tmall and Taobao pages without swiping.
        activity = TestEnv.start(DemandListActivity.class,
                DemandListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    private DemandListFragment page(ShopType type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // ShopType is compared by identity, which holds for enum constants read back from the
            // arguments.
            if (f instanceof DemandListFragment && f.getArguments().getSerializable("shop_type") == type) {
                return (DemandListFragment) f;
            }
        }
        // Fails the test when no fragment carries the requested shop type.
        throw new AssertionError("no page for " + type);
    }

    private List<String> shown(ShopType type) {
        List<String> out = new ArrayList<>();
        View rv = page(type).getView().findViewById(R.id.rvBaseRecycler);
        // A hidden list yields an empty result, so the empty-view case reads "[]" instead of items
        // left from an earlier load.
        if (rv.getVisibility() == View.VISIBLE) {
            for (Object d : DemandScreens.items(rv)) {
                out.add(((DemandInfo) d).demand_num);
            }
        }
        return out;
    }

    /** Tabs per shop type, paging by the footer, sort from the popup, the recommended-only box. */
    @Test
    public void tabsPagingSortAndRecommended() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("淘宝店铺", pager.getAdapter().getPageTitle(1));
        // The first page holds six Tmall demands.
        assertEquals("[D1001, D1002, D1003, D1004, D1005, D1006]", shown(ShopType.TMALL).toString());
        assertEquals("[D2001, D2002, D2003]", shown(ShopType.TAOBAO).toString());

        View tmall = page(ShopType.TMALL).getView();
        // Tapping the footer loads the next page, adding D1007 for seven items.
        tmall.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        TestEnv.idle();
        assertEquals("[D1001, D1002, D1003, D1004, D1005, D1006, D1007]", shown(ShopType.TMALL).toString());

        tmall.findViewById(R.id.tv_sort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 2, 2);
        TestEnv.idle();
        assertEquals("按价格从高到低", DemandScreens.text(tmall, R.id.tv_sort));
        // The sorted list has six items, not seven, so changing the sort reloads from the first
        // page.
        assertEquals("[D1006, D1004, D1001, D1002, D1003, D1005]", shown(ShopType.TMALL).toString());

        ((CheckBox) tmall.findViewById(R.id.cb_recommend)).setChecked(true);
        TestEnv.idle();
        // The recommended box keeps the sorted order and drops the rest: from D1006, D1004, D1001,
        // D1002, D1003, D1005 only D1006, D1001 and D1002 remain.
        assertEquals("[D1006, D1001, D1002]", shown(ShopType.TMALL).toString());

        DemandScreens.row(tmall.findViewById(R.id.rvBaseRecycler), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 after sorting and filtering is D1006, and that is the number passed on.
        assertEquals("D1006", detail.getStringExtra("demand_num"));
    }

    /** The filter screen builds its rows from the list's first reply; a chosen region and tag narrow the list. */
    @Test
    public void filterComesBackAndNarrowsTheList() {
        View tmall = page(ShopType.TMALL).getView();
        tmall.findViewById(R.id.img_filter).performClick();
        // The filter screen is started for a result, so the intent is read from the for-result
        // queue.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DemandFilterActivity.class.getName(), request.getComponent().getClassName());

        DemandFilterActivity filter = TestEnv.start(DemandFilterActivity.class, request);
        ViewGroup rows = filter.findViewById(R.id.container);
        // region, cate, goods type, brand type, price, tags
        assertEquals(6, rows.getChildCount());
        assertEquals("所在地区", DemandScreens.text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("店铺标签", DemandScreens.text(rows.getChildAt(5), R.id.tv_title));
        pick(rows.getChildAt(0), 0); // 北京
        pick(rows.getChildAt(5), 1); // 可过户
        filter.findViewById(R.id.tv_finish).performClick();
        // Finishing the filter screen sets its result and closes it.
        assertTrue(filter.isFinishing());

        // The result is handed back by hand, then the reload is idled before reading.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestEnv.idle();
        // Region index 0 and tag index 1 together leave only D1001.
        assertEquals("[D1001]", shown(ShopType.TMALL).toString());

        // Nothing matches: the empty view shows instead of the grid.
        tmall.findViewById(R.id.img_filter).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        filter = TestEnv.start(DemandFilterActivity.class, request);
        // Row 1, the category row, index 3: no demand matches.
        pick(((ViewGroup) filter.findViewById(R.id.container)).getChildAt(1), 3); // 食品保健
        filter.findViewById(R.id.tv_finish).performClick();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestEnv.idle();
        // With nothing to show the empty view is visible and the list reads as empty.
        assertEquals(View.VISIBLE, tmall.findViewById(R.id.empty).getVisibility());
        assertEquals("[]", shown(ShopType.TMALL).toString());
    }

    /**
     * The label view is built fresh by the grid's adapter with no convertView and is not attached
     * to the grid, so the pick works through the click listener that getView sets on tv_label, not
     * through the grid's item click.
     */
    private static void pick(View row, int index) {
        GridView grid = row.findViewById(R.id.grid);
        View label = grid.getAdapter().getView(index, null, grid);
        label.findViewById(R.id.tv_label).performClick();
    }
}
