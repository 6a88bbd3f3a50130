/*
 * Covers the web page screens. WebViewActivity shows the title and loads the URL given to
 * newIntent, and finishes at once on a blank URL. It answers a page's geolocation prompt only
 * after the user chooses in a dialog. WebViewIdentifyActivity first loads a fixed page instead of
 * the requested URL. When that page finishes, it hands the login token and the requested URL to
 * the page's shareToken script, and it closes on the publish-success alert.
 */
package com.cd673.app.framework;

import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.login.LoginCache;
import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.WebViewIdentifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screens: WebViewActivity shows the page it is given and asks before a page gets the location; the identity page hands the login token to the page's script. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        // Every test starts logged out; the identity test logs in itself.
        LoginCache.getInstance(RuntimeEnvironment.getApplication()).clearOriginalJson();
    }

    @Test
    public void pageShowsTitleAndLoadsUrl() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "代理", "http://m.site.example/proxy")).setup().get();
        assertEquals("代理", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://m.site.example/proxy", shadowOf((WebView) page.findViewById(R.id.wvWebView)).getLastLoadedUrl());

        // 页面请求位置时先问用户
        WebView webView = page.findViewById(R.id.wvWebView);
        // Each callback call is stored as "origin allow retain", so the list stays empty until the
        // dialog is answered.
        final List<String> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.site.example", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(origin + " " + allow + " " + retain);
            }
        });
        // The prompt must not answer by itself: nothing is granted or denied before the user taps.
        assertTrue(answers.isEmpty());
        // The negative button denies this origin and sets retain to false, so the choice is not
        // remembered and the page is asked again next time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDialogNegative).performClick();
        assertEquals(Arrays.asList("http://m.site.example false false"), answers);

        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "代理", " ")).setup().get();
        // A URL of a single space counts as blank: the screen finishes right away instead of
        // loading.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void identityPageSharesTokenAndClosesOnPublish() {
        TestEnv.login("13800000001");
        // The token is read after the login so the expected script call can be built from it.
        String token = LoginCache.getInstance(RuntimeEnvironment.getApplication()).getLoginBean().getToken();
        WebViewIdentifyActivity page = Robolectric.buildActivity(WebViewIdentifyActivity.class,
                WebViewIdentifyActivity.newIntent(RuntimeEnvironment.getApplication(), "", "http://m.site.example/goods-publish")).setup().get();
        WebView webView = page.findViewById(R.id.wvWebView);
        ShadowWebView shadow = shadowOf(webView);
        // The first load is the fixed page, not the URL passed in; that URL reaches the page only
        // through the script call.
        assertEquals("https://m.site.example/way", shadow.getLastLoadedUrl());

        // The shadow WebView never finishes a load by itself, so the test calls onPageFinished,
        // which triggers the token handoff.
        shadow.getWebViewClient().onPageFinished(webView, "https://m.site.example/way");
        // Expected form: javascript:shareToken("<token>","<requested URL>"), with both arguments
        // quoted, in that order.
        assertEquals("javascript:shareToken(\"" + token + "\",\"http://m.site.example/goods-publish\")", shadow.getLastLoadedUrl());

        // This alert text alone closes the screen; the null JsResult shows this path does not use
        // it.
        shadow.getWebChromeClient().onJsAlert(webView, "https://m.site.example/way", "发布成功！", null);
        assertTrue(page.isFinishing());
    }
}
