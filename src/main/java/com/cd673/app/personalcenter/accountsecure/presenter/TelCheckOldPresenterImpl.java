/*
 * Sends an SMS code through ForgetSmsApi and then checks the code the user typed for a phone. Each
 * step shows progress and passes this object as the handler with its ForgetSmsApi request code,
 * and onSuccess turns the matching code into onCodeSent or onCheckSuccess.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetSmsApi;
import com.cd673.app.personalcenter.accountsecure.contract.ChangeTelContract;

/**
 * Phone change, first step: SMS code to the current phone, then it is checked.
 */
public class TelCheckOldPresenterImpl extends ResponseHandler implements ChangeTelContract.Presenter {

    /**
     * The view given at construction; it receives the progress calls and both step results.
     */
    private ChangeTelContract.View view;

    public TelCheckOldPresenterImpl(Context context, ChangeTelContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void sendCode(String tel) {
        view.showProgress();
        ForgetSmsApi.sendForgetSmsCode(context, tel, ForgetSmsApi.FORGET_SMS_CODE, this);
    }

    @Override
    public void checkCode(String tel, String smsCode) {
        view.showProgress();
        // No phone is stored between the two calls; the caller passes it to both.
        ForgetSmsApi.checkForgetSmsCode(context, tel, smsCode, ForgetSmsApi.FORGET_CHECK, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case ForgetSmsApi.FORGET_SMS_CODE:
                view.onCodeSent();
                break;
            case ForgetSmsApi.FORGET_CHECK:
                view.onCheckSuccess();
                break;
            default:
                // Replies with any other code end after the progress hide.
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
        return TelCheckOldPresenterImpl.class.getSimpleName();
    }
}
