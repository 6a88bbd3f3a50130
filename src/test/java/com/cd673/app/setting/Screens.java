/*
 * Static helpers for the setting tests to read and fill views, click, and answer the screens a
 * screen starts. Clicks and results are followed by TestEnv.idle so that posted work has run
 * before the caller asserts. started, answer and open each remove the next intent from
 * Robolectric's recorded queues, so callers must consume started screens in the order the app
 * started them. pickPhoto chains two answers, the photo menu and then the album, and picture makes
 * the image file handed back.
 */
package com.cd673.app.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the setting tests: read and type texts, answer the screens a screen starts. */
final class Screens {
    private Screens() {
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * No idle here; text watchers run as the text is set, but posted work waits for the next click
     * or idle.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestEnv.idle();
    }

    /** Taps the right text of the screen's title bar. */
    static void clickTitleRight(Activity activity) {
        activity.findViewById(R.id.title).findViewById(R.id.tv_right).performClick();
        TestEnv.idle();
    }

    /** The screen the activity started last, checked against the expected class. */
    static Intent started(Activity activity, Class<?> cls) {
        // Removes the intent from the activity's started queue, so repeated calls return started
        // screens in order. The assertion fails when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last for a result, answered with RESULT_OK and data. */
    static Intent answer(Activity activity, Class<?> cls, Intent data) {
        // Removes the next for-result start from the queue in the same way as started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started for result, expected " + cls, started);
        // A null cls skips the class check, because an implicit intent such as the album pick has
        // no component to compare.
        if (cls != null) {
            assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        }
        // The result is matched to the start by its intent, and RESULT_OK is always sent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        TestEnv.idle();
        return started.intent;
    }

    /** Starts the screen started last for a result, as the system would. */
    static <A extends Activity> A open(Activity parent, Class<A> cls) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull("nothing started for result, expected " + cls.getSimpleName(), started);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        // Launching with the recorded intent keeps its extras, and reply later uses that intent to
        // route the result back.
        return TestEnv.start(cls, started.intent);
    }

    /** Hands the RESULT_OK of a finished screen back to the screen that started it. */
    static void reply(Activity parent, Activity child) {
        // child.getIntent() is the intent the parent started, so the result reaches the parent's
        // matching request. result() fails unless the child set RESULT_OK.
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, result(child));
        TestEnv.idle();
    }

    /** The result a finished screen handed back. */
    static Intent result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Picks the item of the ListPickerDialog shown last. */
    static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the last dialog to contain lvListPicker. If the item is not offered, an
        // AssertionError names it.
        ListView list = dialog.findViewById(R.id.lvListPicker);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list, i, i);
                TestEnv.idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** Answers the photo menu with "album" and the album with a picture file (the app's photo flow). */
    static void pickPhoto(Activity activity) {
        // Both permissions are granted first so the app's permission checks pass before the menu
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        // Menu item 1 chooses the album. The album start is then answered with a file Uri of a new
        // picture.
        answer(activity, com.cd673.app.view.BottomMenuWindow.class, new Intent().putExtra("RESULT_ITEM_ID", 1));
        answer(activity, null, new Intent().setData(Uri.fromFile(picture())));
    }

    static File picture() {
        try {
            // Each call makes a new temp file in the app cache, so several picks never share a
            // file.
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            // A 64x48 bitmap filled with one color, written as PNG at quality 100.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            // Any IOException is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
