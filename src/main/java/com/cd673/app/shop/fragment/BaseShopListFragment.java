/*
 * Shows goods as a two-column grid and opens a goods detail screen when an item is tapped.
 * Subclasses supply the layout and call setupAdapter with each loaded page. The adapter provider
 * made there replaces the list when pageIndex is 1 and appends otherwise. showList and onLoadMore
 * are empty here, so loading and display are left to subclasses.
 */
package com.cd673.app.shop.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerFragment;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.shop.activity.ShopDetailActivity;
import com.cd673.app.shop.adapter.ShopListAdapter;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.List;

/**
 * 商品列表基类，提供基础的商品列表展示
 */

public class BaseShopListFragment extends BaseRecyclerFragment<ShopInfo,
        RecyclerView, ShopListAdapter.ShopItemHolder, ShopListAdapter> {

    /**
     * Page counter shared with subclasses. bindData reads it when it runs, so it must already
     * match the page being shown: 1 replaces the grid, and 2 or more appends to it.
     */
    protected int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        // A layout id of 0 gives no layout, so each subclass overrides this; initView expects
        // rvBaseRecycler in that layout.
        return 0;
    }

    @Override
    protected String getPageName() {
        return BaseShopListFragment.class.getSimpleName();
    }

    @Override
    public void initView() {
        recyclerView = findView(R.id.rvBaseRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // With nested scrolling off, the grid leaves scroll handling to an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showList(List<ShopInfo> data) {

    }

    /**
     * Each call installs a new provider that holds this page's list. createAdapter builds a fresh
     * ShopListAdapter and stores it in the shared adapter field, which bindData then fills.
     */
    protected void setupAdapter(final List<ShopInfo> shopList) {
        setAdapterProvider(new AdapterProvider() {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return createAdapter();
            }

            public ShopListAdapter createAdapter() {
                adapter = new ShopListAdapter(context);
                adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ShopInfo shopInfo = adapter.getItem(position);
                        // A null item is skipped, so the tap opens nothing rather than a detail
                        // screen with no goods number.
                        if (shopInfo != null) {
                            Intent intent = ShopDetailActivity.newIntent(context, shopInfo.getGoods_num());
                            toActivity(intent);
                        }
                    }
                });
                return adapter;
            }

            @Override
            public void bindData() {
                if (pageIndex == 1) {
                    adapter.setData(shopList);
                } else {
                    adapter.addData(shopList);
                }
            }
        });
    }

    @Override
    public void onLoadMore(int childCount) {

    }

}
