/*
 * Loads the help questions for a question type and search key. Each call shows progress and sends
 * one HelpApi request with its own anonymous ResponseHandler, so the code 0 needs no dispatch.
 * Success hides progress and parses the reply as an array of HelpInfoList. Failure hides progress
 * before the inherited handling runs.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.HelpApi;
import com.cd673.app.personalcenter.setting.contract.HelpListContract;
import com.cd673.app.personalcenter.setting.bean.HelpInfoList;

import zuo.biao.library.util.JsonUtil;

public class HelpListPresenter implements HelpListContract.HelpListPresenter {

    private Context context;
    private HelpListContract.HelpListView view;

    public HelpListPresenter(Context context, HelpListContract.HelpListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadHelpList(String questionType, String searchKey) {
        view.showProgress();
        // Both filters go to HelpApi as given; empty or null values are not checked here.
        HelpApi.loadQuestions(context, questionType, searchKey, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                view.showHelpList(JsonUtil.parseArray(result, HelpInfoList.class));
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return HelpListPresenter.class.getSimpleName();
            }
        });
    }
}
