/*
 * Base Activity for list screens. initView finds R.id.lvBaseList; setLoader creates the adapter
 * once through the callback, attaches it, and asks the callback to refresh on every call.
 * setPullEnabled only affects lists that are XListView instances.
 */
package com.cd673.app.base;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cd673.app.R;

import java.util.List;

import zuo.biao.library.ui.xlistview.XListView;

/**
 * 带列表(R.id.lvBaseList)的基础Activity
 */
public class BaseListActivity<T, LV extends AbsListView, A extends BaseAdapter> extends BaseActivity {

    protected LV listView;
    protected A adapter;

    @Override
    public void initView() {
        // Overrides BaseActivity's empty initView; a subclass overriding this must call super or
        // listView stays null.
        listView = findView(R.id.lvBaseList);
    }

    /** adapter为空时由callback创建并设置到listView，然后刷新数据 */
    public void setLoader(zuo.biao.library.a.AdapterCallBack callback) {
        // listView must already be found here, so this is meant to be called after initView.
        if (adapter == null) {
            adapter = (A) callback.createListAdapter();
            listView.setAdapter(adapter);
        }
        callback.refreshAdapter();
    }

    public void setList(List<T> list) {
    }

    public void setPage(int page) {
    }

    /** 下拉刷新、上拉加载是否可用 */
    public void setPullEnabled(boolean enabled) {
        if (listView instanceof XListView) {
            ((XListView) listView).setPullRefreshEnable(enabled);
        }
    }
}
