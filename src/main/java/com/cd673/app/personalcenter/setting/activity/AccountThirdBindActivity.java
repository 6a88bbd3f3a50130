/*
 * Shows the third-party account binding layout; with empty initView and initData, the screen only
 * inflates activity_third_account_bind and reports its page name.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;

public class AccountThirdBindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_account_bind;
    }

    @Override
    public void initView() {}

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    protected String getPageName() {
        return AccountThirdBindActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
