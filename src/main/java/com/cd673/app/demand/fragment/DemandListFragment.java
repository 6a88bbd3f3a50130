/*
 * Shows a paged, two-column list of demands for one shop type. The list is narrowed by keywords, a
 * filter, a sort and a recommend flag, all held in fields. Each change to the filter, sort or
 * recommend flag goes through onHeaderRefresh, which resets pageNum to 1 and calls loadData;
 * pull-up load-more increments pageNum first. The presenter's answer reaches
 * showList(DemandListResult), which turns load-more on or off from the page info and passes the
 * rows to showList(List). There, bindData replaces the adapter data on page 1 and appends on later
 * pages. The filter comes first from the server result and later from DemandFilterActivity,
 * returned under request code 1801.
 */
package com.cd673.app.demand.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerFragment;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.common.adapter.MenuAdapter;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.BaseFilterActivity;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.view.LabelSelectPopup;
import com.cd673.app.demand.DemandFilterHelper;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.demand.activity.DemandFilterActivity;
import com.cd673.app.demand.adapter.DemandListAdapter;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.demand.bean.DemandListPageInfo;
import com.cd673.app.demand.bean.DemandListResult;
import com.cd673.app.demand.bean.DemandSort;
import com.cd673.app.demand.contract.DemandListContract;
import com.cd673.app.demand.presenter.DemandListPresenter;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.view.pulltorefresh.PullToRefreshView;
import com.cd673.app.view.pulltorefresh.RefreshTimeUtil;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;

/**
 * 需求列表
 */
public class DemandListFragment extends BaseRecyclerFragment<DemandInfo, RecyclerView, DemandListAdapter.DemandViewHolder, DemandListAdapter>
        implements View.OnClickListener, DemandListContract.View, PullToRefreshView.OnRefreshListener {

    /**
     * Keyword variant. initData reads both values back, and the one-argument variant below leaves
     * keyWords null.
     */
    public static DemandListFragment newInstance(ShopType shopType, String keyWords) {
        DemandListFragment fragment = new DemandListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DemandKeys.KEY_SHOP_TYPE, shopType);
        bundle.putSerializable(DemandKeys.KEY_DEMAND_WORDS, keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DemandListFragment newInstance(ShopType shopType) {
        DemandListFragment fragment = new DemandListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DemandKeys.KEY_SHOP_TYPE, shopType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private NestedScrollView scrollView;
    private View emptyView;
    private View topButton;

    private TextView sortView;
    private LabelSelectPopup sortPopup;

    private DemandListContract.Presenter presenter;

    /**
     * Set only from arguments or saved state, and sent with every page request.
     */
    private String keyWords;
    /**
     * Follows the recommend checkbox. initView hides that box, so the flag stays false unless the
     * box is made visible.
     */
    private boolean recommendChecked;
    /**
     * Null until the first result arrives or the filter screen returns one. loadData turns it into
     * the filter key through DemandFilterHelper.buildFilterKey.
     */
    private FilterInfo filterInfo;

    /**
     * Page number sent as curpage. A value of 1 also tells bindData to replace rather than append.
     */
    protected int pageNum = 1;

    private PullToRefreshView refreshView;

    /**
     * Default used when neither saved state nor arguments exist.
     */
    private ShopType shopType = ShopType.TMALL;
    private DemandSort sort = DemandSort.DEFAULT;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list_refresh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Saved state takes precedence over arguments, so a recreated fragment keeps the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            shopType = (ShopType) savedInstanceState.getSerializable(DemandKeys.KEY_SHOP_TYPE);
            keyWords = savedInstanceState.getString(DemandKeys.KEY_DEMAND_WORDS);
        } else if (getArguments() != null) {
            shopType = (ShopType) getArguments().getSerializable(DemandKeys.KEY_SHOP_TYPE);
            keyWords = getArguments().getString(DemandKeys.KEY_DEMAND_WORDS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only shop type and keywords survive recreation. Sort goes back to DEFAULT, filterInfo to
        // null and pageNum to 1.
        outState.putSerializable(DemandKeys.KEY_SHOP_TYPE, shopType);
        outState.putString(DemandKeys.KEY_DEMAND_WORDS, keyWords);
    }

    @Override
    public void initView() {
        recyclerView = findView(R.id.rvBaseRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = findView(R.id.empty, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MainTabActivity.newIntent(context, 1));
            }
        });

        refreshView = findView(R.id.pull_refresh_view);
        refreshView.enablePullRefresh();
        // Pull-up loading starts disabled; showList(DemandListResult) turns it on only while more
        // pages remain.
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

        scrollView = findView(R.id.scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the scroll offset reaches one screen height
                // and hides below it. For example, a scrollY of 1920 against a screen height of
                // 1920 shows it, and 1919 hides it.
                if (scrollY >= ScreenUtil.getScreenHeight(context)) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });

        sortView = findView(R.id.tv_sort, this);

        CheckBox recommendView = findView(R.id.cb_recommend);
        recommendView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendChecked = isChecked;
                // Each toggle reloads from page 1, so rows from the two states are never mixed.
                onHeaderRefresh();
            }
        });

        recommendView.setVisibility(View.GONE);
        findView(R.id.img_filter, this);

        presenter = new DemandListPresenter(context, this);
        // The first load goes through onHeaderRefresh, so it starts on page 1 like every refresh.
        onHeaderRefresh();
    }

    private void loadData() {
        // Every request sends the full current state, so any field change takes effect on the next
        // load.
        presenter.loadList(context, pageNum, shopType, recommendChecked, DemandFilterHelper.buildFilterKey(filterInfo), sort, keyWords);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_filter: {
                // Request code 1801 must match the case in onActivityResult. The current
                // filterInfo is passed along to the filter screen.
                startActivityForResult(DemandFilterActivity.createIntent(context, DemandFilterActivity.class, shopType, filterInfo), 1801);
                break;
            }
            case R.id.tv_sort: {
                // The popup and its MenuAdapter are built on the first tap and reused afterwards.
                if (sortPopup == null) {
                    MenuAdapter adapter = new MenuAdapter(context);
                    adapter.setData(DemandFilterHelper.getSortLabels());
                    sortPopup = new LabelSelectPopup(context, adapter, ScreenUtil.dip2px(context, 10.0F));
                    sortPopup.setListener(new LabelSelectPopup.LabelSelectListener() {
                        @Override
                        public void onLabelSelected(CommonLabelBean label) {
                            // A choice updates the label text, maps the label key to a DemandSort
                            // and reloads from page 1. A null label changes nothing.
                            if (label != null) {
                                sortView.setText(label.labelValue);
                                sort = DemandSort.valueOfType(label.labelKey);
                                onHeaderRefresh();
                            }
                        }
                    });
                }
                // Below Android N the popup drops down from sortView. From N on, its screen
                // position is computed and it is placed just under the view: a view at (40, 300)
                // that is 120 high gets the popup at (40, 420).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    sortPopup.showAsDropDown(sortView);
                } else {
                    int[] location = new int[2];
                    sortView.getLocationOnScreen(location);
                    int startX = location[0];
                    int startY = location[1];
                    sortPopup.showAtLocation(sortView, Gravity.NO_GRAVITY, startX, startY + sortView.getHeight());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showList(List<DemandInfo> demandList) {
        // A null or empty list shows the empty view and returns before the adapter is touched, so
        // the adapter keeps its earlier rows.
        if (demandList == null || demandList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        setupAdapter(demandList);
    }

    /**
     * Gives BaseRecyclerFragment a provider. Its getAdapter builds a new adapter whose item click
     * opens the detail screen, and its bindData fills that adapter with this page's rows.
     */
    protected void setupAdapter(final List<DemandInfo> demandList) {
        setAdapterProvider(new AdapterProvider() {
            @Override
            public DemandListAdapter getAdapter() {
                adapter = new DemandListAdapter(context);
                adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int adapterPosition) {
                        DemandInfo item = adapter.getItem(adapterPosition);
                        if (item != null) {
                            toActivity(DemandDetailActivity.newIntent(context, item.demand_num));
                        }
                    }
                });
                return adapter;
            }

            @Override
            public void bindData() {
                // Page 1 replaces the rows and later pages append. For example, after pages 1 and
                // 2 of 10 rows each, the grid holds 20.
                if (pageNum == 1) {
                    adapter.setData(demandList);
                } else {
                    adapter.addData(demandList);
                }
            }
        });
    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void setPresenter(DemandListContract.Presenter presenter) {

    }

    @Override
    public void showList(DemandListResult result) {
        // Both indicators are stopped before the null check, so a null result still ends any
        // refresh or load-more animation.
        refreshView.refreshComplete();
        refreshView.loadMoreComplete();
        if (result == null || result.demand_list == null) {
            return;
        }

        if (result.demand_list.page != null) {
            DemandListPageInfo pageInfo = result.demand_list.page;
            // Load-more stays on while pages remain: now_page 2 of total_page 5 enables it, and 5
            // of 5 disables it. Without page info, the previous setting is kept.
            if (pageInfo.now_page < pageInfo.total_page) {
                refreshView.setPullLoadEnable(true);
            } else {
                refreshView.setPullLoadEnable(false);
            }
        }

        showList(result.demand_list.data);

        // Only the first filterInfo from the server is taken and prepared by fillFilters for this
        // shop type. Once filterInfo is set, later results never overwrite it.
        if (this.filterInfo == null) {
            this.filterInfo = result.filterInfo;
            DemandFilterHelper.fillFilters(shopType, filterInfo);
        }
    }

    @Override
    public void onPullDownStart() {
        refreshView.setRefreshTime(RefreshTimeUtil.getRefreshTimeText(context, getPageName()));
    }

    @Override
    public void onHeaderRefresh() {
        // Reset before loading so that bindData replaces rather than appends.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onFooterLoadMore() {
        // Incremented before the request, so the response is bound as the next page and appended.
        pageNum++;
        loadData();
    }

    @Override
    protected String getPageName() {
        return DemandListFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current filter and list as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1801:{
                if (data == null) {
                    return;
                }
                // The returned FilterInfo replaces the current one, and the list reloads from page
                // 1 with its key.
                filterInfo = (FilterInfo) data.getSerializableExtra(BaseFilterActivity.FILTER_INFO_KEY);
                onHeaderRefresh();
                break;
            }
            default:
                break;
        }
    }

}
