/*
 * Hot words for demand search: SearchHotWordsPresenter loads them, and DemandSearchActivity
 * ignores a null result.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.common.search.SearchHotWordsResult;

/**
 * 需求搜索
 */

public interface DemandSearchContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadHotWords();

    }

    interface View extends MvpView<Presenter> {

        void showHotWords(SearchHotWordsResult result);

    }

}
