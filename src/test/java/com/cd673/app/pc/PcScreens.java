/*
 * Helpers the personal-center tests share for reading text by id, finding a view by type, and
 * finding which screen a tap opened, all depending on the looper that TestEnv idles.
 */
package com.cd673.app.pc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.TestEnv;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the personal-center tests: read a text, the screen a tap opened. */
final class PcScreens {
    private PcScreens() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view of the type in the tree (depth first). */
    static <V extends View> V first(View root, Class<V> type) {
        // Checks root itself first, then its children in order, so the match nearest the top of
        // the first branch wins; a plain View that does not match returns null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view and returns the class name of the screen it started (null if none). */
    static String tap(Activity activity, View view) {
        // Clearing first means the result names only what this tap started, not an earlier screen.
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        // Idling lets a screen started after a response be seen as well.
        TestEnv.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String tap(Activity activity, int id) {
        return tap(activity, activity.findViewById(id));
    }
}
