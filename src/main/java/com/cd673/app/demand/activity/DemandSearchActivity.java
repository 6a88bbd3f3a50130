/*
 * Demand search page built on BaseSearchActivity, filling in the hooks the base calls for
 * searching, hot words, search type and customer service. A search opens
 * DemandSearchResultActivity with the chosen shop type and keywords. Hot words load through a
 * presenter that is created on the first request, and they come back in showHotWords, which turns
 * them into labels for hotAdapter.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.view.View;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.search.BaseSearchActivity;
import com.cd673.app.common.search.SearchHotWordsResult;
import com.cd673.app.common.search.SearchUtils;
import com.cd673.app.demand.contract.DemandSearchContract;
import com.cd673.app.demand.presenter.SearchHotWordsPresenter;

/**
 * 需求搜索
 */
public class DemandSearchActivity extends BaseSearchActivity implements View.OnClickListener, DemandSearchContract.View {

    private DemandSearchContract.Presenter presenter;

    @Override
    protected void doSearch(ShopType shopType, String keyWords) {
        toActivity(DemandSearchResultActivity.createIntent(this, DemandSearchResultActivity.class, shopType, keyWords));
    }

    @Override
    protected void loadHotWords() {
        // Created lazily so that repeated loadHotWords calls reuse one presenter.
        if (presenter == null) {
            presenter = new SearchHotWordsPresenter(this, this);
        }
        presenter.loadHotWords();
    }

    @Override
    protected SearchUtils.SearchType getSearchType() {
        return SearchUtils.SearchType.DEMAND;
    }

    @Override
    protected void openService() {
        // Uses the same argument as DemandSearchResultActivity.openService.
        CustomerService.openCustomerServiceQq(this, "5");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showHotWords(SearchHotWordsResult result) {
        // A null result leaves whatever hot words are already shown.
        if (result != null) {
            hotAdapter.setData(SearchUtils.getInstance(this).toLabelBeans(result.hotWordsInfos));
        }
    }

    /**
     * Empty, because loadHotWords creates the presenter.
     */
    @Override
    public void setPresenter(DemandSearchContract.Presenter presenter) {
    }

    @Override
    protected String getPageName() {
        return DemandSearchActivity.class.getSimpleName();
    }
}
