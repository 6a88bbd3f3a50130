/*
 * Runs the launcher screen end to end under Robolectric with native graphics. It brings up the API
 * server the app points at, starts the main tab activity, and lays it out through TestEnv at
 * 480x800. It then walks the view tree to print visible texts and draws the decor view into a
 * bitmap saved as PNG.
 */
package com.cd673.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.maintab.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's run command: starts the app's launcher activity against the replacement server, prints its texts, writes target/app.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        System.out.println("[run] api server at " + TestEnv.server().url());
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        // Layout also waits for the screen's requests to be answered, so the printed texts and the
        // picture include loaded data.
        TestEnv.layout(activity);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap matches the 480x800 layout, so the whole window fits the picture.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[run] screenshot: target/app.png");
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree, so text under a GONE parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
