/*
 * Shows goods search results by giving BaseSearchResultActivity a ShopListFragment built from the
 * inherited shopType and keyWords. Its search button reopens ShopSearchActivity for the same shop
 * type, and its service button opens customer service.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.search.BaseSearchResultActivity;
import com.cd673.app.shop.fragment.ShopListFragment;

/**
 * 搜索结果界面
 */
public class ShopSearchResultActivity extends BaseSearchResultActivity implements View.OnClickListener {

    @Override
    protected Fragment createFragment() {
        return ShopListFragment.newInstance(shopType, keyWords);
    }

    @Override
    protected void openService() {
        CustomerService.openCustomerServiceQq(this, "3");
    }

    @Override
    protected void openSearch() {
        toActivity(ShopSearchActivity.createIntent(this, ShopSearchActivity.class, shopType));
    }

    @Override
    protected String getPageName() {
        return ShopSearchResultActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
