/*
 * Goods list with a recommend-only toggle, a sort popup and a filter screen, loaded page by page
 * through a presenter. Any change to sort, the recommend flag or the filters goes through
 * onHeaderRefresh. That resets pageIndex to 1 and calls requestList, so the result replaces the
 * grid. A footer pull raises pageIndex, and that result is appended. The presenter answers through
 * showShopList, which stops the refresh indicators, allows load-more only while pages remain, and
 * takes filterInfo from the first response. shopType and keyWords come from the arguments and
 * survive recreation through the saved state.
 */
package com.cd673.app.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.common.adapter.MenuAdapter;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.view.LabelSelectPopup;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.shop.ShopFilterBuilder;
import com.cd673.app.shop.activity.ShopBaseFilterActivity;
import com.cd673.app.shop.bean.ShopInfo;
import com.cd673.app.shop.bean.ShopListPageInfo;
import com.cd673.app.shop.bean.ShopListResult;
import com.cd673.app.shop.bean.filterenum.ShopSort;
import com.cd673.app.shop.contract.ShopListContract;
import com.cd673.app.shop.presenter.ShopListPresenter;
import com.cd673.app.util.ActivityCodes;
import com.cd673.app.view.pulltorefresh.PullToRefreshView;
import com.cd673.app.view.pulltorefresh.RefreshTimeUtil;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;

/**
 * 商品列表，含筛选及多种排序方式
 *
 * 需要参数：
 *      shopType
 *
 * 不需要参数：
 *      filterInfo  从接口获取
 */

public class ShopListFragment extends BaseShopListFragment
        implements View.OnClickListener, ShopListContract.ShopListView, PullToRefreshView.OnRefreshListener {

    /**
     * 下拉刷新视图
     */
    private PullToRefreshView refreshView;
    /**
     * 商品排序
     */
    private ShopSort sort = ShopSort.DEFAULT;

    /**
     * 是否仅显示爆款
     */
    private boolean recommendOnly;
    /**
     * 店铺类型
     */
    private ShopType shopType = ShopType.TMALL;
    /**
     * 搜索关键词
     */
    private String keyWords;
    /**
     * 筛选选项
     */
    private FilterInfo filterInfo;
    /**
     * 当无商品时，展示的视图
     */
    private View emptyView;
    /**
     * 回到顶部按钮，滚动超过一定距离后显示
     */
    private View topButton;
    /**
     * Shows the label of the chosen sort; updated when a popup label is picked.
     */
    private TextView sortText;
    /**
     * Built on the first sort tap and reused afterwards.
     */
    private LabelSelectPopup sortPopup;
    private NestedScrollView scrollView;
    /**
     * Created in initView; requestList uses it, so no load may start before initView.
     */
    private ShopListContract.ShopListPresenter shopPresenter;

    /**
     * Only the shop type is stored, so keyWords stays null and the list request carries no
     * keyword.
     */
    public static ShopListFragment newInstance(ShopType shopType) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putSerializable("shop_type", shopType);
        fragment.setArguments(args);
        return fragment;
    }

    public static ShopListFragment newInstance(ShopType shopType, String keyWords) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putSerializable("shop_type", shopType);
        // Stored with putSerializable but read back with getString in initData; this works because
        // the stored value is a String.
        args.putSerializable("shop_key_words", keyWords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list_refresh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Saved state wins over the arguments, so values restored after recreation are not reset
        // to the originals.
        if (savedInstanceState != null) {
            shopType = (ShopType) savedInstanceState.getSerializable("shop_type");
            keyWords = savedInstanceState.getString("shop_key_words");
        } else if (getArguments() != null) {
            shopType = (ShopType) getArguments().getSerializable("shop_type");
            keyWords = getArguments().getString("shop_key_words");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("shop_type", shopType);
        outState.putString("shop_key_words", keyWords);
    }

    @Override
    public void initView() {
        super.initView();
        // Tapping the empty view opens the main tab screen.
        emptyView = findView(R.id.empty,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(new Intent(context, MainTabActivity.class));
                    }
                });
        refreshView = findView(R.id.pull_refresh_view);
        // Pull-to-refresh is on and pull-load is off at start; showShopList turns pull-load on
        // only when more pages remain.
        refreshView.enablePullRefresh();
        refreshView.disablePullLoad();
        refreshView.setRefreshListener(this);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        topButton = findView(R.id.img_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // scrollView is assigned here, after the top button's listener is created but before any
        // tap can run it.
        scrollView = findView(R.id.scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Checked on every scroll change: the button shows at or past the ScreenUtil.getScreenHeight(context)
                // offset and hides below it.
                if (scrollY >= ScreenUtil.getScreenHeight(context)) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
        sortText = findView(R.id.tv_sort, this);
        CheckBox recommend = findView(R.id.cb_recommend);
        recommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendOnly = isChecked;
                // Flipping the toggle restarts from page one with the new flag.
                onHeaderRefresh();
            }
        });
        findView(R.id.img_filter, this);
        // The presenter must exist before the next line, because onHeaderRefresh calls
        // requestList, which uses it.
        shopPresenter = new ShopListPresenter(context, this);
        onHeaderRefresh();
    }

    private void requestList() {
        // filterInfo is null until the first response or the filter screen sets it. The current
        // sort, flag and keywords are sent with pageIndex.
        shopPresenter.loadShopList(context,
                pageIndex,
                shopType,
                recommendOnly,
                ShopFilterBuilder.buildFilterString(filterInfo),
                sort,
                keyWords);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_filter:
                // Passes the current shop type and filters; the chosen filters come back in
                // onActivityResult under CODE_1801.
                Intent intent = ShopBaseFilterActivity.createIntent(context,
                        ShopBaseFilterActivity.class,
                        shopType,
                        filterInfo);
                startActivityForResult(intent, ActivityCodes.CODE_1801);
                break;
            case R.id.tv_sort:
                if (sortPopup == null) {
                    MenuAdapter adapter = new MenuAdapter(context);
                    adapter.setData(ShopFilterBuilder.sortLabels());
                    // The 10 dp value is converted to pixels for the popup.
                    sortPopup = new LabelSelectPopup(context, adapter, ScreenUtil.dip2px(context, 10.0F));
                    sortPopup.setListener(new LabelSelectPopup.LabelSelectListener() {
                        @Override
                        public void onLabelSelected(CommonLabelBean labelBean) {
                            if (labelBean != null) {
                                sortText.setText(labelBean.labelValue);
                                // The picked label's key is mapped to a ShopSort, then the list
                                // reloads from page one.
                                sort = ShopSort.valueOfType(labelBean.labelKey);
                                onHeaderRefresh();
                            }
                        }
                    });
                }
                // Below Android N, the popup is anchored as a drop-down. On N and later, it is
                // placed at sortText's screen position plus its height. Example: sortText at y=300
                // with height 48 puts the popup at y=348.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    sortPopup.showAsDropDown(sortText);
                } else {
                    int[] location = new int[2];
                    sortText.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    sortPopup.showAtLocation(sortText, Gravity.NO_GRAVITY, x,
                            y + sortText.getHeight());
                }
                break;
        }
    }

    @Override
    public void showShopList(ShopListResult shopListResult) {
        // Both indicators are stopped, whichever gesture started the request.
        refreshView.refreshComplete();
        refreshView.loadMoreComplete();
        if (shopListResult != null && shopListResult.shopListData != null) {
            if (shopListResult.shopListData.getShopListPageInfo() != null) {
                ShopListPageInfo pageInfo = shopListResult.shopListData.getShopListPageInfo();
                // Example: now_page 2 of total_page 5 enables pull-load; 5 of 5 disables it. With
                // no page info, the previous setting stays.
                if (pageInfo.getNow_page() < pageInfo.getTotal_page()) {
                    refreshView.setPullLoadEnable(true);
                } else {
                    refreshView.setPullLoadEnable(false);
                }
            }
            // Goes through setupAdapter, where pageIndex decides between replacing and appending.
            showList(shopListResult.shopListData.getShopInfoList());
            // filterInfo is taken from a response only while it is null. Later responses do not
            // overwrite selections made on the filter screen.
            if (filterInfo == null) {
                filterInfo = shopListResult.filterInfo;
                ShopFilterBuilder.fillFilterInfo(shopType, filterInfo);
            }
        }
    }

    @Override
    public void showList(List<ShopInfo> data) {
        // A null or empty list hides the grid and shows the empty view, whatever page was
        // requested.
        if (data != null && !data.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setupAdapter(data);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return ShopListFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled filter screen leaves the filters and list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityCodes.CODE_1801:
                    if (data != null) {
                        filterInfo = (FilterInfo) data.getSerializableExtra("filter_info");
                        onHeaderRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPullDownStart() {
        // The refresh-time text is keyed by this page's name.
        refreshView.setRefreshTime(RefreshTimeUtil.getRefreshTimeText(context, getPageName()));
    }

    @Override
    public void onHeaderRefresh() {
        // Page one, so the next showList replaces the grid rather than appending.
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onFooterLoadMore() {
        // Raised before the request, so the response is bound as an appended page.
        pageIndex++;
        requestList();
    }

    @Override
    public void setPresenter(ShopListContract.ShopListPresenter presenter) {

    }

}
