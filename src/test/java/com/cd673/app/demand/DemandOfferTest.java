/*
 * Tests making an offer on a demand: the offer screen, the shop picker started for a result, price
 * display in recycled picker rows, submitting, and the refusals for a missing shop or price. The
 * picker's result is returned by hand through receiveResult, and the stored offer is then checked
 * by opening the offer list for the same demand. Different phone numbers log in as users with
 * different goods on sale, which decides whether a default shop exists.
 */
package com.cd673.app.demand;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.demand.activity.DemandOfferActivity;
import com.cd673.app.demand.activity.DemandOfferListActivity;
import com.cd673.app.demand.activity.DemandOfferShopActivity;
import com.cd673.app.demand.bean.DemandDetailOffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandOfferTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    private static DemandOfferActivity open(String num) {
        return TestEnv.start(DemandOfferActivity.class,
                DemandOfferActivity.newIntent(RuntimeEnvironment.getApplication(), num));
    }

    /** A shop picked from the user's own goods on sale and a price: the offer is stored and heads the offer list; the prices shown follow the shop, in the picker's recycled rows too. */
    @Test
    @SuppressWarnings("unchecked")
    public void offerWithPickedShopAppearsInOfferList() {
        // User 2 has goods on sale, so the offer screen shows a default shop before anything is
        // picked.
        TestEnv.login("13800000002");
        DemandOfferActivity offer = open("D1002");
        assertEquals("求购天猫数码专卖店", DemandScreens.text(offer, R.id.tv_demand_title));
        assertEquals("¥30000 - 80000", DemandScreens.text(offer, R.id.tv_demand_price));
        assertEquals("天猫旗舰店 女装 三年老店", DemandScreens.text(offer, R.id.tv_shop_title));

        offer.findViewById(R.id.ll_shop).performClick();
        Intent request = shadowOf(offer).getNextStartedActivityForResult().intent;
        DemandOfferShopActivity picker = TestEnv.start(DemandOfferShopActivity.class, request);
        // The picker's count reads 10.
        assertEquals("10", DemandScreens.text(picker, R.id.tv_num));
        RecyclerView rv = picker.findViewById(R.id.rvBaseRecycler);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        // One holder is bound to row 0, then row 1, then row 0 again, as scrolling would reuse it.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After moving from the special-price shop to the plain one, the strike-through and grey
        // colour must be reset.
        assertPlainPrice(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        // Back on row 0 the special price 98000 shows and the original price turns grey.
        assertEquals("98000", DemandScreens.text(holder.itemView, R.id.tv_cur_price));
        assertEquals(rv.getResources().getColor(R.color.gray_9),
                holder.itemView.<TextView>findViewById(R.id.tv_ori_price).getCurrentTextColor());
        DemandScreens.row(picker.findViewById(R.id.rvBaseRecycler), 1).performClick();
        assertTrue(picker.isFinishing());
        // Tapping row 1 finished the picker; its result intent now sets the offer screen's shop.
        shadowOf(offer).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("淘宝C店 数码 皇冠信誉", DemandScreens.text(offer, R.id.tv_shop_title));
        // The offer screen shows the picked shop's price with the same plain styling.
        assertPlainPrice(offer.getWindow().getDecorView());

        ((EditText) offer.findViewById(R.id.et_offer)).setText("88000");
        offer.findViewById(R.id.tv_submit).performClick();
        TestEnv.idle();
        assertEquals("报价已提交", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the offer screen.
        assertTrue(offer.isFinishing());

        DemandOfferListActivity list = TestEnv.start(DemandOfferListActivity.class,
                DemandOfferListActivity.newIntent(RuntimeEnvironment.getApplication(), "D1002"));
        // D1002 had no offers before, so the list counts 1 and the new offer is first with the
        // submitted price and its status.
        assertEquals("1", DemandScreens.text(list, R.id.tv_num));
        List<DemandDetailOffer> offers = DemandScreens.items(list.findViewById(R.id.rvBaseRecycler));
        assertEquals("淘宝C店 数码 皇冠信誉", offers.get(0).title);
        assertEquals("88000", DemandScreens.text(DemandScreens.row(list.findViewById(R.id.rvBaseRecycler), 0), R.id.tv_cur_price));
        assertEquals("未采纳", DemandScreens.text(DemandScreens.row(list.findViewById(R.id.rvBaseRecycler), 0), R.id.tv_status));
    }

    /** A shop without a special price (G1002) shown after one with it (G1001): one price, in red, not struck through. */
    private static void assertPlainPrice(View shop) {
        // The plain case has an empty current price and a red original price.
        TextView ori = shop.findViewById(R.id.tv_ori_price);
        assertEquals("", DemandScreens.text(shop, R.id.tv_cur_price));
        // Masking with STRIKE_THRU_TEXT_FLAG isolates that bit, so 0 means the text is not struck
        // through.
        assertEquals(0, ori.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(shop.getResources().getColor(R.color.red), ori.getCurrentTextColor());
    }

    /** No shop (the user has no goods) or no price: refused with its message, nothing sent. */
    @Test
    public void missingShopOrPriceIsRefused() {
        // User 3 has no goods, so no shop is preselected.
        TestEnv.login("13800000003");
        DemandOfferActivity offer = open("D1001");
        ((EditText) offer.findViewById(R.id.et_offer)).setText("100");
        offer.findViewById(R.id.tv_submit).performClick();
        // The shop check happens before any request: the toast is read without idling.
        assertEquals("请选择您要报价的店铺", ShadowToast.getTextOfLatestToast());

        // Logging in again switches the user for the next screen.
        TestEnv.login("13800000001");
        offer = open("D2001");
        // No price was entered, so the submit is refused and the screen stays open.
        offer.findViewById(R.id.tv_submit).performClick();
        TestEnv.idle();
        assertEquals("请输入您的报价", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
    }
}
