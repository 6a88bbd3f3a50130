/*
 * Declares the article list view and presenter; the presenter loads articles for a noticeId
 * string, and the view receives them as HelpInfoDetail items with a title and text.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.HelpInfoDetail;

import java.util.List;

public interface ArticleListContract {

    interface ArticleListView extends MvpView<ArticleListPresenter> {
        void showArticleList(List<HelpInfoDetail> articleList);
    }

    interface ArticleListPresenter extends Presenter {
        void loadArticleList(String noticeId);
    }
}
