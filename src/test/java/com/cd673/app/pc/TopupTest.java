/*
 * Tests of the top-up screens. The offline path picks the offline method, opens RechargeActivity,
 * chooses a proof image through a menu result followed by an album result, uploads it, submits the
 * transfer details, and then finds the recharge as the first entry in AssetListActivity. The
 * online path first checks the refusal toasts, which test the method before the amount, then waits
 * for the WeChat answer activity and the Alipay failure toast and checks that the top-up page
 * stays open. Each test resets the environment and logs in the same user.
 */
package com.cd673.app.pc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.asset.activity.AssetListActivity;
import com.cd673.app.personalcenter.asset.activity.RechargeActivity;
import com.cd673.app.personalcenter.asset.activity.TopupsActivity;
import com.cd673.app.personalcenter.asset.bean.AssetDetailInfo;
import com.cd673.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** Offline: the proof picked from the album is uploaded, the recharge is recorded and shows in the flows. */
    @Test
    public void offlineRechargeWithProof() throws Exception {
        // Built with a controller instead of TestEnv.start so the test keeps the controller and
        // can destroy the page itself at the end.
        ActivityController<TopupsActivity> controller = Robolectric.buildActivity(TopupsActivity.class).setup();
        TopupsActivity topups = controller.get();
        ((RadioButton) topups.findViewById(R.id.rb_offline)).setChecked(true);
        assertEquals(RechargeActivity.class.getName(), PcScreens.tap(topups, R.id.tv_confirm));

        // The storage permission is granted before the recharge page starts, and the image steps
        // below run without answering any permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RechargeActivity recharge = TestEnv.start(RechargeActivity.class);
        recharge.findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult menu = shadowOf(recharge).getNextStartedActivityForResult();
        // Answers the photo menu with item id 1, which makes the page start the album pick
        // asserted next.
        shadowOf(recharge).receiveResult(menu.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", 1));
        ShadowActivity.IntentForResult album = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Writes a real 60 by 40 PNG into the cache directory so the returned file URI points at
        // an image that can be decoded and uploaded.
        File proof = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(recharge).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        // Lets the upload finish so its success toast is the latest toast.
        TestEnv.idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.et_num)).setText("ZZ20261201");
        ((EditText) recharge.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("20");
        recharge.findViewById(R.id.tv_submit).performClick();
        // Lets the submit request finish; on success the page shows a toast and finishes.
        TestEnv.idle();
        assertEquals("充值提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());

        ListView flows = TestEnv.start(AssetListActivity.class).findViewById(R.id.lvBaseList);
        // The recharge just submitted is the first flow, with its amount of 20 shown as "+20.00".
        AssetDetailInfo flow = (AssetDetailInfo) flows.getAdapter().getItem(0);
        assertEquals("充值", flow.module_name);
        assertEquals("+20.00", flow.amount);
        controller.destroy();
    }

    /** WeChat and Alipay go through their stand-ins, which answer unpaid; no method or no amount is refused. */
    @Test
    public void onlineTopupStaysUnpaid() {
        TopupsActivity topups = TestEnv.start(TopupsActivity.class);
        // Tapping confirm with no method chosen is refused before the amount is checked.
        topups.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) topups.findViewById(R.id.rb_wechat)).setChecked(true);
        topups.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((EditText) topups.findViewById(R.id.et_amount)).setText("10");
        topups.findViewById(R.id.tv_confirm).performClick();
        Intent wxAnswer = null;
        // The payment answer arrives asynchronously as an application-level activity start, so the
        // loop idles and polls at most 100 times for it.
        for (int i = 0; i < 100 && wxAnswer == null; i++) {
            TestEnv.idle();
            wxAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WXPayEntryActivity.class.getName(), wxAnswer.getComponent().getClassName());
        // Building WXPayEntryActivity with that intent delivers the payment answer, and the page
        // reports the order as unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer).setup();
        TestEnv.idle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        // An unpaid answer leaves the top-up page open.
        assertTrue(!topups.isFinishing());

        ((RadioButton) topups.findViewById(R.id.rb_apay)).setChecked(true);
        topups.findViewById(R.id.tv_confirm).performClick();
        // String.valueOf turns a missing toast text into "null", so the loop keeps idling instead
        // of failing before any toast exists.
        for (int i = 0; i < 100 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"); i++) {
            TestEnv.idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertTrue(!topups.isFinishing());
    }
}
