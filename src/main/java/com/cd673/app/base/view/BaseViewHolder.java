/*
 * Base for list-row and standalone view holders: a subclass builds its view in createView and
 * fills it in bind, while this class keeps the Activity, the current position, viewType and
 * listeners. Adapters call inflate once to record the position and build the view, then setData on
 * each bind; BaseModelViewLayout calls createView and bind directly. Helpers resolve resources
 * lazily and load images with Glide after turning relative paths into full ones with the picture
 * base stored in SettingsStore. Toasts and navigation go to library utilities. onDestroy drops the
 * view, listeners and Activity.
 */
package com.cd673.app.base.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.LogUtil;
import zuo.biao.library.util.ToastUtil;

/**
 * base adapter的viewholder
 */
public abstract class BaseViewHolder<T> {
    private static final String TAG = BaseViewHolder.class.getSimpleName().trim();
    public Callback callback;
    public View.OnTouchListener touchListener;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    /**
     * Subclasses set this, typically in createView. getWidth, getHeight, getVisibility,
     * setVisibility and findViewById use it without a null check.
     */
    protected View convertView = null;
    /**
     * Allocated on the first findClickableViewById call and null until then; it lists each
     * registered view, duplicates included.
     */
    protected List<View> clickableViews;

    protected int viewType = 0;
    /**
     * Row index, written by inflate and setData and reset to 0 by onDestroy; getPosition returns
     * it.
     */
    protected int position = 0;
    protected T data = null;
    public Activity activity;
    public Resources resources;

    /**
     * resources may be null; getResources then fills it from the Activity on first use.
     */
    public BaseViewHolder(Activity activity, Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        // With no view yet the listener is only stored; this class does not apply it when the view
        // is created later.
        if (convertView != null) {
            convertView.setOnClickListener(listener);
        }
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public <V extends View> V findViewById(int id) {
        // The result is cast unchecked to the caller's type, so a wrong type surfaces as
        // ClassCastException at the call site.
        return convertView.findViewById(id);
    }

    public <V extends View> V getViewById(int id) {
        return findViewById(id);
    }

    public <V extends View> V findClickableViewById(int id, View.OnClickListener listener) {
        V view = findViewById(id);
        // A missing id gives null and this line throws NullPointerException.
        view.setOnClickListener(listener);
        if (this.clickableViews == null) {
            this.clickableViews = new ArrayList<>();
        }
        this.clickableViews.add(view);
        return view;
    }

    public <V extends View> V getClickableViewById(int id, View.OnClickListener listener) {
        return findClickableViewById(id, listener);
    }


    public int getPosition() {
        return position;
    }

    public View inflate(LayoutInflater inflater, int position, int viewType) {
        // Position and viewType are stored before createView so the subclass can read them while
        // building the view.
        this.position = position;
        this.viewType = viewType;
        return createView(inflater);
    }

    public int getWidth() {
        return convertView.getWidth();
    }

    public int getHeight() {
        return convertView.getHeight();
    }

    public T getData() {
        return data;
    }

    public void setData(T modelData, int position, int viewType) {
        // position and viewType are updated before bind so bind sees the row's current values.
        this.position = position;
        this.viewType = viewType;
        bind(modelData);
    }

    public int getVisibility() {
        return convertView.getVisibility();
    }

    public void setVisibility(int visibility) {
        convertView.setVisibility(visibility);
    }

    /**
     * 在convertView上设置背景
     */
    public void setBackgroundResource(int resId) {
        // Resource ids of 0 or below and a missing view are ignored. An exception from
        // setBackgroundResource is caught and passed to LogUtil.w with TAG.
        if (resId > 0 && convertView != null) {
            try {
                convertView.setBackgroundResource(resId);
            } catch (Exception e) {
                LogUtil.w(TAG, "setBackground   try { " +
                        "convertView.setBackgroundResource(resId); \n >> } catch (Exception e) { \n" + e.getMessage());
            }
        }
    }

    //用glide加载图片
    public void loadImage(ImageView imageView, String url) {
        // A null or empty url loads nothing and leaves the ImageView as it is.
        if (!TextUtils.isEmpty(url)) {
            // 获取设置信息
            CommonSettingResult result = SettingsStore.getInstance(activity).getSetting();
            // Any url starting with "http", including https, is used as is. Others get the
            // configured prefix, so prefix P and path img/a.png become Pimg/a.png; without a
            // prefix the url becomes empty.
            if (!url.startsWith("http")) {  //不是完全路径
                if (result != null && !TextUtils.isEmpty(result.getPictureUrl())) {
                    url = result.getPictureUrl() + url;
                } else {
                    url = "";
                }
            }
            // Skips Glide when the relative path could not be completed.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(activity).load(url).into(imageView);
            }
        }
    }

    //glide设置任意view的background
    public void loadBackground(final View view, String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            // 获取设置信息
            CommonSettingResult result = SettingsStore.getInstance(activity).getSetting();
            if (!url.startsWith("http")) {  //不是完全路径
                if (result != null && !TextUtils.isEmpty(result.getPictureUrl())) {
                    url = result.getPictureUrl() + url;
                } else {
                    // Unlike loadImage, an emptied url still reaches Glide below.
                    url = "";
                }
            }
            // SimpleTarget asks Glide for a drawable sized width by height and hands it to
            // onResourceReady instead of an ImageView.
            Glide.with(activity).load(url).into(new SimpleTarget<Drawable>(width, height) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // setBackground exists from API 16; on older versions the loaded drawable is
                    // discarded.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(resource);
                    }
                }
            });
        }
    }

    public final Resources getResources() {
        // Resolved once and cached. This needs activity to be non-null, so after onDestroy it only
        // works if resources was already set.
        if (resources == null) {
            resources = activity.getResources();
        }
        return resources;
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    public int getColor(int id) {
        return getResources().getColor(id);
    }

    public Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public float getDimension(int id) {
        return getResources().getDimension(id);
    }

    public void showToast(int resid) {
        ToastUtil.showShortToast(activity, resid);
    }

    public void showToast(String text) {
        ToastUtil.showShortToast(activity, text);
    }

    public void startActivity(Intent intent) {
        CommonUtil.toActivity(activity, intent);
    }

    public void startActivityAndFinish(Intent intent, boolean isFinish) {
        CommonUtil.toActivity(activity, intent, isFinish);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        CommonUtil.toActivity(activity, intent, requestCode);
    }

    public void startActivityForResultAndFinish(Intent intent, int requestCode, boolean isFinish) {
        CommonUtil.toActivity(activity, intent, requestCode, isFinish);
    }


    //初始化view
    public abstract View createView(LayoutInflater inflater);

    //绑定view方法（每条数据）
    public abstract void bind(T modelData);

    //释放资源
    public void onDestroy() {
        if (convertView != null) {
            // destroyDrawingCache failures are logged with TAG and do not stop the rest of the
            // cleanup.
            try {
                convertView.destroyDrawingCache();
            } catch (Exception e) {
                LogUtil.e(TAG, "onDestroy  try { convertView.destroyDrawingCache(); >> } catch (Exception e) {\n" + e.getMessage());
            }
            convertView = null;
        }
        callback = null;
        touchListener = null;
        clickListener = null;
        longClickListener = null;
        clickableViews = null;
        data = null;
        position = 0;
        // resources is kept, but helpers that use activity, such as loadImage, showToast and
        // startActivity, receive a null Activity after this.
        activity = null;
    }

    /**
     * @param <T> 数据模型类型
     * @param <V> 视图holder类型
     */
    public interface OnItemClickListener<T, V extends BaseViewHolder<T>> {
        /**
         * BaseListAdapter passes the holder's current position here, not the one from when the
         * listener was attached.
         */
        void onItemClick(View v, int position, V viewHolder);
    }

    public interface Callback {
        void onDone();
    }
}
