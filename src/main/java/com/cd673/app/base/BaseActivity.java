/*
 * Base for the app's screens. onCreate records the Activity as context, builds a per-instance tag
 * and runs the layout and init hooks, so subclasses override getLayoutId, initData and initView
 * rather than onCreate. The helpers skip null intents and views, keep one lazily created progress
 * dialog per Activity, and load images with Glide after resolving relative paths against the
 * picture prefix in the stored common settings.
 */
package com.cd673.app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd673.app.R;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;

import java.io.File;

/**
 * 基础Activity：布局、参数、视图的初始化顺序，查找视图、跳转、进度框、图片加载
 * onCreate 顺序：setContentView(getLayoutId()) → initData(savedInstanceState) → initView()
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The same object as this, kept for inner classes and subclasses that need the Activity as a
     * Context.
     */
    protected BaseActivity context;
    protected LayoutInflater inflater;
    /** finish时的转场动画，0为不设置 */
    protected int enterAnim, exitAnim;
    /** 倒计时刷新用的标记，每个实例不同 */
    protected String countDownTag;

    /**
     * Created on the first showProgress and reused afterwards; dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inflater = getLayoutInflater();
        // Class name plus hashCode(), e.g. "MainActivity" + 12345678, so two open instances of the
        // same screen get different tags.
        countDownTag = getClass().getSimpleName() + hashCode();
        // Zero means the subclass sets its own content or has none, so setContentView is skipped.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
    }

    //可重写的方法<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    public int getLayoutId() {
        return 0;
    }

    /** 在initView之前调用 */
    public void initData(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public Activity getActivity() {
        return this;
    }

    public void onReturnClick(View v) {
        finish();
    }

    //可重写的方法>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public <V extends View> V findView(int id, View.OnClickListener listener) {
        V v = findView(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    public void toActivity(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void toActivity(Intent intent, int requestCode) {
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    public void showProgress() {
        // No dialog is shown for an Activity that is already finishing, since its window is going
        // away.
        if (isFinishing()) {
            return;
        }
        // Built once with a fixed message and not cancelable by an outside touch; calls made while
        // it is already showing do nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void runOnUi(Runnable r) {
        runOnUiThread(r);
    }

    /** 在后台线程运行 */
    public void runThread(String name, Runnable r) {
        // Every call starts a new, unpooled thread; UI work inside the Runnable must go back
        // through runOnUi.
        new Thread(r, name).start();
    }

    /** 不以http开头的url加上设置里的图片地址前缀；无前缀时返回"" */
    static String getImageUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            CommonSettingResult setting = SettingsStore.getInstance(context).getSetting();
            if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())) {
                url = setting.getPictureUrl() + url;
            } else {
                // A relative path with no prefix yields "" so callers skip loading rather than
                // request a partial address.
                url = "";
            }
        }
        return url;
    }

    public void loadImage(ImageView iv, String url) {
        // Nothing loads when the path resolves to empty, so the view keeps its current image.
        url = getImageUrl(this, url);
        if (iv != null && !TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(iv);
        }
    }

    /**
     * The default head drawable is set first, so the view never shows a stale image while loading
     * or when no URL resolves.
     */
    public void loadHeadImage(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        iv.setImageResource(R.drawable.ic_head_default);
        url = getImageUrl(this, url);
        // Falls back to the default head image from settings, resolved through the same prefix
        // rule.
        if (TextUtils.isEmpty(url)) {
            CommonSettingResult setting = SettingsStore.getInstance(this).getSetting();
            url = setting == null ? null : getImageUrl(this, setting.getDefaultHeadImg());
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(iv);
        }
    }

    public void loadImage(ImageView iv, File file, int width, int height) {
        if (iv != null && file != null) {
            // override makes Glide decode the file to the given width and height instead of its
            // full size.
            Glide.with(this).load(file).apply(new RequestOptions().override(width, height)).into(iv);
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish(), where overridePendingTransition takes
        // effect; leaving both at zero keeps the system animation.
        super.finish();
        if (enterAnim != 0 || exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before destruction keeps it from outliving the Activity's window.
        hideProgress();
        super.onDestroy();
    }
}
