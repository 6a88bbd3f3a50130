/*
 * Drives the new-password screen. resetPwd shows progress and sends the reset request with this
 * object as the callback. The reply comes back to onSuccess or onFailure, and each hides progress
 * first. A successful FORGET request tells the view the password was reset, while failures are
 * passed on to ResponseHandler.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetPasswordApi;
import com.cd673.app.login.contract.ResetPwdContract;

public class ForgetPasswordPresenter extends ResponseHandler implements ResetPwdContract.Presenter {

    private ResetPwdContract.View view;

    public ForgetPasswordPresenter(Context context, ResetPwdContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void resetPwd(String phone, String pwd, String pwdAgain) {
        view.showProgress();
        ForgetPasswordApi.forgetPassword(context, phone, pwd, pwdAgain, ForgetPasswordApi.FORGET, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case ForgetPasswordApi.FORGET:
                view.onPwdReset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // After progress is hidden, error reporting is left to ResponseHandler's own onFailure.
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return ForgetPasswordPresenter.class.getSimpleName();
    }

}
