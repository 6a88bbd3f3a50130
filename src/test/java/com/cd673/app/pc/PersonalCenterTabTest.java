/*
 * Robolectric tests of the personal-center page, which is tab index 3 of MainTabActivity. The
 * first test checks that a logged-in user's header, asset card, banner and recommended list show
 * the server's figures, and that every entry view starts the expected screen, ending with the
 * token handed to the publish web page. The second test logs out through the settings result, logs
 * back in through the login result and checks that the tab reloads. Each test starts from
 * TestEnv.reset() and ends with TestEnv.closeAll(), so no login or server state carries over
 * between tests.
 */
package com.cd673.app.pc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.commonsetting.CommonSettingManager;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.personalcenter.asset.activity.MyAssetActivity;
import com.cd673.app.personalcenter.asset.activity.TopupsActivity;
import com.cd673.app.personalcenter.asset.activity.VoucherActivity;
import com.cd673.app.personalcenter.asset.activity.WithdrawalsActivity;
import com.cd673.app.personalcenter.collect.activity.MyCollectActivity;
import com.cd673.app.personalcenter.msg.activity.MsgIndexActivity;
import com.cd673.app.personalcenter.release.activity.MyReleaseActivity;
import com.cd673.app.personalcenter.setting.activity.AccountManagementActivity;
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.activity.HelpActivity;
import com.cd673.app.personalcenter.setting.activity.PersonalInfoActivity;
import com.cd673.app.personalcenter.setting.activity.ProposalActivity;
import com.cd673.app.personalcenter.setting.activity.SettingActivity;
import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.WebViewIdentifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTabTest {

    /**
     * Runs before every test so each one sees the initial server data and no logged-in user until
     * it calls TestEnv.login.
     */
    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        // Closes the activities the test started so none of them outlive it.
        TestEnv.closeAll();
    }

    /**
     * Logs in before starting the activity, so the tab is created with the user already cached;
     * starting first would build the page in its logged-out state.
     */
    static MainTabActivity openTab(String tel) {
        TestEnv.login(tel);
        return TestEnv.start(MainTabActivity.class, MainTabActivity.newIntent(RuntimeEnvironment.getApplication(), 3));
    }

    /** Header, asset card, banner and recommended goods from the server; every entry opens its screen. */
    @Test
    public void tabShowsServerDataAndEntriesOpenScreens() {
        CommonSettingManager.fetchCommonSetting(RuntimeEnvironment.getApplication());
        // Polls at most 100 idle rounds until the settings store holds a setting, so the tab opens
        // with settings already stored; the bound keeps an unanswered request from looping
        // forever.
        for (int i = 0; i < 100 && SettingsStore.getInstance(RuntimeEnvironment.getApplication()).getSetting() == null; i++) {
            TestEnv.idle();
        }
        MainTabActivity activity = openTab("13800000001");
        View header = activity.findViewById(R.id.view_header);
        View asset = activity.findViewById(R.id.view_balance);
        assertEquals("小明", PcScreens.text(header, R.id.tv_name));
        assertEquals("3", PcScreens.text(header, R.id.tv_collect));
        assertEquals("2", PcScreens.text(header, R.id.tv_publish));
        // Money here carries the currency sign and two decimals (5000 becomes "¥5000.00"), unlike
        // the logged-out figure "¥0.0" checked in the second test.
        assertEquals("¥5000.00", PcScreens.text(asset, R.id.tv_balance));
        assertEquals("¥0.00", PcScreens.text(asset, R.id.tv_freeze));
        assertEquals("2", PcScreens.text(asset, R.id.tv_discount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ad).getVisibility());
        // The recommended goods list is expected to hold exactly the four items the server
        // returns.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvBaseRecycler)).getAdapter().getItemCount());

        // Each pair is a tappable view and the activity class it must start; the web entries share
        // WebViewActivity or WebViewIdentifyActivity, so only the class is checked here, not the
        // page address.
        Object[][] entries = {
                {header.findViewById(R.id.tv_name), PersonalInfoActivity.class},
                {header.findViewById(R.id.ll_collect), MyCollectActivity.class},
                {header.findViewById(R.id.ll_publish), MyReleaseActivity.class},
                {header.findViewById(R.id.ll_msg), MsgIndexActivity.class},
                {asset.findViewById(R.id.tv_asset), MyAssetActivity.class},
                {asset.findViewById(R.id.tv_topups), TopupsActivity.class},
                {asset.findViewById(R.id.tv_withdrawals), WithdrawalsActivity.class},
                {asset.findViewById(R.id.ll_discount), VoucherActivity.class},
                {activity.findViewById(R.id.tv_account), AccountManagementActivity.class},
                {activity.findViewById(R.id.tv_address), AddressManagementActivity.class},
                {activity.findViewById(R.id.tv_help), HelpActivity.class},
                {activity.findViewById(R.id.tv_proposal), ProposalActivity.class},
                {activity.findViewById(R.id.tv_evaluation), WebViewActivity.class},
                {activity.findViewById(R.id.tv_settle), WebViewActivity.class},
                {activity.findViewById(R.id.tv_need), WebViewIdentifyActivity.class},
                {activity.findViewById(R.id.tv_shop), WebViewIdentifyActivity.class},
        };
        // Compares the expected class name with the name PcScreens.tap returns for that tap.
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), PcScreens.tap(activity, (View) entry[0]));
        }

        // the publish page gets the user's token once its identity page has loaded
        shadowOf(activity).clearNextStartedActivities();
        // The started-activity queue was cleared just above, so getNextStartedActivity returns the
        // intent from this click and not one left over from the loop.
        activity.findViewById(R.id.tv_shop).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        WebViewIdentifyActivity page = TestEnv.start(WebViewIdentifyActivity.class, publish);
        WebView webView = page.findViewById(R.id.wvWebView);
        // Robolectric's WebView loads nothing by itself, so onPageFinished is called by hand with
        // the last loaded URL to act as the page finishing.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // Reads the token from the same login cache the page uses, so the expected JavaScript call
        // is built with the value the page sent.
        String token = LoginCache.getInstance(page).getLoginBean().getToken();
        assertEquals("javascript:shareToken(\"" + token + "\",\"http://m.site.example/goods-publish\")",
                shadowOf(webView).getLastLoadedUrl());
    }

    /** After a logout from the settings the header asks to log in; its tap opens login (1001), then the tab reloads. */
    @Test
    public void loggedOutHeaderOpensLoginAndReloads() {
        MainTabActivity activity = openTab("13800000001");
        View header = activity.findViewById(R.id.view_header);
        // The settings row is opened for a result; the tab reacts only once that result is
        // delivered by hand below.
        activity.findViewById(R.id.rl_setting).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        // Returns RESULT_OK with key_edit_type false; the following assertions show the header and
        // balance in their logged-out form after this result.
        shadowOf(activity).receiveResult(setting.intent, Activity.RESULT_OK, new Intent().putExtra("key_edit_type", false));
        // Lets the reload caused by the result finish before the views are read.
        TestEnv.idle();
        assertEquals("点击登录", PcScreens.text(header, R.id.tv_name));
        assertEquals("¥0.0", PcScreens.text(activity.findViewById(R.id.view_balance), R.id.tv_balance));

        header.findViewById(R.id.tv_name).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen must be started with request code 1001 for the tab to recognise its
        // result.
        assertEquals(1001, login.requestCode);
        // A different user logs in before the result arrives, so the reload must show the second
        // account's name and 1500 balance rather than the first user's cached data.
        TestEnv.login("13800000002");
        // No data intent is passed; RESULT_OK alone triggers the reload.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestEnv.idle();
        assertEquals("店主老王", PcScreens.text(header, R.id.tv_name));
        assertEquals("¥1500.00", PcScreens.text(activity.findViewById(R.id.view_balance), R.id.tv_balance));
    }
}
