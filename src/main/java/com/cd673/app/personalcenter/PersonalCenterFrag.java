/*
 * Shows the personal center: a header with user info, an asset panel, an optional banner and a
 * two-column grid of shops, all in a pull-to-refresh scroll view. initView builds the views and
 * creates PersonalCenterPresenter, whose attach loads both user info and center data. The replies
 * come back through showPersonalInfo and showPersonalCenter, and each one ends the refresh.
 * Pull-to-refresh, the settings screen's result and EventBus PersonalCenterStub events all trigger
 * reloads, so the fragment registers with EventBus for its whole lifetime.
 */
package com.cd673.app.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerFragment;
import com.cd673.app.base.CustomerService;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.personalcenter.stub.PersonalCenterStub;
import com.cd673.app.personalcenter.setting.activity.SettingActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import com.cd673.app.personalcenter.view.PersonalCenterAssetViewLayout;
import com.cd673.app.personalcenter.view.PersonalCenterHeaderView;
import com.cd673.app.personalcenter.view.PersonalCenterHeaderViewLayout;
import com.cd673.app.shop.activity.ShopDetailActivity;
import com.cd673.app.shop.adapter.ShopListAdapter;
import com.cd673.app.shop.bean.ShopInfo;
import com.cd673.app.view.pulltorefresh.PullToRefreshView;
import com.cd673.app.view.pulltorefresh.RefreshTimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFrag extends BaseRecyclerFragment<ShopInfo, RecyclerView, ShopListAdapter.ShopItemHolder, ShopListAdapter> implements View.OnClickListener,
        PersonalCenterContract.View, PullToRefreshView.OnRefreshListener {

    private PullToRefreshView refreshView;                  // 下拉刷新

    // Header UI
    private PersonalCenterHeaderViewLayout headerView;      // 头部View
    private PersonalCenterAssetViewLayout assetView;        // 资金
    private ImageView adView;
    private TextView nameView;
    private NestedScrollView scrollView;

    /**
     * Set by showPersonalInfo and read by the scroll listener to fill the title name; stays null
     * until the first reply.
     */
    private PersonalInfo personalInfo;
    /**
     * Built in initView and never taken from setPresenter, so every reload goes through this
     * instance.
     */
    private PersonalCenterContract.Presenter presenter;

    public static PersonalCenterFrag newInstance () {
        return new PersonalCenterFrag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        findView(R.id.rl_setting, this);
        findView(R.id.rl_msg, this);

        refreshView = findView(R.id.pull_refresh_view);
        // Pull-down refresh is switched on and load-more is switched off, each both ways, so only
        // onHeaderRefresh fires.
        refreshView.enablePullRefresh();
        refreshView.disablePullLoad();
        refreshView.setRefreshListener(this);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setHeaderTextColor(context.getResources().getColor(R.color.white));

        // The title's screen position is sampled once here, and the array is captured by the
        // scroll listener below.
        final View titleView = findView(R.id.title);
        final int[] location = new int[2];
        titleView.getLocationOnScreen(location);

        nameView = findView(R.id.tv_name);
        scrollView = findView(R.id.scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The name appears once the scroll passes the title's bottom edge: with
                // location[1] = 40 and a height of 60, scrollY 100 shows it and 99 clears it.
                if (scrollY >= location[1] + titleView.getHeight()) {
                    nameView.setText(personalInfo == null ? "" : personalInfo.getUserName());
                } else {
                    nameView.setText("");
                }
            }
        });
        // header
        headerView = findView(R.id.view_header);
        assetView = findView(R.id.view_balance);
        adView = findView(R.id.img_ad);

        recyclerView = findView(R.id.rvBaseRecycler);
        // Nested scrolling is off so that the outer NestedScrollView moves the grid together with
        // the header.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);

        // 初始化数据
        presenter = new PersonalCenterPresenter(context, this);
        // attach starts both loads at once; each reply ends the refresh separately.
        presenter.attach();
    }

    /**
     * Delivered on the main thread; it refreshes only the center data, not the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStubEvent(PersonalCenterStub event) {
        // 重新获取个人中心数据
        presenter.loadPersonalCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_msg:
                // 客服
                CustomerService.openCustomerServiceQq(context, "2");
                break;
            case R.id.rl_setting:
                // 跳转到设置界面
                startActivityForResult(new Intent(context, SettingActivity.class), 1701);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // scrollView is null until initView has run; after that, each resume scrolls back to the
        // top.
        if (scrollView != null)
            scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void showPersonalInfo(PersonalInfo personalInfo) {
        refreshView.refreshComplete();
        this.personalInfo = personalInfo;
        // The header layout's holder is cast so that the user info can be bound to it.
        PersonalCenterHeaderView headerViewHolder = (PersonalCenterHeaderView) headerView.holder;
        headerViewHolder.bindPersonalInfo(personalInfo);
    }
    @Override
    public void showPersonalCenter(PersonalCenterData data) {
        refreshView.refreshComplete();
        // 初始化信息
        headerView.setData(data);
        assetView.setData(data);
        // The banner shows only when data exists and userBanner has text; a null or "" URL hides
        // it with GONE, so it takes no space.
        if (data != null && !TextUtils.isEmpty(data.userBanner)) {
            adView.setVisibility(View.VISIBLE);
            loadImage(adView, data.userBanner);
        } else {
            adView.setVisibility(View.GONE);
        }
        // With null data the shop grid keeps its current contents.
        if (data != null)
            showList(data.getShopInfoList());
    }

    @Override
    public void stopRefreshing() {
        refreshView.refreshComplete();
    }

    @Override
    public void showList(final List<ShopInfo> shopInfoList) {
        // Each call installs a new provider that creates its own ShopListAdapter, stores it in the
        // inherited adapter field, and binds the given list to that same instance.
        setAdapterProvider(new AdapterProvider() {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return createShopAdapter();
            }

            public ShopListAdapter createShopAdapter() {
                adapter = new ShopListAdapter(context);
                adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 跳转到店铺详情
                        ShopInfo shopInfo = adapter.getItem(position);
                        if (shopInfo != null) {
                            toActivity(ShopDetailActivity.newIntent(context, shopInfo.getGoods_num()));
                        }
                    }
                });
                return adapter;
            }

            @Override
            public void bindData() {
                adapter.setData(shopInfoList);
            }
        });
    }

    @Override
    protected String getPageName() {
        return PersonalCenterFrag.class.getSimpleName();
    }

    /**
     * Left empty because the presenter is created in initView.
     */
    @Override
    public void setPresenter(PersonalCenterContract.Presenter presenter) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored. For 1701, a true key_edit_type reloads everything, false
        // clears the header and asset views, and a missing intent does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1701:
                    if (data != null) {
                        boolean isEdited = data.getBooleanExtra("key_edit_type", false);
                        if (isEdited) {
                            presenter.attach();
                        } else {
                            resetPersonalInfo();
                        }
                    }
                    break;
                // Results with this code reload both user info and center data.
                case 1001:
                    presenter.attach();
                    break;
                // Results with this code reload only the center data.
                case 2001:
                    presenter.loadPersonalCenter();
                    break;
            }
        }
    }

    /**
     * Clears what the header and asset views show by binding null; the cached personalInfo field
     * is left as is.
     */
    private void resetPersonalInfo() {
        PersonalCenterHeaderView headerViewHolder = (PersonalCenterHeaderView) headerView.holder;
        headerViewHolder.bindPersonalInfo(null);
        headerView.setData(null);
        assetView.setData(null);
    }

    @Override
    public void onPullDownStart() {
        // The last-refresh text is looked up by page name, so it is the one stored under this
        // fragment's simple class name.
        refreshView.setRefreshTime(RefreshTimeUtil.getRefreshTimeText(context, getPageName()));
    }

    @Override
    public void onHeaderRefresh() {
        // A pull reloads both user info and center data.
        presenter.attach();
    }

    @Override
    public void onFooterLoadMore() {

    }
}
