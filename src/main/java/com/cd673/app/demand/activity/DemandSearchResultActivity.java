/*
 * Result page for a demand search. The base activity hosts the fragment from createFragment, a
 * DemandListFragment built from the inherited shopType and keyWords. Opening search again goes
 * back to DemandSearchActivity with the same shop type.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.search.BaseSearchResultActivity;
import com.cd673.app.demand.fragment.DemandListFragment;

/**
 * 需求搜索结果页
 */
public class DemandSearchResultActivity extends BaseSearchResultActivity implements View.OnClickListener {

    @Override
    protected Fragment createFragment() {
        return DemandListFragment.newInstance(shopType, keyWords);
    }

    @Override
    protected void openService() {
        CustomerService.openCustomerServiceQq(this, "5");
    }

    @Override
    protected void openSearch() {
        toActivity(DemandSearchActivity.createIntent(this, DemandSearchActivity.class, shopType));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandSearchResultActivity.class.getSimpleName();
    }
}
