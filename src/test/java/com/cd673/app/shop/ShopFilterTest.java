/*
 * Tests the shop filter flow from the Tmall page of a ShopListActivity opened on tab 0. A click on
 * the filter icon starts ShopBaseFilterActivity for a result. The test starts that screen from the
 * recorded intent and makes choices, then finish hands the result back to the list and checks that
 * the list reloaded from the server. The other filter screen is chained one level lower in the
 * same way, and its result is delivered to the base filter before the base filter finishes.
 */
package com.cd673.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.BaseFilterActivity;
import com.cd673.app.common.view.SeekBarPressure;
import com.cd673.app.shop.activity.ShopBaseFilterActivity;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.shop.activity.ShopOtherFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFilterTest {

    /**
     * Rebuilt in setUp for every test; finish() delivers filter results to this instance.
     */
    private ShopListActivity list;
    /**
     * The Tmall page inside the list's pager; every filter click and goods check goes through it.
     */
    private View tmall;

    @Before
    public void setUp() {
        TestEnv.reset();
        // Tab 0 is requested; ShopScreens.page then finds the Tmall page by its type rather than
        // by position.
        list = TestEnv.start(ShopListActivity.class, ShopListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        tmall = ShopScreens.page(list, ShopType.TMALL);
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** the rows come from the server's enum; chosen labels and price range reload the list; reset clears them. */
    @Test
    public void chosenLabelsAndPriceNarrowTheListAndResetClearsThem() {
        tmall.findViewById(R.id.img_filter).performClick();
        // Robolectric only records the start, so the test launches the filter screen itself. sent
        // is kept so the result goes back to the matching request.
        ShadowActivity.IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        ShopBaseFilterActivity filter = TestEnv.start(ShopBaseFilterActivity.class, sent.intent);
        TestEnv.layout(filter);
        LinearLayout rows = filter.findViewById(R.id.container);
        // Seven rows come from the server's enum. Each title and sample label below must be found,
        // and a failing assertion names the missing text.
        assertEquals(7, rows.getChildCount());
        for (String title : asList("所在地区", "店铺类目", "商城类型", "商标类型", "动态评分", "店铺标签", "浙江", "旗舰店", "提供货源")) {
            assertNotNull(title, ShopScreens.withText(rows, title));
        }
        ShopScreens.withText(rows, "广东").performClick();
        SeekBarPressure seek = filter.findViewById(R.id.seek);
        // setProgressHigh(50) gives an upper bound of 150000. With 广东 also chosen, only G1001 is
        // left after finish.
        seek.setProgressHigh(50);
        assertEquals("150000", ShopScreens.text(filter.getWindow().getDecorView(), R.id.tv_high));
        finish(filter, sent);
        assertEquals(asList("G1001"), ShopScreens.goods(tmall));

        // The second round uses a new filter screen from a new recorded intent. Reset restores the
        // open-ended upper label, and finish returns the unfiltered first page of four goods.
        tmall.findViewById(R.id.img_filter).performClick();
        sent = shadowOf(list).getNextStartedActivityForResult();
        filter = TestEnv.start(ShopBaseFilterActivity.class, sent.intent);
        filter.findViewById(R.id.tv_reset).performClick();
        assertEquals("30万以上", ShopScreens.text(filter.getWindow().getDecorView(), R.id.tv_high));
        finish(filter, sent);
        assertEquals(asList("G1001", "G1004", "G1006", "G1007"), ShopScreens.goods(tmall));
    }

    /** the other filter screen's choice comes back through the base filter to the list; an empty result shows the empty view. */
    @Test
    public void otherFilterChoiceComesBackToTheList() {
        tmall.findViewById(R.id.img_filter).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        ShopBaseFilterActivity filter = TestEnv.start(ShopBaseFilterActivity.class, sent.intent);
        // The others button starts ShopOtherFilterActivity for a result from the base filter, one
        // level below the list.
        filter.findViewById(R.id.tv_others).performClick();
        ShadowActivity.IntentForResult others = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(ShopOtherFilterActivity.class.getName(), others.intent.getComponent().getClassName());
        ShopOtherFilterActivity other = TestEnv.start(ShopOtherFilterActivity.class, others.intent);
        TestEnv.layout(other);
        assertNotNull(ShopScreens.withText(other.getWindow().getDecorView(), "纳税人资质"));
        ShopScreens.withText(other.getWindow().getDecorView(), "小规模纳税人").performClick();
        // tv_back closes the other screen with its choice as the result. The test delivers that
        // result to the base filter by hand, and idle lets the base filter handle it before finish
        // sends everything on to the list.
        other.findViewById(R.id.tv_back).performClick();
        shadowOf(filter).receiveResult(others.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        TestEnv.idle();
        finish(filter, sent);
        // Only G1004 and G1007 match the chosen qualification.
        assertEquals(asList("G1004", "G1007"), ShopScreens.goods(tmall));

        tmall.findViewById(R.id.img_filter).performClick();
        sent = shadowOf(list).getNextStartedActivityForResult();
        filter = TestEnv.start(ShopBaseFilterActivity.class, sent.intent);
        TestEnv.layout(filter);
        // The server reply for this choice has no goods, so the page shows its empty view instead
        // of rows.
        ShopScreens.withText(filter.findViewById(R.id.container), "广东").performClick();
        finish(filter, sent);
        assertEquals(View.VISIBLE, tmall.findViewById(R.id.empty).getVisibility());
    }

    /** The other filter screen keeps its rows when it is recreated; its mask closes it without a result. */
    @Test
    public void otherFilterKeepsItsRowsWhenRecreatedAndMaskCancels() {
        tmall.findViewById(R.id.img_filter).performClick();
        ShopBaseFilterActivity filter = TestEnv.start(ShopBaseFilterActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        filter.findViewById(R.id.tv_others).performClick();
        // setup() runs the full lifecycle and recreate() rebuilds the activity, so its two rows
        // must survive the rebuild.
        ShopOtherFilterActivity other = Robolectric.buildActivity(ShopOtherFilterActivity.class,
                shadowOf(filter).getNextStartedActivityForResult().intent).setup().recreate().get();
        assertEquals(2, ((LinearLayout) other.findViewById(R.id.container)).getChildCount());
        // The mask finishes the screen with RESULT_CANCELED, so no choice reaches the base filter.
        other.findViewById(R.id.mask).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    /** Reset on a filter screen opened before the list had its filter data does nothing (no rows, no crash). */
    @Test
    public void resetWithoutFilterDataKeepsTheScreen() {
        // createIntent with null filter data opens the screen as if the list had not loaded its
        // enum yet.
        ShopBaseFilterActivity filter = TestEnv.start(ShopBaseFilterActivity.class,
                BaseFilterActivity.createIntent(list, ShopBaseFilterActivity.class, ShopType.TMALL, null));
        filter.findViewById(R.id.tv_reset).performClick();
        assertEquals(0, ((LinearLayout) filter.findViewById(R.id.container)).getChildCount());
        filter.findViewById(R.id.mask).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    /**
     * Presses finish and asserts the filter screen is closing. It then replays the result code and
     * intent into the list for the original request, and idle lets the list's reload reply arrive
     * before the caller checks the goods.
     */
    private void finish(ShopBaseFilterActivity filter, ShadowActivity.IntentForResult sent) {
        filter.findViewById(R.id.tv_finish).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(list).receiveResult(sent.intent, shadowOf(filter).getResultCode(), result);
        TestEnv.idle();
    }
}
