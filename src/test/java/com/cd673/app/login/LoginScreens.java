/*
 * Shared helpers for the login tests. reset gives a fresh logged-out state with the start settings
 * and area data in place. page finds a pager fragment by its class's simple name, and view, type
 * and click act on views of a fragment or an activity. click idles TestEnv after the tap, so a
 * test can assert on the reply its tap triggered; type never idles.
 */
package com.cd673.app.login;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.TestEnv;
import com.cd673.app.area.AreaDataLoader;
import com.cd673.app.commonsetting.CommonSettingManager;
import com.cd673.app.commonsetting.SettingsStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Small helpers of the login tests: fresh state, find a pager page and its views. */
public final class LoginScreens {
    private LoginScreens() {
    }

    /** Fresh server, logged out, the start's settings in place. */
    public static void reset() {
        TestEnv.reset();
        Application app = RuntimeEnvironment.getApplication();
        LoginCache.getInstance(app).clearOriginalJson();
        // MyApplication's start fetch may have met the server before its reset: fetch again and wait for it
        // (settings, and the area data a fresh install downloads)
        CommonSettingManager.fetchCommonSetting(app);
        File area = new File(AreaDataLoader.getAreaDataPath(app));
        // Idles until both the settings and the area file exist, for at most 100 rounds. The loop
        // stops as soon as both are there, and the cap ends the wait if they never appear; later
        // assertions then fail instead of the test hanging.
        for (int i = 0; i < 100 && (SettingsStore.getInstance(app).getSetting() == null || !area.exists()); i++) {
            TestEnv.idle();
        }
    }

    /** A page the login pager added, by its class. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> cls) {
        // Relies on pages tagged with their class's simple name; a page not added yet gives null,
        // which LoginTest's switch test expects.
        return (F) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Fragment fragment, int id) {
        // getView is null until the fragment's view exists, so this only works on pages already
        // shown.
        return (V) fragment.getView().findViewById(id);
    }

    static void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
    }

    static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        TestEnv.idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestEnv.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
