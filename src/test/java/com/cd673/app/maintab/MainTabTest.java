/*
 * Robolectric tests of the main tab screen, driven against the shared test server that TestEnv
 * starts once for the class. Each test starts MainTabActivity through TestEnv.start, then clicks
 * views or back and checks what is shown, what the settings store and area file hold, and which
 * intents, toasts and dialogs result. The shown helper finds the visible tab page, and
 * updateDialog with texts finds a dialog by its text. Login screens are reset before each test and
 * TestEnv.closeAll runs after it, so tests do not see each other's login or open screens.
 */
package com.cd673.app.maintab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.area.AreaDataLoader;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.commonsetting.CommonSettingManager;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.demand.fragment.DemandHallFragment;
import com.cd673.app.homepage.fragment.HomeFragment;
import com.cd673.app.login.LoginScreens;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.order.OrderFragment;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.view.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * Static and run once per class, so every test talks to the same server, and edits to its seed
     * carry into later tests.
     */
    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void setUp() {
        // Runs before each test so the login gate starts from the same state whatever an earlier
        // test did.
        LoginScreens.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Starts the activity through TestEnv with the given intent, so every test launches the tab
     * screen the same way.
     */
    private static MainTabActivity start(Intent intent) {
        return TestEnv.start(MainTabActivity.class, intent);
    }

    /**
     * Returns the visible tab page, or null if no BaseFragment is visible; when several qualify,
     * the last in the manager's list wins.
     */
    private static Fragment shown(MainTabActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Glide adds its own fragments: only the tab pages count
            if (f instanceof BaseFragment && !f.isHidden()) {
                // Keeps looping instead of returning, so the last matching fragment is the result.
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Needs a TextView with that id under root: a missing id gives a NullPointerException, and
     * another view type gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Start: settings and area data fetched; home square shows the server's icons, active block, ad; banner and icons open pages. */
    @Test
    public void startFetchesSettingsAndShowsHomeSquare() {
        // a fresh install: no settings, no area data; then the app starts
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).saveOriginalJson("");
        // The return value of delete is ignored, so a file that is already missing is fine; only
        // its absence afterwards matters.
        new File(AreaDataLoader.getAreaDataPath(RuntimeEnvironment.getApplication())).delete();
        // Calls the Application's onCreate directly so its startup work runs against the emptied
        // store and the missing area file.
        RuntimeEnvironment.getApplication().onCreate();
        MainTabActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));

        // The picture URL can only have come from the server, because the stored JSON was emptied
        // just before.
        assertEquals("http://img.shop.example/", SettingsStore.getInstance(activity).getSetting().getPictureUrl());
        assertTrue(new File(AreaDataLoader.getAreaDataPath(activity)).exists());

        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment);
        View root = home.getView();
        assertEquals("天猫店", text(root, R.id.tv_tmall));
        assertEquals("买家评语", text(root, R.id.tv_evaluation));
        assertEquals("热门推荐", text(root, R.id.tv_active));
        assertEquals(View.VISIBLE, root.findViewById(R.id.active_container).getVisibility());
        // The server's active block holds two items, and each becomes one child row.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.ll_active_items)).getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.recommend_view).getVisibility());

        // The banner's first child holds the pages; clicking page 0 must open its link in
        // WebViewActivity.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        Intent bannerPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), bannerPage.getComponent().getClassName());
        assertEquals("http://m.site.example/activity/spring", bannerPage.getStringExtra(WebViewActivity.INTENT_URL_KEY));

        root.findViewById(R.id.ll_taobao).performClick();
        Intent shopList = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), shopList.getComponent().getClassName());
        root.findViewById(R.id.ll_settle).performClick();
        // This intent is read from the application's shadow, not the activity's, so the settle
        // entry is expected to start its page through the application context.
        Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals("http://m.site.example/proxy", proxy.getStringExtra(WebViewActivity.INTENT_URL_KEY));
    }

    /** The stored area data is downloaded again only when the server's area version is newer than the stored one. */
    @Test
    public void areaDataRefreshedOnlyForNewerVersion() throws IOException {
        File area = new File(AreaDataLoader.getAreaDataPath(RuntimeEnvironment.getApplication()));
        // A marker text that the downloaded data would replace, so the file contents show whether
        // a download happened.
        Files.write(area.toPath(), "old".getBytes("UTF-8"));
        CommonSettingManager.fetchCommonSetting(RuntimeEnvironment.getApplication());
        TestEnv.idle();
        // The server's area version is not yet newer, so the marker must survive the fetch.
        assertEquals("old", new String(Files.readAllBytes(area.toPath()), "UTF-8"));

        // Raises the seed's area version so it is newer than the stored one, and the next fetch
        // must download again.
        TestEnv.server().seed.getJSONObject("settings").put("update_area_version", 1.5);
        CommonSettingManager.fetchCommonSetting(RuntimeEnvironment.getApplication());
        TestEnv.idle();
        // The file now holds real area data in place of the marker.
        assertTrue(new String(Files.readAllBytes(area.toPath()), "UTF-8").contains("广东省"));
    }

    /** Tabs: demand hall at once; orders without login → LoginActivity for 1003, shown after RESULT_OK; newIntent picks the tab. */
    @Test
    public void loginGatedTabsOpenLoginFirst() {
        MainTabActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));

        // Tab 1 needs no login, so the demand hall shows right away and its label is selected.
        activity.findViewById(R.id.llBottomTabTab1).performClick();
        TestEnv.idle();
        assertTrue(shown(activity) instanceof DemandHallFragment);
        assertTrue(activity.findViewById(R.id.tvBottomTabTab1).isSelected());

        activity.findViewById(R.id.llBottomTabTab3).performClick();
        TestEnv.idle();
        // The orders tab needs login, so instead of switching it starts LoginActivity for a
        // result.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1003, login.requestCode);
        // Until login returns, the hall stays visible.
        assertTrue(shown(activity) instanceof DemandHallFragment);

        // Delivering RESULT_OK with no data for the recorded request is enough to make the orders
        // tab appear.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestEnv.idle();
        assertTrue(shown(activity) instanceof OrderFragment);

        // newIntent with index 1 opens straight on the demand hall, the same tab as
        // llBottomTabTab1.
        MainTabActivity onHall = start(MainTabActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        assertTrue(shown(onHall) instanceof DemandHallFragment);
    }

    /** Logged in, the orders tab shows without the login screen. */
    @Test
    public void loggedInOrdersTabShowsDirectly() {
        TestEnv.login("13800000001");
        MainTabActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        activity.findViewById(R.id.llBottomTabTab3).performClick();
        TestEnv.idle();
        assertTrue(shown(activity) instanceof OrderFragment);
        // Null means no activity was started, so no login screen was opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Back: the first press prompts, a second within 2 s ends the app. */
    @Test
    public void backTwiceEndsApp() {
        // ShadowProcess keeps its record of killed processes across tests, so it is cleared to
        // keep an earlier kill from counting here.
        ShadowProcess.clearKilledProcesses();
        MainTabActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        activity.onBackPressed();
        assertEquals("再次返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The second press follows at once with no clock advance, so it falls inside the
        // two-second window.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Version check: a newer version on the server shows the update dialog with its text; the same version nothing. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The server's version equals the app's, so no dialog with the update text is shown.
        assertNull(updateDialog());

        // Changing this seed entry makes the server report a newer version; a fresh start then
        // checks again.
        TestEnv.server().seed.getJSONObject("app_version").getJSONObject("1").put("num", "1.0.1");
        start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        assertTrue(updateDialog().isShowing());
    }

    /** The shown dialog that carries the server's update text. */
    private static Dialog updateDialog() {
        // Scans every dialog shown so far and picks the one whose text holds the server's update
        // note; returns null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (texts(dialog.getWindow().getDecorView()).contains("1. 修复已知问题")) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Joins the text of a view tree depth-first: a TextView gives its own text, a ViewGroup gives
     * each child's text followed by a newline, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return sb.toString();
    }
}
