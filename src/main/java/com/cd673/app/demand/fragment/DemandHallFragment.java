/*
 * Shows the demand hall: a configurable banner and title bar, a recommend grid and three category
 * grids, each with its own DemandListAdapter. initView builds the views and adapters first, then
 * creates the DemandHallPresenter and asks it to load, so showHall always has adapters to write
 * into. Pull-down refresh reloads the whole hall, while the refresh icon calls loadRecommend;
 * showDemandList replaces only the recommend grid. The latest non-null hall result is kept so that
 * a tap on the banner can open its URL. Tapping an item in any grid opens the detail screen for
 * that item's demand number.
 */
package com.cd673.app.demand.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.demand.activity.DemandListActivity;
import com.cd673.app.demand.activity.DemandSearchActivity;
import com.cd673.app.demand.adapter.DemandListAdapter;
import com.cd673.app.demand.bean.DemandHallCate;
import com.cd673.app.demand.bean.DemandHallResult;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.demand.contract.DemandHallContract;
import com.cd673.app.demand.presenter.DemandHallPresenter;
import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.pulltorefresh.PullToRefreshView;
import com.cd673.app.view.pulltorefresh.RefreshTimeUtil;

import java.util.List;

/**
 * 需求大厅
 */
public class DemandHallFragment extends BaseFragment implements View.OnClickListener, DemandHallContract.View,
        PullToRefreshView.OnRefreshListener {

    public static DemandHallFragment newInstance() {
        return new DemandHallFragment();
    }

    /**
     * Title bar whose background color comes from the hall config when one is given.
     */
    private RelativeLayout titleLayout;

    private TextView publishView;
    private TextView titleView;

    /**
     * Banner image. It is hidden when a result has no config, and tapping it opens the config URL.
     */
    private ImageView adView;

    private PullToRefreshView refreshView;

    /**
     * Also the target of showDemandList, so the recommend grid can change without reloading the
     * category grids.
     */
    private DemandListAdapter recommendAdapter;
    private DemandListAdapter tmallAdapter;
    private DemandListAdapter tbAdapter;
    private DemandListAdapter otherAdapter;

    /**
     * Created in initView. setPresenter does nothing, so this field is the only presenter
     * reference in use.
     */
    private DemandHallContract.Presenter presenter;
    /**
     * Last non-null result passed to showHall. It stays null until the first load finishes, and
     * onClick checks it before opening the banner link.
     */
    private DemandHallResult hallResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_hall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        titleLayout = findView(R.id.rl_title);

        publishView = findView(R.id.tv_publish, this);
        titleView = findView(R.id.tv_title);
        findView(R.id.img_search, this);

        adView = findView(R.id.img_ad, this);

        refreshView = findView(R.id.pull_refresh_view);
        // Only pull-down refresh is enabled. Nothing on this screen is paged, so footer loading
        // stays off.
        refreshView.enablePullRefresh();
        refreshView.disablePullLoad();
        refreshView.setRefreshListener(this);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setHeaderTextColor(context.getResources().getColor(R.color.black_27));
        // The refresh icon is separate from pull-down refresh: in onClick it triggers only
        // loadRecommend.
        findView(R.id.img_refresh, this);

        RecyclerView recommendView = findView(R.id.rv_recommend);
        // Two-column grid with nested scrolling turned off, so it does not join in nested
        // scrolling with its parent. The three category grids below repeat this setup.
        recommendView.setLayoutManager(new GridLayoutManager(context, 2));
        recommendView.setNestedScrollingEnabled(false);
        recommendAdapter = new DemandListAdapter(context);
        recommendView.setAdapter(recommendAdapter);
        setItemClickListener(recommendAdapter);

        // Each "more" icon opens DemandListActivity with the number passed in onClick.
        findView(R.id.img_tm_more, this);
        RecyclerView tmallView = findView(R.id.rv_tmall);
        tmallView.setLayoutManager(new GridLayoutManager(context, 2));
        tmallView.setNestedScrollingEnabled(false);
        tmallAdapter = new DemandListAdapter(context);
        tmallView.setAdapter(tmallAdapter);
        setItemClickListener(tmallAdapter);

        findView(R.id.img_tb_more, this);
        RecyclerView tbView = findView(R.id.rv_tb);
        tbView.setLayoutManager(new GridLayoutManager(context, 2));
        tbView.setNestedScrollingEnabled(false);
        tbAdapter = new DemandListAdapter(context);
        tbView.setAdapter(tbAdapter);
        setItemClickListener(tbAdapter);

        findView(R.id.img_other_more, this);
        RecyclerView otherView = findView(R.id.rv_other);
        otherView.setLayoutManager(new GridLayoutManager(context, 2));
        otherView.setNestedScrollingEnabled(false);
        otherAdapter = new DemandListAdapter(context);
        otherView.setAdapter(otherAdapter);
        setItemClickListener(otherAdapter);

        // The presenter is created only after every adapter exists, because showHall writes
        // straight into them.
        presenter = new DemandHallPresenter(context, this);
        presenter.loadHall();
    }

    /**
     * Shared click wiring. It looks up the tapped item in the same adapter it is attached to and
     * ignores positions that have no item.
     */
    private void setItemClickListener(final DemandListAdapter adapter) {
        adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                DemandInfo demand = adapter.getItem(adapterPosition);
                if (demand == null) {
                    return;
                }
                toActivity(DemandDetailActivity.newIntent(context, demand.demand_num));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search: {
                // Search always opens with the TMALL shop type, whichever grid the user was
                // viewing.
                toActivity(DemandSearchActivity.createIntent(context, DemandSearchActivity.class, ShopType.TMALL));
                break;
            }
            case R.id.img_refresh: {
                presenter.loadRecommend();
                break;
            }
            case R.id.tv_publish: {
                // Publishing is handed to SettingsStore rather than started from this fragment.
                SettingsStore.getInstance(context).openDemandPublishPage();
                break;
            }
            case R.id.img_tm_more: {
                toActivity(DemandListActivity.newIntent(context, 0));
                break;
            }
            case R.id.img_tb_more: {
                toActivity(DemandListActivity.newIntent(context, 1));
                break;
            }
            case R.id.img_other_more: {
                toActivity(DemandListActivity.newIntent(context, 3));
                break;
            }
            case R.id.img_ad: {
                // The banner opens only when result, config and configInfo are all present.
                // Returning here has the same effect as break.
                if (hallResult == null || hallResult.config == null || hallResult.config.configInfo == null) {
                    return;
                }
                toActivity(WebViewActivity.newIntent(context, "", hallResult.config.configInfo.url));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setPresenter(DemandHallContract.Presenter presenter) {

    }

    @Override
    public void showHall(DemandHallResult result) {
        // The refresh indicator is stopped before the null check, so a null result still ends the
        // pull-down animation.
        refreshView.refreshComplete();
        if (result == null) {
            return;
        }
        hallResult = result;
        // Without config the banner is hidden. With config, the image, background color and font
        // color are each applied only when their value is non-empty; otherwise the layout's
        // defaults stay.
        if (result.config == null || result.config.configInfo == null) {
            adView.setVisibility(View.GONE);
        } else {
            if (adView != null && !TextUtils.isEmpty(result.config.configInfo.img)) {
                loadImage(adView, result.config.configInfo.img);
            }
            if (titleLayout != null && !TextUtils.isEmpty(result.config.configInfo.background_color)) {
                // Color strings such as "#1A1A1A" are turned into color ints by Color.parseColor.
                titleLayout.setBackgroundColor(Color.parseColor(result.config.configInfo.background_color));
            }
            if (!TextUtils.isEmpty(result.config.configInfo.font_color)) {
                if (publishView != null) {
                    publishView.setTextColor(Color.parseColor(result.config.configInfo.font_color));
                }
                if (titleView != null) {
                    titleView.setTextColor(Color.parseColor(result.config.configInfo.font_color));
                }
            }
        }

        // Each list is applied only when present, so a missing list leaves whatever that grid
        // showed before.
        if (result.recommend != null) {
            recommendAdapter.setData(result.recommend);
        }

        if (result.demandCate != null) {
            DemandHallCate cate = result.demandCate;
            if (cate.tm != null) {
                tmallAdapter.setData(cate.tm);
            }
            if (cate.tb != null) {
                tbAdapter.setData(cate.tb);
            }
            if (cate.qt != null) {
                otherAdapter.setData(cate.qt);
            }
        }
    }

    /**
     * Replaces only the recommend grid and leaves the banner and category grids as they are.
     * Unlike showHall, it does not stop the refresh indicator.
     */
    @Override
    public void showDemandList(List<DemandInfo> demandList) {
        recommendAdapter.setData(demandList);
    }

    @Override
    public void onHeaderRefresh() {
        // Pull-down reloads the whole hall, including config and every grid.
        presenter.loadHall();
    }

    @Override
    public void onFooterLoadMore() {
    }

    @Override
    public void onPullDownStart() {
        // Shows the last refresh time, looked up by RefreshTimeUtil under this page's name.
        refreshView.setRefreshTime(RefreshTimeUtil.getRefreshTimeText(context, getPageName()));
    }

    @Override
    protected String getPageName() {
        // Passed to RefreshTimeUtil in onPullDownStart as this page's name.
        return DemandHallFragment.class.getSimpleName();
    }
}
