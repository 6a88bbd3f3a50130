/*
 * Home-page grid of goods that only shows the list it is given, with no filtering or paging of its
 * own. It reuses the parent's two-column grid and, in showList, switches between an empty view and
 * the list container. A back-to-top button appears once the grid settles past its first four
 * items. A footer load-more opens the full goods list screen instead of fetching another page.
 * canScrollUp and scrollToPosition let an enclosing scrollable container query and move the grid.
 */
package com.cd673.app.shop.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cd673.app.R;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.shop.bean.ShopInfo;
import com.cd673.app.view.pulltorefresh.PullToRefreshView;
import com.cd673.app.view.scrollable_view.ScrollableView;

import java.util.List;

/**
 * 首页商品列表
 * 仅加载，无筛选
 */

public class HomeShopListFragment extends BaseShopListFragment
        implements PullToRefreshView.OnRefreshListener,
        ScrollableView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shop_list;
    }

    public static HomeShopListFragment newInstance() {
        return new HomeShopListFragment();
    }

    private View emptyView;
    private View topButton;
    private RelativeLayout recyclerContainer;

    @Override
    public void initView() {
        // super.initView must run first, because it assigns recyclerView, which the top button and
        // scroll listener below use.
        super.initView();
        emptyView = findView(R.id.empty);
        topButton = findView(R.id.img_top, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerContainer = findView(R.id.rl_RecyclerView);
        ((PullToRefreshView) findView(R.id.pull_refresh_view)).setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Example with two columns: lastPosition 3 means only the first two rows are
                // reached, so the button hides; at 4 the third row is visible and the button
                // shows.
                int lastPosition = manager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastPosition < 4) {
                        topButton.setVisibility(View.GONE);
                    } else {
                        topButton.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showList(List<ShopInfo> data) {
        // The views are null-checked, so a call before initView has found them does not fail; a
        // null or empty list shows the empty view instead.
        if (data != null && !data.isEmpty()) {
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (recyclerContainer != null)
                recyclerContainer.setVisibility(View.VISIBLE);
            setupAdapter(data);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
            if (recyclerContainer != null)
                recyclerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFooterLoadMore() {
        // Paging is delegated: the footer opens the full list screen rather than loading page 2
        // here.
        Intent intent = ShopListActivity.newIntent(context, 0);
        toActivity(intent);
    }

    @Override
    protected String getPageName() {
        return HomeShopListFragment.class.getSimpleName();
    }

    @Override
    public void onPullDownStart() {

    }

    @Override
    public boolean canScrollUp(int direction) {
        // Returns false before initView has set recyclerView; otherwise reports whether the grid
        // can still scroll in the given direction.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void scrollToPosition(int currentItem, long headerHeight) {
        // Does nothing before initView; otherwise passes the two values to smoothScrollBy, with
        // headerHeight narrowed to int.
        if (recyclerView != null)
            recyclerView.smoothScrollBy(currentItem, (int) headerHeight);
    }
}
