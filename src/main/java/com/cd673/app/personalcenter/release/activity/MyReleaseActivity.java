/*
 * Shows two pages in a ViewPager with a tab strip above them, the first holding
 * ShopReleaseFragment and the second DemandReleaseFragment. Everything is set up in initView; the
 * screen reads nothing from its intent.
 */
package com.cd673.app.personalcenter.release.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.personalcenter.release.fragment.DemandReleaseFragment;
import com.cd673.app.personalcenter.release.fragment.ShopReleaseFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布：我的商品、我的需求两页
 */
public class MyReleaseActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        PagerSlidingTabStrip tabs = findView(R.id.pager_tabs);
        ViewPager viewPager = findView(R.id.viewPager);
        // 页面顺序与 R.array.my_release 的标题一致
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShopReleaseFragment());
        fragments.add(new DemandReleaseFragment());
        // The adapter takes the fragment list and the titles from R.array.my_release, so the array
        // needs an entry for each of the two pages.
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments, getResources()
                .getStringArray(R.array.my_release)));
        // The strip is attached after the pager already has its adapter.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected String getPageName() {
        return MyReleaseActivity.class.getSimpleName();
    }
}
