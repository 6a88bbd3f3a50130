/*
 * Base ListView adapter that copies incoming items into its own dataList, so later changes to a
 * caller's list do not reach it. Every mutation ends in notifyDataSetChanged, which posts the real
 * refresh to a Handler created with the adapter, so the refresh runs later on that Handler's
 * thread. getView builds no row here; it only triggers the load-more listener near the end of the
 * list. The remaining helpers load images with Glide and forward toasts and activity starts to
 * library utilities, all bound to the activity passed in.
 */
package com.cd673.app.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.a.OnReachViewBorderListener;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.ToastUtil;

/**基础BaseAdapter
 */
public class BaseListAdapter<T> extends BaseAdapter implements ListData<T>{

    protected Activity activity;
    protected LayoutInflater inflater;
    protected Resources resources;

    protected List<T> dataList;

    /**
     * Created on the constructing thread and bound to its Looper, so posted refreshes run on that
     * thread.
     */
    protected Handler handler = new Handler();

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        resources = activity.getResources();
        // Starts non-null, and setData copies into this list rather than replacing it.
        dataList = new ArrayList<T>();
    }

    @Override
    public void setData(List<T> list) {
        if (list != null){
            // A non-null empty list clears the adapter, while null is ignored and leaves the
            // current items.
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List<T> list) {
        if(list != null && !list.isEmpty()){
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null for an empty list; otherwise a position outside 0..size-1 throws
        // IndexOutOfBoundsException from List.get.
        return dataList == null || dataList.isEmpty() ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Defers the refresh by posting it, so several mutations in a row each queue a refresh that
     * runs after the caller returns.
     */
    @Override
    public void notifyDataSetChanged() {
        //通过handler post执行刷新
        handler.post(new Runnable() {
            public void run() {
                notifySuper();
            }
        });
    }

    private void notifySuper(){
        // Reaches BaseAdapter's implementation, because calling notifyDataSetChanged from the
        // Runnable would post again instead of refreshing.
        super.notifyDataSetChanged();
    }



    //加载更多<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    protected OnReachViewBorderListener loadMoreListener;
    /**
     * Number of extra rows before the last one at which load-more fires; 0 means only the last
     * row.
     */
    protected int preloadCount = 0;
    public void setLoadMoreListener(OnReachViewBorderListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 滑到接近末尾时执行加载更多
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (SettingUtil.preloadEnabled) {//loadMoreListener != null 则loadMore ， 否则不loadMore
            // Fires for every row bound in the tail window, not once: with 20 items and
            // preloadCount 5, binding any of positions 14 through 19 calls onReach(1, parent), so
            // the listener must tolerate repeated calls.
            if (loadMoreListener != null && position >= getCount() - 1 - preloadCount) {
                loadMoreListener.onReach(1, parent);
            }
        }

        // convertView is returned unchanged, because this class never inflates a row itself.
        return convertView;
    }


    //加载更多>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    protected void loadImage(String url, ImageView imageView){
        Glide.with(activity).load(url).into(imageView);
    }

    protected void loadGifWithPrefix(ImageView imageView, final String url){
        if (!TextUtils.isEmpty(url)) {
            CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
            String realUrl = url;
            // Relative paths are resolved against the picture base from SettingsStore; with no
            // base configured the URL is blanked, nothing loads, and the ImageView keeps what it
            // showed.
            if (!realUrl.startsWith("http")){
                if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())){
                    realUrl = setting.getPictureUrl() + realUrl;
                } else {
                    realUrl = "";
                }
            }
            if (!TextUtils.isEmpty(realUrl)) {
                Glide.with(activity).asGif().load(realUrl).into(imageView);
            }
        }
    }


    protected void showToast(int resId) {
        ToastUtil.showShortToast(activity, resId);
    }
    protected void showToast(String text) {
        ToastUtil.showShortToast(activity, text);
    }

    protected void startActivity(Intent intent) {
        CommonUtil.toActivity(activity, intent);
    }

    protected void startActivity(Intent intent, boolean isFinish) {
        CommonUtil.toActivity(activity, intent, isFinish);
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        CommonUtil.toActivity(activity, intent, requestCode);
    }

    protected void startActivityForResult(Intent intent, int requestCode,
                                          boolean isFinish) {
        CommonUtil.toActivity(activity, intent, requestCode, isFinish);
    }
}
