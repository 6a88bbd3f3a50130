/*
 * Loads the personal center's two data sets and passes them to the view. attach sends both
 * requests, and request codes 1301 and 1701 tell onSuccess which bean to parse and which view
 * method to call. Each request shows the progress, and each reply hides it. On failure, the
 * refresh indicator also stops before ResponseHandler's handling runs.
 */
package com.cd673.app.personalcenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

import zuo.biao.library.util.JsonUtil;

public class PersonalCenterPresenter extends ResponseHandler implements PersonalCenterContract.Presenter {

    private PersonalCenterContract.View view;

    public PersonalCenterPresenter(Context context, PersonalCenterContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {
        // The order gives no ordering of the replies; each one is dispatched by its code as it
        // arrives.
        loadPersonalInfo();
        loadPersonalCenter();
    }

    @Override
    public void loadPersonalInfo() {
        view.showProgress();
        UserApi.loadSettings(context, 1301, this);
    }

    @Override
    public void loadPersonalCenter() {
        view.showProgress();
        PersonalCenterRequest.requestUserIndex(context, 1701, this);
    }

    @Override
    public void onSuccess(int requestCode, String responseJson) {
        view.hideProgress();
        // Replies with any other code are dropped after the progress has been hidden.
        switch (requestCode) {
            case 1301:
                view.showPersonalInfo(JsonUtil.parseObject(responseJson, PersonalInfo.class));
                break;
            case 1701:
                view.showPersonalCenter(JsonUtil.parseObject(responseJson, PersonalCenterData.class));
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int httpResultCode, String responseJson) {
        view.hideProgress();
        // Stops the pull-to-refresh here because on failure neither show method runs to end it.
        view.stopRefreshing();
        super.onFailure(requestCode, httpResultCode, responseJson);
    }

    @Override
    public String getTag() {
        return PersonalCenterPresenter.class.getSimpleName();
    }
}
