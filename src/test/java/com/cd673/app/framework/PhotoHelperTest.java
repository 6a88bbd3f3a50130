/*
 * Checks that PhotoHelper.openCamera asks for the camera permission before capturing. Once the
 * permission is granted, it starts the image capture with the returned file as output, shared as a
 * content URI of the app's file provider with read access granted to the receiver.
 */
package com.cd673.app.framework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cd673.app.util.PhotoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a photo: camera permission first, then the capture goes to a cache file shared through the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {

    @Test
    public void cameraAsksPermissionThenCapturesIntoSharedCacheFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoHelper.openCamera(activity, null);
        assertEquals(PhotoHelper.REQUEST_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Before the grant, both the recorded permission request and the next activity started for
        // result carry REQUEST_CAMERA.
        assertEquals(PhotoHelper.REQUEST_CAMERA, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File file = PhotoHelper.openCamera(activity, null);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Compared as a literal, so this check breaks if the capture's request code changes.
        assertEquals(1402, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cd673.app.fileProvider", uri.getAuthority());
        // The URI path ends in the returned file's name, which ties the capture output to the file
        // the caller gets back.
        assertTrue(uri.getPath().endsWith("/" + file.getName()));
        // Without the read grant, the app receiving the intent could not open the content URI.
        assertTrue((capture.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
