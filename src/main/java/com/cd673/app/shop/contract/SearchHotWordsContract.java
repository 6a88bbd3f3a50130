/*
 * Pairs a view that shows a SearchHotWordsResult with a presenter whose loadHotWords takes no
 * arguments. The view is typed to this presenter through MvpView.
 */
package com.cd673.app.shop.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.common.search.SearchHotWordsResult;

public interface SearchHotWordsContract {
    interface SearchHotWordsView extends MvpView<SearchHotWordsPresenter> {
        void showHotWords(SearchHotWordsResult hotWordsResult);
    }

    interface SearchHotWordsPresenter extends Presenter {
        void loadHotWords();
    }
}
