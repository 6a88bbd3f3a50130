/*
 * Sends the old, new and repeated login password to UserApi.editPassword and tells the view when
 * the request succeeds. The request carries code 1311, which onSuccess matches to call
 * onPasswordChanged; failures hide progress and then go to the base handler.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.accountsecure.contract.LoginPwdContract;
import com.cd673.app.personalcenter.setting.api.UserApi;

/**
 * Changes the login password; the server checks the old one.
 */
public class LoginPwdPresenter extends ResponseHandler implements LoginPwdContract.Presenter {

    private LoginPwdContract.View view;

    public LoginPwdPresenter(Context context, LoginPwdContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void changeLoginPassword(String oldPwd, String newPwd, String reNewPwd) {
        view.showProgress();
        // 1311 must stay equal to the case label in onSuccess, or a success would hide progress
        // without notifying the view.
        UserApi.editPassword(context, oldPwd, newPwd, reNewPwd, 1311, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case 1311:
                view.onPasswordChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        // Progress is cleared before the base handler takes the failure.
        view.hideProgress();
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return LoginPwdPresenter.class.getSimpleName();
    }
}
