/*
 * Bridges the settings screen and two network calls. loadUserInfo and logout show progress and
 * then start a request with this object as the ResponseHandler. Every reply comes back through
 * onSuccess or onFailure, and both hide progress first. The request type number passed at the
 * start is the only thing that tells the replies apart.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.LogoutApi;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.contract.SettingContract;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

import zuo.biao.library.util.JsonUtil;

/**
 * Presenter for the settings screen. Replies to 1301 and 1010 are routed by type in
 * onSuccess.
 */
public class SettingPresenter extends ResponseHandler implements
        SettingContract.SettingPresenter {

    private SettingContract.SettingView view;

    /**
     * The view is kept for the presenter's whole life and used on every reply, so it must be
     * non-null.
     */
    public SettingPresenter(Context context, SettingContract.SettingView view) {
        super(context);
        this.view = view;
    }


    @Override
    public void attach() {

    }

    @Override
    public void loadUserInfo() {
        view.showProgress();
        // This uses the same 1301 type as PersonalInfoPresenter. Each presenter is a separate
        // handler instance, so the shared number does not mix their replies.
        UserApi.loadSettings(context, 1301, this);
    }

    @Override
    public void logout() {
        view.showProgress();
        LogoutApi.logout(context, 1010, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();
        // Any other request type only hides progress and is otherwise ignored.
        switch (requestType) {
            case 1010:
                // A 1010 reply carries no data, so success only triggers onLoggedOut.
                view.onLoggedOut();
                break;
            case 1301:
                // The raw JSON reply is parsed into PersonalInfo and handed to the view as
                // JsonUtil returns it.
                view.showUserInfo(JsonUtil.parseObject(result, PersonalInfo.class));
                break;
        }
    }

    @Override
    public String getTag() {
        return SettingPresenter.class.getSimpleName();
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        // Progress is hidden first, and the remaining failure handling is deferred to
        // ResponseHandler.
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }


}
