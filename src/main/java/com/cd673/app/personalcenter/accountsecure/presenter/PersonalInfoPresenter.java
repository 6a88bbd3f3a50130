/*
 * Fetches the account settings with UserApi.loadSettings and hands them to the view as a
 * PersonalInfo. The request carries code 1301, onSuccess parses the JSON reply with JsonUtil only
 * for that code, and both success and failure hide the progress shown when the load started.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.accountsecure.contract.PersonalInfoContract;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import zuo.biao.library.util.JsonUtil;

/**
 * Loads the settings info (phone, pay password state) for the account security screen.
 */
public class PersonalInfoPresenter extends ResponseHandler implements PersonalInfoContract.Presenter {

    private PersonalInfoContract.View view;

    public PersonalInfoPresenter(Context context, PersonalInfoContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadPersonalInfo() {
        view.showProgress();
        // Each call starts a fresh request; nothing here caches an earlier result.
        UserApi.loadSettings(context, 1301, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case 1301:
                view.showPersonalInfo(JsonUtil.parseObject(result, PersonalInfo.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // After progress is hidden, the base handler deals with the failure.
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return PersonalInfoPresenter.class.getSimpleName();
    }
}
