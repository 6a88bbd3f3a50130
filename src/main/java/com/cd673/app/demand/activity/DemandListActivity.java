/*
 * Shows demand lists in four swipeable tabs, one fragment per shop type, with back, search and
 * customer-service buttons. The launch intent chooses the opening tab, and the search button opens
 * the search screen for the shop type of the tab on screen. Tab order is fixed in three places
 * that must stay in step: the fragments list, the demand_list string array of titles, and
 * getCurrentShopType.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.CustomerService;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.fragment.DemandListFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求列表界面
 */

public class DemandListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by newIntent and initData.
     */
    private static final String TAB_POSITION_KEY = "tab_position";

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private int tabPosition;

    public static Intent newIntent(Context context, int tabPosition) {
        Intent intent = new Intent(context, DemandListActivity.class);
        intent.putExtra(TAB_POSITION_KEY, tabPosition);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra falls back to the first tab, index 0.
            tabPosition = getIntent().getIntExtra(TAB_POSITION_KEY, 0);
        }
    }

    @Override
    public void initView() {
        findView(R.id.rl_back, this);
        findView(R.id.tv_search, this);
        findView(R.id.rl_msg, this);

        tabStrip = findView(R.id.pager_tabs);
        viewPager = findView(R.id.viewPager);

        // The order of these fragments sets each tab's index: 0 TMALL, 1 TAOBAO, 2 JD, 3 OTHERS.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DemandListFragment.newInstance(ShopType.TMALL));
        fragments.add(DemandListFragment.newInstance(ShopType.TAOBAO));
        fragments.add(DemandListFragment.newInstance(ShopType.JD));
        fragments.add(DemandListFragment.newInstance(ShopType.OTHERS));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, getResources()
                .getStringArray(R.array.demand_list));
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        // Selecting the start tab must come after setAdapter, since the pager has no pages before
        // it has an adapter.
        viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                toActivity(DemandSearchActivity.createIntent(this, DemandSearchActivity.class,
                        getCurrentShopType()));
                break;
            case R.id.rl_msg:
                CustomerService.openCustomerServiceQq(this, "5");
                break;
        }
    }

    /**
     * Maps the pager index back to its shop type in the same order as the fragments list; any
     * index outside 0 to 3 returns null.
     */
    private ShopType getCurrentShopType() {
        ShopType shopType = null;

        switch (viewPager.getCurrentItem()) {
            case 0:
                shopType = ShopType.TMALL;
                break;
            case 1:
                shopType = ShopType.TAOBAO;
                break;
            case 2:
                shopType = ShopType.JD;
                break;
            case 3:
                shopType = ShopType.OTHERS;
                break;
        }

        return shopType;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandListActivity.class.getSimpleName();
    }
}
