/*
 * Hosts a two-tab pager. The first page switches between fast login and password login, and
 * registration is always the second page. initView creates all three fragments once and shows fast
 * login. showFastLogin and showCommonLogin refill the shared fragment list, build a new adapter
 * with titles from R.array.login, and rebind the tab strip. A successful password reset (request
 * 1002) is forwarded to the password-login fragment.
 */
package com.cd673.app.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.login.fragment.CommonLoginFragment;
import com.cd673.app.login.fragment.FastLoginFragment;
import com.cd673.app.login.fragment.RegisterFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    private CommonLoginFragment commonLoginFragment;
    private RegisterFragment registerFragment;

    private FastLoginFragment fastLoginFragment;

    /**
     * Reused by both show methods: cleared and refilled so it always holds exactly two pages.
     */
    private ArrayList<Fragment> fragments;
    private PagerFragmentAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tabStrip = findViewById(R.id.pager_tabs);
        viewPager = findViewById(R.id.viewPager);

        fragments = new ArrayList<>();
        commonLoginFragment = CommonLoginFragment.newInstance();

        fastLoginFragment = FastLoginFragment.newInstance();
        registerFragment = RegisterFragment.newInstance();

        // Fast login is the page shown first.
        showFastLogin();
    }

    /**
     * Puts the password-login fragment in the first slot, alongside the same registration
     * fragment.
     */
    public void showCommonLogin() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(commonLoginFragment);
        fragments.add(registerFragment);

        // A new adapter is made on each switch; the tab strip is rebound only after the pager has
        // it.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.login));
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    public void showFastLogin() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(fastLoginFragment);
        fragments.add(registerFragment);

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.login));
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * 密码登录页标题右侧：切换到快捷登录
     */
    public void onCommonLoginRightClick() {
        showFastLogin();
    }

    /**
     * 快捷登录页标题右侧：切换到密码登录
     */
    public void onFastLoginRightClick() {
        showCommonLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 重设密码成功
                case 1002:
                    // Forwarded to the password-login fragment even when fast login is the page on
                    // screen.
                    if (commonLoginFragment != null) {
                        commonLoginFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }

    }

    @Override
    protected String getPageName() {
        return LoginActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
