/*
 * Loads the help index page. loadHelpIndex shows progress and sends one HelpApi request whose
 * reply goes to an anonymous ResponseHandler made for that call, so the request code 0 is never
 * checked. Success hides progress and parses the reply as a single HelpIndexResult object. Failure
 * hides progress and then falls back to the inherited failure handling.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.HelpApi;
import com.cd673.app.personalcenter.setting.contract.HelpIndexContract;
import com.cd673.app.personalcenter.setting.bean.HelpIndexResult;

import zuo.biao.library.util.JsonUtil;

public class HelpIndexPresenter implements HelpIndexContract.HelpIndexPresenter {

    private Context context;
    private HelpIndexContract.HelpIndexView view;

    public HelpIndexPresenter(Context context, HelpIndexContract.HelpIndexView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Nothing to prepare; the request starts only when loadHelpIndex is called.
     */
    @Override
    public void attach() {

    }



    @Override
    public void loadHelpIndex() {
        view.showProgress();
        HelpApi.loadHelp(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                view.showHelpIndex(JsonUtil.parseObject(result, HelpIndexResult.class));
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return HelpIndexPresenter.class.getSimpleName();
            }
        });
    }
}
