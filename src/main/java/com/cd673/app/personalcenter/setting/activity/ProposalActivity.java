/*
 * Feedback screen with two swipeable tabs, one ProposalFragment for suggestions and one for
 * problems, with tab titles taken from the proposal string array.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.personalcenter.setting.fragment.ProposalFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class ProposalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_proposal;
    }

    /**
     * No extras or saved state are read.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        PagerSlidingTabStrip tabs = findViewById(R.id.pager_tabs);
        ViewPager pager = findViewById(R.id.viewPager);

        // The pages are ordered suggestion then problem, and the titles in R.array.proposal are
        // matched to them by position, so both must keep the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ProposalFragment.newInstance(ProposalFragment.TYPE_SUGGESTION));
        fragmentList.add(ProposalFragment.newInstance(ProposalFragment.TYPE_PROBLEM));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                fragmentList, getResources().getStringArray(R.array.proposal));
        pager.setAdapter(adapter);

        // Bound after setAdapter, once the pager has its pages.
        tabs.setViewPager(pager);

    }

    @Override
    protected String getPageName() {
        return ProposalActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
