/*
 * Reads an image given either as a file path or as a content Uri and keeps the largest centred
 * square of it. The square is shown on screen, and on confirm it is written to a new image file
 * whose absolute path is returned as the activity result. initData does all the decoding and
 * cropping before initView runs. initView closes the screen with a toast when nothing could be
 * decoded, so the confirm click only ever works on a non-null headBitmap.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.util.PhotoHelper;

import java.io.File;

import zuo.biao.library.util.ToastUtil;

/**
 * 裁剪头像：取图片中间的正方形，确认后保存为文件，以"key_file_name"返回文件路径
 */
public class CropHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two input keys are alternatives, and initData gives precedence to the path.
     */
    private static final String IMAGE_PATH_KEY = "key_image_path";
    private static final String IMAGE_URI_KEY = "key_image_uri";
    private static final String FILE_NAME_KEY = "key_file_name";

    /**
     * Holds the centred square crop. It stays null when no path could be found or the image could
     * not be decoded.
     */
    private Bitmap headBitmap;

    public static Intent newIntentWithImagePath(Context context, String imagePath) {
        Intent intent = new Intent(context, CropHeadActivity.class);
        intent.putExtra(IMAGE_PATH_KEY, imagePath);
        return intent;
    }

    public static Intent newIntentWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, CropHeadActivity.class);
        intent.putExtra(IMAGE_URI_KEY, uri);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_head;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra(IMAGE_PATH_KEY);
        Uri uri = getIntent().getParcelableExtra(IMAGE_URI_KEY);
        // The Uri is turned into a file path only when no path extra was supplied. If neither
        // extra is present, path stays null.
        if (path == null && uri != null) {
            path = zuo.biao.library.d.ImageUtil.getPath(this, uri);
        }
        // A null path skips loading altogether. Otherwise the image is loaded within the
        // PhotoHelper maximum width and height before it is cropped.
        Bitmap bitmap = path == null ? null : zuo.biao.library.d.ImageUtil.getScaledBitmap(path, PhotoHelper.IMAGE_MAX_WIDTH, PhotoHelper.IMAGE_MAX_HEIGHT);
        if (bitmap != null) {
            // Example: an 800x600 bitmap gives side 600, an x offset of (800-600)/2 = 100 and a y
            // offset of 0, so the square covering columns 100 to 699 is kept.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            headBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
    }

    @Override
    public void initView() {
        // The return after finish stops initView from reaching findView and setImageBitmap when
        // there is no bitmap.
        if (headBitmap == null) {
            ToastUtil.showShortToast(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findView(R.id.img_head)).setImageBitmap(headBitmap);
        findView(R.id.tv_confirm, this);
    }

    @Override
    public void onClick(View v) {
        File file = zuo.biao.library.cache.file.FileCache.newImageFile();
        // Each click asks FileCache for a new image file and saves the crop there as JPEG. If
        // saving fails, the screen stays open, so confirm can be pressed again with another new
        // file.
        if (zuo.biao.library.cache.file.FileCache.saveBitmap(headBitmap, file.getAbsolutePath(), "image/jpeg")) {
            setResult(RESULT_OK, new Intent().putExtra(FILE_NAME_KEY, file.getAbsolutePath()));
            finish();
        } else {
            ToastUtil.showShortToast(this, "图片保存失败");
        }
    }

    @Override
    protected String getPageName() {
        return CropHeadActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
