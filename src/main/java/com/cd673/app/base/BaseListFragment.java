/*
 * Base Fragment for list pages. When no layout id is given, onCreateView builds a FrameLayout
 * holding a full-size ListView and a centered, initially hidden empty-state image, and makes it
 * the root before the base class runs initData and initView. setData creates the adapter once
 * through the callback, shows the list and refreshes it; showEmptyImage swaps the list for the
 * image.
 */
package com.cd673.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

/**
 * 带列表的基础Fragment；getLayoutId()为0时使用默认视图（ListView + 空数据图片）
 */
public class BaseListFragment<T, LV extends AbsListView, A extends BaseAdapter> extends BaseFragment {

    protected LV listView;
    protected A adapter;
    protected ImageView emptyImageView;
    protected boolean refreshEnabled = true, loadMoreEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            ListView lv = new ListView(inflater.getContext());
            emptyImageView = new ImageView(inflater.getContext());
            emptyImageView.setVisibility(View.GONE);
            layout.addView(lv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layout.addView(emptyImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            // The default view only fits subclasses whose LV is ListView or a supertype such as
            // AbsListView.
            listView = (LV) lv;
            view = layout;
        }
        // view is already set and getLayoutId() is 0, so the base call keeps this layout instead
        // of inflating one.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** adapter为空时由callback创建并设置到listView，然后刷新数据 */
    public void setData(zuo.biao.library.a.AdapterCallBack callback) {
        if (adapter == null) {
            adapter = (A) callback.createListAdapter();
            listView.setAdapter(adapter);
        }
        // Any earlier empty state is undone before the refresh.
        showEmpty(false);
        callback.refreshAdapter();
    }

    public void setData(List<T> list) {
    }

    public void onLoadMore(int page) {
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** 隐藏列表，显示空数据图片 */
    public void showEmptyImage(int drawableRes) {
        // With a custom layout emptyImageView stays null, so only the list is hidden.
        if (emptyImageView != null) {
            emptyImageView.setImageResource(drawableRes);
        }
        showEmpty(true);
    }

    private void showEmpty(boolean empty) {
        if (listView != null) {
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (emptyImageView != null) {
            emptyImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
