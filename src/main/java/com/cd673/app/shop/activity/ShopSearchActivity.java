/*
 * Fills in the hooks of BaseSearchActivity for goods search. A submitted query opens
 * ShopSearchResultActivity with the shop type and keywords. Hot words are fetched through
 * SearchHotWordsPresenter, which calls back showHotWords; they are then turned into labels by
 * SearchUtils and shown in the inherited hotAdapter.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.view.View;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.search.BaseSearchActivity;
import com.cd673.app.common.search.SearchHotWordsResult;
import com.cd673.app.common.search.SearchUtils;
import com.cd673.app.shop.contract.SearchHotWordsContract;
import com.cd673.app.shop.presenter.SearchHotWordsPresenter;

/**
 * 商品搜索页面
 */
public class ShopSearchActivity extends BaseSearchActivity implements View.OnClickListener, SearchHotWordsContract.SearchHotWordsView {

    private SearchHotWordsContract.SearchHotWordsPresenter presenter;

    /**
     * 执行搜索
     *
     * @param shopType 商品类型
     * @param keyWords 搜索的关键字
     */
    @Override
    protected void doSearch(ShopType shopType, String keyWords) {
        toActivity(ShopSearchResultActivity.createIntent(this, ShopSearchResultActivity.class, shopType, keyWords));
    }

    /**
     * 加载热门搜索词
     */
    @Override
    protected void loadHotWords() {
        // The presenter is created on first use and reused for later loads.
        if (presenter == null) {
            presenter = new SearchHotWordsPresenter(this, this);
        }
        presenter.loadHotWords();
    }

    /**
     * 获取搜索类型
     *
     * @return 搜索类型
     */
    @Override
    protected SearchUtils.SearchType getSearchType() {
        return SearchUtils.SearchType.SHOP;
    }

    /**
     * 打开客服
     */
    @Override
    protected void openService() {
        CustomerService.openCustomerServiceQq(this, "3");
    }

    /**
     * 显示热门搜索词
     */
    @Override
    public void showHotWords(SearchHotWordsResult searchHotWordsResult) {
        if (searchHotWordsResult != null) {
            // A null result leaves the current hot-word labels unchanged.
            hotAdapter.setData(SearchUtils.getInstance(this).toLabelBeans(searchHotWordsResult.hotWordsInfos));
        }
    }

    /**
     * Does nothing; the presenter is built in loadHotWords instead.
     */
    @Override
    public void setPresenter(SearchHotWordsContract.SearchHotWordsPresenter presenter) {

    }

    @Override
    protected String getPageName() {
        return ShopSearchActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
