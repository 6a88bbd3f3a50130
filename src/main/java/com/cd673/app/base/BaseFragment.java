/*
 * The Fragment counterpart of BaseActivity: onCreateView caches the host Activity, inflates the
 * layout when one is given, and runs initData and then initView before returning the root view.
 * findView searches only inside that root. Navigation, UI-thread posting and image loading go
 * through the host Activity and do nothing while it is null. The progress dialog is delegated to a
 * BaseActivity host, and a fragment-owned one is built only for other hosts.
 */
package com.cd673.app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 基础Fragment：onCreateView 中 inflate(getLayoutId()) → initData(savedInstanceState) → initView()
 */
public class BaseFragment extends Fragment {

    /**
     * The host Activity captured in onCreateView; null before that call.
     */
    protected Activity context;
    protected LayoutInflater inflater;
    /**
     * The root view, set either by inflation here or by a subclass before it calls
     * super.onCreateView, as BaseListFragment does.
     */
    protected View view;
    protected String countDownTag;

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        this.inflater = inflater;
        countDownTag = getClass().getSimpleName() + hashCode();
        // A zero id leaves view as it is, so a root a subclass built beforehand is kept.
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        initData(savedInstanceState);
        initView();
        return view;
    }

    //可重写的方法<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    protected int getLayoutId() {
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

    //可重写的方法>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    public <V extends View> V findView(int id) {
        // Returns null while there is no root view.
        return view == null ? null : view.findViewById(id);
    }

    public <V extends View> V findView(int id, View.OnClickListener listener) {
        V v = findView(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    public void toActivity(Intent intent) {
        if (intent != null && context != null) {
            context.startActivity(intent);
        }
    }

    /** 从宿主Activity启动，结果由宿主的onActivityResult接收 */
    public void toActivity(Intent intent, int requestCode) {
        if (intent != null && context != null) {
            context.startActivityForResult(intent, requestCode);
        }
    }

    public void loadImage(ImageView iv, String url) {
        // Uses BaseActivity's prefix rule; a relative path with no configured prefix resolves to
        // empty, and nothing loads.
        url = BaseActivity.getImageUrl(context, url);
        if (iv != null && context != null && !TextUtils.isEmpty(url)) {
            // Glide is bound to the fragment, so the request follows the fragment's lifecycle.
            Glide.with(this).load(url).into(iv);
        }
    }

    public void loadImage(ImageView iv, File file, int width, int height) {
        if (iv != null && file != null) {
            Glide.with(this).load(file).apply(new RequestOptions().override(width, height)).into(iv);
        }
    }

    public void runOnUi(Runnable r) {
        if (context != null) {
            context.runOnUiThread(r);
        }
    }

    public void showProgress() {
        // With a BaseActivity host the host's single dialog is used, so the fragment and the
        // activity share one spinner.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress();
            return;
        }
        if (context == null || context.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Mirrors showProgress: a BaseActivity host's dialog is hidden; otherwise only this
        // fragment's own dialog is dismissed.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideProgress();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
