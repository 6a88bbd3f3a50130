/*
 * Checks the personal-center money screens for the user logged in before each test: the asset
 * summary, the flow list with its filter and detail page, and how a recycled flow row is rebound.
 * Values are read from the server data reset in setUp; list entries are read as AssetDetailInfo
 * objects from the list adapter. The filter menu is a screen started for a result, so its answer
 * is passed back by hand before the list is checked again.
 */
package com.cd673.app.pc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.asset.activity.AssetDetailActivity;
import com.cd673.app.personalcenter.asset.activity.AssetListActivity;
import com.cd673.app.personalcenter.asset.activity.MyAssetActivity;
import com.cd673.app.personalcenter.asset.adapter.AssetDetailAdapter;
import com.cd673.app.personalcenter.asset.bean.AssetDetailInfo;
import com.cd673.app.view.BottomMenuWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000002");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** Usable, frozen and total money and the voucher count from the server. */
    @Test
    public void myAsset() {
        MyAssetActivity activity = TestEnv.start(MyAssetActivity.class);
        // Usable, frozen and total come from the same server record; 1200.00 plus 300.00 gives the
        // 1500.00 total shown.
        assertEquals("¥1200.00", PcScreens.text(activity, R.id.tv_usable));
        assertEquals("¥300.00", PcScreens.text(activity, R.id.tv_freeze));
        assertEquals("¥1500.00", PcScreens.text(activity, R.id.tv_balance));
        assertEquals("1张可用", PcScreens.text(activity, R.id.tv_coupons));
        // tap returns the class name of the screen the detail link started.
        assertEquals(AssetListActivity.class.getName(), PcScreens.tap(activity, R.id.tv_detail));
    }

    /** The flow list newest first, its icon by module, the in/out filter and one flow's detail. */
    @Test
    public void flowListFilterAndDetail() {
        AssetListActivity activity = TestEnv.start(AssetListActivity.class);
        ListView list = activity.findViewById(R.id.lvBaseList);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 is the newest flow, a withdrawal.
        AssetDetailInfo withdrawal = (AssetDetailInfo) list.getAdapter().getItem(0);
        assertEquals("提现", withdrawal.module_name);
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.img);
        // The icon is compared by the drawable resource it was created from, which depends on the
        // module.
        assertEquals(R.drawable.ic_asset_list_withdrawals, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // 筛选: 支出 (menu item 1) keeps the withdrawal only
        activity.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BottomMenuWindow.class.getName(), menu.intent.getComponent().getClassName());
        // Answers the menu with item 1 as its result, as the menu screen would.
        shadowOf(activity).receiveResult(menu.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", 1));
        TestEnv.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("-300.00", ((AssetDetailInfo) list.getAdapter().getItem(0)).amount);

        // Drops intents queued earlier, the menu's among them, so the next started intent is the
        // detail's.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), detail.getComponent().getClassName());
        AssetDetailActivity page = TestEnv.start(AssetDetailActivity.class, detail);
        assertEquals("-300.00", PcScreens.text(page, R.id.tv_amount));
        assertEquals("提现", PcScreens.text(page, R.id.tv_type));
        // The detail shows the flow's number as well as its amount and type.
        assertEquals("F20261103005", PcScreens.text(page, R.id.tv_num));
    }

    /** A flow row recycled for an entry without channel or balance shows none of the previous entry's. */
    @Test
    public void recycledFlowRow() {
        AssetListActivity activity = TestEnv.start(AssetListActivity.class);
        AssetDetailInfo topup = new AssetDetailInfo();
        topup.module_name = "充值";
        topup.channel_name = "支付宝";
        topup.balance = "1500.00";
        AssetDetailInfo refund = new AssetDetailInfo();
        refund.module_name = "退款";
        AssetDetailAdapter adapter = new AssetDetailAdapter(activity);
        // Two entries, the second without channel and balance, fed straight to a new adapter.
        adapter.setData(Arrays.asList(topup, refund));
        View row = adapter.getView(0, null, null);
        // Rebinds the first row to the refund entry; the fields the refund lacks must be cleared,
        // not left from the top-up.
        adapter.getView(1, row, null);
        assertEquals("退款", PcScreens.text(row, R.id.tv_type));
        assertEquals("", PcScreens.text(row, R.id.tv_source));
        assertEquals("", PcScreens.text(row, R.id.tv_balance));
    }
}
