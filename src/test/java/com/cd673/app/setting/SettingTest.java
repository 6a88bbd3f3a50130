/*
 * Drives the settings, about and common-setting screens under Robolectric against the server that
 * TestEnv resets before every test and closes after. Each test logs in or edits the server seed
 * through TestEnv, starts a screen, and clicks rows through the Screens helpers. It then checks
 * which activity each click launches, which toasts and dialogs appear, and what the login cache
 * holds. The logout test saves the serialized login before quitting, so it can write the revoked
 * token back later and show that the server, not the local cache, sends the user to login.
 */
package com.cd673.app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.personalcenter.accountsecure.activity.AccountSecureActivity;
import com.cd673.app.personalcenter.setting.activity.AboutActivity;
import com.cd673.app.personalcenter.setting.activity.AccountManagementActivity;
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.app.personalcenter.setting.activity.CommonSettingActivity;
import com.cd673.app.personalcenter.setting.activity.HelpActivity;
import com.cd673.app.personalcenter.setting.activity.PersonalInfoActivity;
import com.cd673.app.personalcenter.setting.activity.ProposalActivity;
import com.cd673.app.personalcenter.setting.activity.ProtocolActivity;
import com.cd673.app.personalcenter.setting.activity.SettingActivity;
import com.cd673.app.view.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Runs before every test, so seed edits such as the version bump in aboutVersionAndProtocols
     * start from a fresh state and cannot carry into later tests.
     */
    @Before
    public void setUp() {
        TestEnv.reset();
    }

    /**
     * JUnit runs this after every test, even a failing one, so whatever TestEnv opened is closed
     * before the next reset.
     */
    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** authentication state, every entry opens its screen, logout revokes the token and opens login. */
    @Test
    public void settingsEntriesAndLogout() {
        // Login happens before the screen is started, so SettingActivity is built for a logged-in
        // user whose quit row is visible.
        TestEnv.login("13800000001");
        // The login bean is serialized with fastjson before logout clears it; a null bean gives a
        // null string. The copy is written back near the end to replay the revoked token.
        String oldLogin = LoginCache.getInstance(RuntimeEnvironment.getApplication()).getLoginBean() == null ? null
                : com.alibaba.fastjson.JSON.toJSONString(LoginCache.getInstance(RuntimeEnvironment.getApplication()).getLoginBean());
        SettingActivity activity = TestEnv.start(SettingActivity.class);
        TextView auth = activity.findViewById(R.id.tv_authentication);
        assertEquals("已认证", auth.getText().toString());
        // The authenticated row is disabled, so a verified user cannot reopen authentication; the
        // next test covers the enabled row.
        assertFalse(auth.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_quit).getVisibility());

        // ids and screens are parallel arrays: the row at index i must open the activity at index
        // i. Both arrays must keep the same length and order when a row is added.
        int[] ids = {R.id.tv_personal_info, R.id.tv_account_security, R.id.tv_account_management, R.id.tv_address_management,
                R.id.tv_common, R.id.tv_help, R.id.tv_proposal, R.id.tv_us};
        Class<?>[] screens = {PersonalInfoActivity.class, AccountSecureActivity.class, AccountManagementActivity.class,
                AddressManagementActivity.class, CommonSettingActivity.class, HelpActivity.class, ProposalActivity.class, AboutActivity.class};
        // Each launch is checked right after its click, so a wrong target fails at its own row.
        for (int i = 0; i < ids.length; i++) {
            Screens.click(activity, ids[i]);
            Screens.started(activity, screens[i]);
        }

        Screens.click(activity, R.id.tv_quit);
        // Logout starts login for a result, so the launch is read from the for-result queue rather
        // than the plain started list.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The quit row hides and the cache empties within the click itself, before the login
        // screen returns anything.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_quit).getVisibility());
        assertNull(LoginCache.getInstance(activity).getLoginBean());
        activity.onBackPressed();
        // The default of true passed to getBooleanExtra makes this assertion fail if back reports
        // no key_edit_type extra at all.
        assertFalse(Screens.result(activity).getBooleanExtra("key_edit_type", true));

        // the revoked token no longer opens the settings: the server sends the app to login
        LoginCache.getInstance(activity).saveOriginalJson(oldLogin);
        SettingActivity again = TestEnv.start(SettingActivity.class);
        Screens.started(again, LoginActivity.class);
        // The rejected screen keeps the quit row hidden, the same state as after a normal logout.
        assertEquals(View.GONE, again.findViewById(R.id.tv_quit).getVisibility());
    }

    /** A user without real-name authentication can open it from the settings. */
    @Test
    public void unauthenticatedUserOpensAuthentication() {
        // This account is seeded without real-name authentication, unlike 13800000001 in the test
        // above.
        TestEnv.login("13800000003");
        SettingActivity activity = TestEnv.start(SettingActivity.class);
        assertEquals("未认证", Screens.text(activity, R.id.tv_authentication));
        // The click only launches because the row is enabled for this user, the reverse of the
        // disabled authenticated row.
        Screens.click(activity, R.id.tv_authentication);
        Screens.started(activity, AuthenticationActivity.class);
    }

    /** version, "no new version", the update dialog for a newer server version, the two protocol links. */
    @Test
    public void aboutVersionAndProtocols() {
        // Started without a login; the about screen needs no user.
        AboutActivity activity = TestEnv.start(AboutActivity.class);
        assertEquals("v1.0.0", Screens.text(activity, R.id.tv_version));
        Screens.click(activity, R.id.ll_version);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Setting num under app_version entry "1" in the live seed makes the next check see 1.2.0,
        // newer than v1.0.0. The label then shows the server version with the new-version suffix,
        // and a ConfirmDialog opens and stays showing.
        TestEnv.server().seed.getJSONObject("app_version").getJSONObject("1").put("num", "1.2.0");
        Screens.click(activity, R.id.ll_version);
        assertEquals("1.2.0(有新版本)", Screens.text(activity, R.id.tv_version));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        String[] titles = {"服务协议", "法律声明"};
        int[] links = {R.id.tv_service, R.id.tv_laws};
        // titles and links are parallel: each link's protocol screen must show its title both in
        // the header and in the HTML it loads.
        for (int i = 0; i < 2; i++) {
            Screens.click(activity, links[i]);
            // Robolectric only records the launch, so the recorded intent is used to start a real
            // ProtocolActivity.
            ProtocolActivity protocol = TestEnv.start(ProtocolActivity.class, Screens.started(activity, ProtocolActivity.class));
            assertEquals(titles[i], Screens.text(protocol, R.id.title_tv));
            // The page is loaded with loadDataWithBaseURL, so its HTML is read back from the
            // WebView shadow rather than from a URL.
            String html = shadowOf((android.webkit.WebView) protocol.findViewById(R.id.wvWebView)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(titles[i]));
        }
    }

    /** the cache size is shown and cleared. */
    @Test
    public void cacheSizeAndClear() throws Exception {
        // A 3000-byte file in the cache dir makes the size non-zero before the screen opens. The
        // "0B" check after clearing therefore proves a clear rather than an empty start.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        CommonSettingActivity activity = TestEnv.start(CommonSettingActivity.class);
        assertNotEquals("0B", Screens.text(activity, R.id.tv_cache));
        Screens.click(activity, R.id.ll_cache);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", Screens.text(activity, R.id.tv_cache));
        // Clearing deletes the file itself, not just the shown size.
        assertFalse(cached.exists());
    }
}
