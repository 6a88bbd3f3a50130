package com.cd673.app.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.TestEnv;
import com.cd673.app.commonsetting.SettingsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Small helpers of the login tests: fresh state, start a screen, find a pager page and its views. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** Fresh server, logged out; the settings store keeps the first context given (a process lives for one test here). */
    static void reset() {
        TestEnv.reset();
        LoginCache.getInstance(RuntimeEnvironment.getApplication()).clearOriginalJson();
        ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
    }

    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        TestEnv.idle();
        return activity;
    }

    static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** A page the login pager added, by its class. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> cls) {
        return (F) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Fragment fragment, int id) {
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
