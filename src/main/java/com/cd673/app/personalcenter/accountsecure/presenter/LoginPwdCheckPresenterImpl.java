/*
 * Runs an SMS check for a phone number in two calls: sendCode asks ForgetSmsApi to send a code,
 * and checkCode submits the code the user entered. Each call shows progress and passes this object
 * as the response handler with its own ForgetSmsApi request code, and onSuccess uses that code to
 * tell the view which step finished.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetSmsApi;
import com.cd673.app.personalcenter.accountsecure.contract.PasswordContract;

/**
 * Forgot login password: sends the SMS code to the phone, then checks it.
 */
public class LoginPwdCheckPresenterImpl extends ResponseHandler implements PasswordContract.Presenter {

    /**
     * Set once in the constructor and used for the progress and results of both requests.
     */
    private PasswordContract.View view;

    public LoginPwdCheckPresenterImpl(Context context, PasswordContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    /**
     * Sends the code to the phone.
     */
    @Override
    public void sendCode(String tel) {
        view.showProgress();
        ForgetSmsApi.sendForgetSmsCode(context, tel, ForgetSmsApi.FORGET_SMS_CODE, this);
    }

    /**
     * Checks the code sent to the phone.
     */
    @Override
    public void checkCode(String tel, String smsCode) {
        view.showProgress();
        ForgetSmsApi.checkForgetSmsCode(context, tel, smsCode, ForgetSmsApi.FORGET_CHECK, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        // Both case labels are compile-time constants from ForgetSmsApi, so they must differ; any
        // other code only hides progress.
        switch (requestCode) {
            case ForgetSmsApi.FORGET_SMS_CODE:
                view.onCodeSent();
                break;
            case ForgetSmsApi.FORGET_CHECK:
                view.onCheckSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return LoginPwdCheckPresenterImpl.class.getSimpleName();
    }
}
