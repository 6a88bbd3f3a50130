/*
 * Tests the goods detail screen opened with a goods number against seeded goods served by
 * TestEnv's server. The tests check the rendered sections and tab scrolling, the collect toggle
 * that needs a login and is kept on the server, share and buy, and the service button's QQ link.
 * Seed edits through ShopRoutes are made before the screen opens, so the first load already sees
 * them. Each action that calls the server is followed by TestEnv.idle, so its reply is handled
 * before the asserts run.
 */
package com.cd673.app.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.order.OrderConfirmActivity;
import com.cd673.app.shop.activity.ShopDetailActivity;
import com.cd673.stub.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Builds the launch intent with ShopDetailActivity.newIntent, as the app does. Each call gives
     * a fresh screen that reads the goods from the server again.
     */
    private static ShopDetailActivity open(String goodsNum) {
        return TestEnv.start(ShopDetailActivity.class, ShopDetailActivity.newIntent(RuntimeEnvironment.getApplication(), goodsNum));
    }

    /** banner, prices with the old one struck, countdown, tags, scores, info grid, questions, recommended goods; tabs scroll. */
    @Test
    public void detailShowsTheGoodsSections() {
        ShopDetailActivity detail = open("G1001");
        View root = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());
        assertTrue(ShopScreens.text(root, R.id.tv_title).contains("天猫旗舰店 女装 三年老店"));
        // Prices are shown with a fullwidth yen sign and two decimals: G1001's seed gives
        // ￥98000.00 now and ￥120000.00 originally.
        assertEquals("￥98000.00", ShopScreens.text(root, R.id.tv_cur_price));
        TextView original = detail.findViewById(R.id.tv_original_price);
        assertEquals("￥120000.00", original.getText().toString());
        // The strike-through is a paint flag, tested with a bitwise AND because other paint flags
        // may also be set.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        NestedScrollView scroll = detail.findViewById(R.id.scroll);
        detail.findViewById(R.id.rb_rec).performClick();
        // bottom is the largest possible scroll offset: content height minus viewport height. The
        // recommended section may lie beyond it, so the expected offset is clamped with Math.min.
        // The help tab's target is compared without clamping.
        int bottom = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertEquals(Math.min(detail.findViewById(R.id.rvBaseRecycler).getTop(), bottom), scroll.getScrollY());
        detail.findViewById(R.id.rb_help).performClick();
        assertEquals(detail.findViewById(R.id.view_purchase).getTop(), scroll.getScrollY());
        detail.findViewById(R.id.rb_info).performClick();
        // The info tab scrolls back to the very top.
        assertEquals(0, scroll.getScrollY());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.active_container).getVisibility());
        // The countdown ticks on the main looper. Advancing one second fills the seconds text, and
        // advancing one more must change it, so a frozen countdown fails.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String seconds = ShopScreens.text(root, R.id.tv_sec);
        assertFalse(seconds.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(seconds, ShopScreens.text(root, R.id.tv_sec));

        // Two tags, first score 4.9, eleven grid cells and five question rows all come from
        // G1001's seed; changing the seed changes these numbers.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_label_container)).getChildCount());
        assertEquals("4.9", ShopScreens.text(root, R.id.tv_dynamic_score_1));
        assertEquals(11, ((GridView) detail.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals(5, ((LinearLayout) detail.findViewById(R.id.container)).getChildCount());
        // The recommended goods come back in the server's order, and G1001 itself is not among
        // them.
        assertEquals(asList("G1004", "G1006", "G1007", "G1008"), ShopScreens.goods(root));

    }

    /** A goods whose deduction list has fewer than three entries still shows its detail. */
    @Test
    public void detailWithShortDeductionListShows() {
        // An empty score_deduct array on G1004 covers the short-list case; the screen must still
        // render and show the goods number.
        TestEnv.server().part(ShopRoutes.class).find("G1004").put("score_deduct", new JSONArray());
        ShopDetailActivity detail = open("G1004");
        assertEquals("G1004", ShopScreens.text(detail.getWindow().getDecorView(), R.id.tv_shop_num));
    }

    /** collecting needs a login (the server's 100001 opens it); then it adds and removes the goods and the icon follows. */
    @Test
    public void collectNeedsLoginThenTogglesOnTheServer() {
        ShopDetailActivity detail = open("G1004");
        // The click goes to the server first. Only after idle does the reply launch login, and the
        // icon stays uncollected.
        detail.findViewById(R.id.tv_collect).performClick();
        TestEnv.idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.ic_uncollected, icon(detail));

        // Logging in while the screen stays open is enough; the next click collects without
        // reopening.
        TestEnv.login("13800000001");
        detail.findViewById(R.id.tv_collect).performClick();
        TestEnv.idle();
        assertEquals(R.drawable.ic_collected, icon(detail));

        // A freshly opened screen already shows collected, so the state lives on the server, not
        // in the first screen. Its click removes the goods, and one more fresh screen confirms the
        // removal.
        ShopDetailActivity again = open("G1004");
        assertEquals(R.drawable.ic_collected, icon(again));
        again.findViewById(R.id.tv_collect).performClick();
        TestEnv.idle();
        assertEquals(R.drawable.ic_uncollected, icon(again));
        assertEquals(R.drawable.ic_uncollected, icon(open("G1004")));
    }

    /** share reports the stand-in's result; buy creates an order and opens its confirmation. */
    @Test
    public void shareShowsItsResultAndBuyOpensTheNewOrder() {
        TestEnv.login("13800000001");
        ShopDetailActivity detail = open("G1001");
        // The result toast only appears after idle; only its prefix is asserted.
        detail.findViewById(R.id.tv_share).performClick();
        TestEnv.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // Buy creates the order as the logged-in user. The confirmation screen must receive a
        // non-empty order id in key_order_id.
        detail.findViewById(R.id.tv_buy).performClick();
        TestEnv.idle();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertFalse(confirm.getStringExtra("key_order_id").isEmpty());
    }

    /** the goods' own service button opens its QQ chat; without an app for the link it asks for QQ. */
    @Test
    public void serviceButtonOpensTheGoodsQqChat() {
        ShopDetailActivity detail = open("G1004");
        detail.findViewById(R.id.tv_service).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The chat is an ACTION_VIEW on a mqqwpa URI carrying G1004's own uin from its seed.
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100202", chat.getDataString());

        // checkActivities(true) makes Robolectric refuse intents that no activity resolves. The
        // same click then takes the no-app path and shows the install toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.tv_service).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    private static int icon(ShopDetailActivity detail) {
        // Reads the top drawable (index 1) of tv_collect and returns the resource it was created
        // from, so icons are compared by resource id rather than by instance.
        return shadowOf(((TextView) detail.findViewById(R.id.tv_collect)).getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
