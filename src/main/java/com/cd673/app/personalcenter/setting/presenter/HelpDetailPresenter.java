/*
 * Loads the details of one help entry. Each loadHelpDetails call shows progress and hands HelpApi
 * a fresh anonymous ResponseHandler, so no request-code switch is needed and 0 is sent as the
 * code. The handler hides progress on either outcome. On success it parses the reply as an array
 * of HelpInfoDetail for the view.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.HelpApi;
import com.cd673.app.personalcenter.setting.contract.HelpDetailContract;
import com.cd673.app.personalcenter.setting.bean.HelpInfoDetail;

import zuo.biao.library.util.JsonUtil;

public class HelpDetailPresenter implements HelpDetailContract.HelpDetailPresenter {

    private Context context;
    private HelpDetailContract.HelpDetailView view;

    public HelpDetailPresenter(Context context, HelpDetailContract.HelpDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadHelpDetails(String helpId) {
        view.showProgress();
        HelpApi.loadQuestionInfo(context, helpId, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                view.showHelpDetails(JsonUtil.parseArray(result, HelpInfoDetail.class));
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The tag names the outer presenter, since the anonymous class's own simple name
                // is empty.
                return HelpDetailPresenter.class.getSimpleName();
            }
        });
    }
}
