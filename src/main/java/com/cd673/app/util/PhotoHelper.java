/*
 * Launches the camera or the gallery for a picture, asking for the needed runtime permission
 * first, and shrinks a chosen image into a new cache file. When permission is missing, the helpers
 * only issue the request, with REQUEST_CAMERA or REQUEST_STORAGE, and the caller must invoke them
 * again after the grant. Otherwise they start the system activity from the fragment when one is
 * given, so the result reaches it, or else from the activity.
 */
package com.cd673.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

import zuo.biao.library.cache.file.FileCache;
import zuo.biao.library.util.ToastUtil;

public class PhotoHelper {

    public static final int REQUEST_CAMERA = 16;
    public static final int REQUEST_STORAGE = 17;

    public static final int OPTION_TAKE_PHOTO = 0;
    public static final int OPTION_PICK_ALBUM = 1;
    public static final int OPTION_CANCEL = 2;

    /**
     * Labels are indexed by OPTION_TAKE_PHOTO, OPTION_PICK_ALBUM and OPTION_CANCEL, so their order
     * must match those values.
     */
    public static final String[] OPTIONS = new String[] {"拍照", "从相册中选择", "取消"};
    public static final int IMAGE_MAX_WIDTH = 480;
    public static final int IMAGE_MAX_HEIGHT = 480;

    public static File openCamera(Activity activity, Fragment fragment) {
        // The target file is created before the permission check and returned in every case. The
        // caller keeps it so it can read the photo once the capture result arrives.
        File file = FileCache.newImageFile();
        try {
            if (!hasPermission(activity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA
                );
            } else {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri imageUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }

                if (fragment == null) {
                    activity.startActivityForResult(intent, RequestCodes.CODE_1402);
                } else {
                    fragment.startActivityForResult(intent, RequestCodes.CODE_1402);
                }
            }
        } catch (Exception e) {
            // Any exception on this path, including a FileProvider failure, ends in the same
            // camera-permission toast.
            ToastUtil.showShortToast(activity, "请先开启相机权限");
        }
        return file;
    }

    public static void openAlbum(Activity activity, Fragment fragment) {
        if (!hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The permission is always requested through the activity, even when a fragment is
            // passed.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE
            );
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (fragment == null) {
                activity.startActivityForResult(intent, ActivityCodes.CODE_1403);
            } else {
                fragment.startActivityForResult(intent, ActivityCodes.CODE_1403);
            }
        }
    }

    public static File cacheScaledImage(String filePath) {
        File file = null;
        // An empty or null path returns null. Otherwise the new file is returned even when scaling
        // yields no bitmap and nothing is saved into it.
        if (!TextUtils.isEmpty(filePath)) {
            file = FileCache.newImageFile();
            Bitmap destBmp = zuo.biao.library.d.ImageUtil.getScaledBitmap(filePath, IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT);
            if (destBmp != null) {
                FileCache.saveBitmap(destBmp, file.getAbsolutePath(), "image/jpeg");
            }
        }
        return file;
    }

    /**
     * 是否开启权限
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        int ret = ActivityCompat.checkSelfPermission(context, permission);
        if (ret == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
