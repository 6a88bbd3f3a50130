/*
 * Tests the shop list pages, the home tab of MainTabActivity, row binding in the list adapter, a
 * search with no results, and the sort and hot-only controls. Pages are found with
 * ShopScreens.page by shop type or through the pager adapter by position. ShopScreens.goods reads
 * goods in display order, so each expected list encodes the server's ordering and paging. Seed
 * edits through ShopRoutes are made before the screen starts, and TestEnv.idle follows every
 * action that reloads from the server.
 */
package com.cd673.app.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.shop.activity.ShopDetailActivity;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.shop.activity.ShopSearchResultActivity;

import com.cd673.stub.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** the list opens on the asked tab; a page lists its type's goods in 2 columns and pulls up to the last page. */
    @Test
    public void opensOnTabAndLoadsPagesToTheLast() {
        // newIntent asks for tab 2; the pager must open on it, and that page is the JD one with
        // its single goods.
        ShopListActivity activity = TestEnv.start(ShopListActivity.class, ShopListActivity.newIntent(RuntimeEnvironment.getApplication(), 2));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        View jd = ShopScreens.page(activity, ShopType.JD);
        assertEquals(asList("G1003"), ShopScreens.goods(jd));
        RecyclerView recycler = jd.findViewById(R.id.rvBaseRecycler);
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());

        // Switching to tab 0 loads the Tmall page; idle lets its first request complete.
        pager.setCurrentItem(0);
        TestEnv.idle();
        View tmall = ShopScreens.page(activity, ShopType.TMALL);
        // The first Tmall page holds four goods, and the footer stays visible because more remain.
        assertEquals(asList("G1001", "G1004", "G1006", "G1007"), ShopScreens.goods(tmall));
        ViewGroup refresh = tmall.findViewById(R.id.pull_refresh_view);
        // The footer is taken to be the last child of the pull-refresh view.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // Clicking the footer hint loads the next page, which adds only G1008. With no page left
        // after it, the footer turns invisible.
        tmall.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        TestEnv.idle();
        assertEquals(asList("G1001", "G1004", "G1006", "G1007", "G1008"), ShopScreens.goods(tmall));
        assertEquals(View.INVISIBLE, footer.getVisibility());
    }

    /** Home tab: a page per list of the home reply under the square; an empty list shows the empty view; a shop opens its detail, 查看更多 the list. */
    @Test
    public void homeTabShowsTheHomeReplysShopLists() {
        // the one JD goods is sold: the reply's jd_list is empty
        TestEnv.server().part(ShopRoutes.class).find("G1003").put("status", "4");
        MainTabActivity activity = TestEnv.start(MainTabActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The strip's first child holds one view per tab, so five children mean five home pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager_tabs)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("品质推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Each page lists one list of the home reply in reply order; pages 0 and 1 share G1001 and
        // G1005.
        assertEquals(asList("G1001", "G1002", "G1005", "G1006"), ShopScreens.goods(page(pager, 0)));
        assertEquals(asList("G1001", "G1005"), ShopScreens.goods(page(pager, 1)));
        // Page 4 is the JD list emptied by the seed edit above, so its empty view shows and the
        // recycler container is gone.
        View jd = page(pager, 4);
        assertEquals(View.VISIBLE, jd.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, jd.findViewById(R.id.rl_RecyclerView).getVisibility());

        // Layout runs after the tab click so the page's rows have view holders before one is
        // clicked.
        tabs.getChildAt(3).performClick();
        TestEnv.layout(activity);
        assertEquals(3, pager.getCurrentItem());
        View taobao = page(pager, 3);
        assertEquals(asList("G1002", "G1009"), ShopScreens.goods(taobao));
        RecyclerView recycler = taobao.findViewById(R.id.rvBaseRecycler);
        // Position 1 is G1009, the second Taobao goods. Its click starts the detail with that
        // number in shop_num.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G1009", detail.getStringExtra("shop_num"));

        // On a home page the footer hint opens the full ShopListActivity instead of loading
        // another page.
        taobao.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        assertEquals(ShopListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of a home list page, as the pager holds it. */
    private static View page(ViewPager pager, int position) {
        // instantiateItem is called with the pager as the container; the cast assumes this
        // adapter's items are views.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /** A recycled row shows the next goods' own prices and tags: no struck price, old price or old tags are left over. */
    @Test
    public void recycledRowShowsOnlyItsOwnGoods() {
        // Emptying G1006's goods_price sets up the third binding below.
        TestEnv.server().part(ShopRoutes.class).find("G1006").put("goods_price", "");
        ShopListActivity activity = TestEnv.start(ShopListActivity.class, ShopListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        RecyclerView recycler = ShopScreens.page(activity, ShopType.TMALL).findViewById(R.id.rvBaseRecycler);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // One holder is created by hand and bound to positions 0, 3 and 2 in turn, the way
        // recycling reuses a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recycler, 0);
        adapter.onBindViewHolder(holder, 0);
        TextView current = holder.itemView.findViewById(R.id.tv_cur_price);
        TextView original = holder.itemView.findViewById(R.id.tv_original_price);
        // Position 0 is G1001: a current price, a struck original price and two tags.
        assertEquals("￥98000.00", current.getText().toString());
        assertEquals("￥120000.00", original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(2, ((ViewGroup) holder.itemView.findViewById(R.id.ll_tag)).getChildCount());

        // Rebinding to G1007 must clear the current price, drop the strike and remove the tags, or
        // G1001's values would be left in the row.
        adapter.onBindViewHolder(holder, 3); // G1007: no special price, no tags
        assertEquals("", current.getText().toString());
        assertEquals("￥80000.00", original.getText().toString());
        assertFalse((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, ((ViewGroup) holder.itemView.findViewById(R.id.ll_tag)).getChildCount());

        adapter.onBindViewHolder(holder, 2); // G1006: no goods price
        // The original price is blank, not the ￥80000.00 left from G1007.
        assertEquals("", original.getText().toString());
    }

    /** a result without goods shows the empty view instead of the grid. */
    @Test
    public void emptyResultShowsEmptyView() {
        // A JD search for this keyword finds no goods in the seed.
        ShopSearchResultActivity result = TestEnv.start(ShopSearchResultActivity.class, ShopSearchResultActivity.createIntent(
                RuntimeEnvironment.getApplication(), ShopSearchResultActivity.class, ShopType.JD, "女装"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rvBaseRecycler).getVisibility());
    }

    /** each sort label reorders the list as the server sorts; hot-only narrows it. */
    @Test
    public void sortLabelsAndHotOnlyReloadTheList() {
        // The Tmall page first loads in its default order; each chooseSort call then replaces the
        // rows with a new server reply.
        ShopListActivity activity = TestEnv.start(ShopListActivity.class, ShopListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        View tmall = ShopScreens.page(activity, ShopType.TMALL);

        // Positions index the popup's rows; position 2 is the high-to-low price sort named by the
        // label checked next.
        chooseSort(tmall, 2);
        assertEquals("按价格从高到低", ShopScreens.text(tmall, R.id.tv_sort));
        assertEquals(asList("G1008", "G1006", "G1001", "G1007"), ShopScreens.goods(tmall));

        chooseSort(tmall, 1);
        // Positions 1 and 3 use other server sorts; only the order of the first four goods is
        // fixed here.
        assertEquals(asList("G1004", "G1007", "G1001", "G1006"), ShopScreens.goods(tmall));

        chooseSort(tmall, 3);
        assertEquals(asList("G1006", "G1001", "G1008", "G1004"), ShopScreens.goods(tmall));

        // Hot-only keeps the current sort: the two remaining goods stay in the order sort 3 gave
        // them.
        tmall.findViewById(R.id.cb_recommend).performClick();
        TestEnv.idle();
        assertEquals(asList("G1006", "G1001"), ShopScreens.goods(tmall));
    }

    /**
     * Opens the sort popup and clicks a row with no view, passing the position as both position
     * and id. It lets the reload finish, then checks that the popup closed by itself.
     */
    private static void chooseSort(View page, int position) {
        page.findViewById(R.id.tv_sort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
        TestEnv.idle();
        assertFalse(popup.isShowing());
    }
}
