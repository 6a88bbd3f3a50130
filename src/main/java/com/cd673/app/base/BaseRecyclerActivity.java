/*
 * Base Activity for screens with a RecyclerView at R.id.rvBaseRecycler. initView finds it and
 * gives it a vertical LinearLayoutManager unless the layout already set one. setAdapterProvider
 * creates the adapter once, attaches it when the view holds a different one, and then has the
 * provider bind data.
 */
package com.cd673.app.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cd673.app.R;

import java.util.List;

/**
 * 带RecyclerView(R.id.rvBaseRecycler)的基础Activity
 */
public class BaseRecyclerActivity<T, RV extends RecyclerView, VH extends RecyclerView.ViewHolder, A extends RecyclerView.Adapter>
        extends BaseActivity {

    protected RV recyclerView;
    protected A adapter;

    @Override
    public void initView() {
        recyclerView = findView(R.id.rvBaseRecycler);
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /** adapter为空时由provider创建并设置到recyclerView，然后刷新数据 */
    public void setAdapterProvider(AdapterProvider provider) {
        if (adapter == null) {
            adapter = (A) provider.getAdapter();
        }
        // Reference comparison: attaching only when the view holds another adapter avoids
        // re-setting the same one on repeated calls.
        if (recyclerView != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // bindData runs on every call, even when the adapter already existed.
        provider.bindData();
    }

    public void setList(List<T> list) {
    }

    public void onLoadMore(int page) {
    }

    public void onItemClick(int position) {
    }

    public interface AdapterProvider {
        RecyclerView.Adapter getAdapter();

        void bindData();
    }
}
