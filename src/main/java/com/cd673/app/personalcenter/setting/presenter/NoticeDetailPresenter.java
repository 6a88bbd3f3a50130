/*
 * Loads a notice's content for NoticeDetailActivity. loadArticleList shows progress and asks
 * HelpApi for the notice with the given id. The per-call handler hides progress, then either
 * parses the reply into HelpInfoDetail objects for the view or passes the failure on to
 * ResponseHandler.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.HelpApi;
import com.cd673.app.personalcenter.setting.contract.ArticleListContract;
import com.cd673.app.personalcenter.setting.bean.HelpInfoDetail;

import zuo.biao.library.util.JsonUtil;

/**
 * Each loadArticleList call carries its own anonymous handler, which makes the request type 0
 * irrelevant for routing.
 */
public class NoticeDetailPresenter implements ArticleListContract.ArticleListPresenter {

    /**
     * Passed both to HelpApi and to each new ResponseHandler.
     */
    private Context context;
    private ArticleListContract.ArticleListView view;

    public NoticeDetailPresenter(Context context, ArticleListContract.ArticleListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadArticleList(String id) {
        // Shown here and hidden in both branches of the handler, so every reply ends the progress
        // state.
        view.showProgress();
        HelpApi.loadNoticeInfo(context, id, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                // Progress is hidden before the result reaches the view.
                view.hideProgress();
                // The reply is parsed as a JSON array of HelpInfoDetail. The view itself handles a
                // null or empty result.
                view.showArticleList(JsonUtil.parseArray(result, HelpInfoDetail.class));
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                // Error handling beyond hiding progress stays with ResponseHandler.
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The tag uses the outer class, since getSimpleName of an anonymous class returns
                // an empty string.
                return NoticeDetailPresenter.class.getSimpleName();
            }
        });
    }
}
