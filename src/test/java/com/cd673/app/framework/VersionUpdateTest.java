/*
 * Checks the version check against the server's version. MainTabActivity shows the update dialog
 * at start only when the server's version is newer than the app's 1.0.0. AboutActivity checks when
 * its version row is tapped: it toasts when there is nothing newer, and when there is, it marks
 * the version text and shows the dialog. sameVersionShowsNothingAtStart relies on the seeded
 * version matching the app's when a test leaves it alone.
 */
package com.cd673.app.framework;

import android.app.Dialog;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.personalcenter.setting.activity.AboutActivity;
import com.cd673.app.view.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3 item 4d: the version check of MainTabActivity and AboutActivity against the server's version. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    private static void serverVersion(String num) {
        // Overwrites the "num" of entry "1" under "app_version" in the server's seed JSON, which
        // changes the version the checks are answered with.
        TestEnv.server().seed.getJSONObject("app_version").getJSONObject("1").put("num", num);
    }

    /** The last ConfirmDialog shown (the update dialog), or null. */
    private static Dialog updateDialog() {
        // Walks every dialog shown so far and keeps the last ConfirmDialog, so other dialogs shown
        // after it do not hide it; the result is null when none was shown.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog instanceof ConfirmDialog ? dialog : found;
        }
        return found;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsUpdateDialogAtStart() {
        serverVersion("1.0.1");
        Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestEnv.idle();

        Dialog dialog = updateDialog();
        // The dialog is found and still showing after idling, so the check runs at start without
        // any tap.
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", text(dialog, R.id.tvAlertDialogTitle));
        assertEquals("1. 修复已知问题\n2. 优化页面体验", text(dialog, R.id.tvAlertDialogMessage));
        // 非强制更新：取消只关闭对话框
        dialog.findViewById(R.id.btnAlertDialogNegative).performClick();
        // Cancel only dismisses: no download or exit follows a non-forced update.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNothingAtStart() {
        Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestEnv.idle();
        assertNull(updateDialog());
    }

    @Test
    public void aboutPageChecksOnTap() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ll_version).performClick();
        TestEnv.idle();
        // Same version on tap: no dialog, only the no-new-version toast.
        assertNull(updateDialog());
        assertEquals(about.getString(R.string.common_upgrade_hasnot_version), ShadowToast.getTextOfLatestToast());

        // 最新版本的段数少于当前版本(1.0.0)时比较已有的段
        serverVersion("1.0");
        // Clears the earlier toast so the next assertion can only pass on a toast from this tap.
        ShadowToast.reset();
        about.findViewById(R.id.ll_version).performClick();
        TestEnv.idle();
        // Both shared segments, 1 and 0, are equal, so the extra 0 of the current version is not
        // read as older or newer.
        assertNull(updateDialog());
        assertEquals(about.getString(R.string.common_upgrade_hasnot_version), ShadowToast.getTextOfLatestToast());

        // The leading "v" does not stop the comparison: 1.1.0 beats 1.0.0 at the second segment,
        // and the label shows the server's string as given plus the suffix.
        serverVersion("v1.1.0");
        about.findViewById(R.id.ll_version).performClick();
        TestEnv.idle();
        assertEquals("v1.1.0(有新版本)", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(updateDialog().isShowing());
    }
}
