/*
 * Shows the user's vouchers as three VoucherFragment pages for TYPE_ACTIVE, TYPE_USED and
 * TYPE_OVER inside a ViewPager, with tabs drawn by PagerSlidingTabStrip. Tab titles come from the
 * R.array.voucher string array.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;
import com.cd673.app.personalcenter.asset.fragment.VoucherFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        PagerSlidingTabStrip tabs = findViewById(R.id.pager_tabs);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The order of the fragments sets the page order and must match the order of titles in
        // R.array.voucher, since the adapter pairs them by position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VoucherFragment.newInstance(UserVoucher.TYPE_ACTIVE));
        fragments.add(VoucherFragment.newInstance(UserVoucher.TYPE_USED));
        fragments.add(VoucherFragment.newInstance(UserVoucher.TYPE_OVER));
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments, getResources()
                                                              .getStringArray(R.array.voucher)));
        // Bound after the adapter is set, so the strip sees all three pages.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected String getPageName() {
        return VoucherActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return VoucherActivity.this;
    }
}
