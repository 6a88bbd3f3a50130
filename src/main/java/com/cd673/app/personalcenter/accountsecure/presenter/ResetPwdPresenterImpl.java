/*
 * Sends a new login password through ForgetPasswordApi.forgetPassword for a phone number fixed at
 * construction. The reply, tagged ForgetPasswordApi.FORGET, is reported through onResetSuccess;
 * any reply first hides the progress shown when the request began.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetPasswordApi;
import com.cd673.app.personalcenter.accountsecure.contract.TelVerifyContract;

/**
 * Forgot login password, last step: saves the new password for the checked phone.
 */
public class ResetPwdPresenterImpl extends ResponseHandler implements TelVerifyContract.Presenter {

    private TelVerifyContract.View view;
    /**
     * Phone number given to the constructor; every resetPassword call sends this value, and
     * nothing here changes it afterwards.
     */
    private String tel;

    public ResetPwdPresenterImpl(Context context, TelVerifyContract.View view, String tel) {
        super(context);
        this.view = view;
        this.tel = tel;
    }

    @Override
    public void attach() {

    }

    /**
     * Takes the new password and its re-entry.
     */
    @Override
    public void resetPassword(String pwd, String rePwd) {
        view.showProgress();
        // No SMS code is part of this request; only the phone and the two password entries are
        // sent.
        ForgetPasswordApi.forgetPassword(context, tel, pwd, rePwd, ForgetPasswordApi.FORGET, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case ForgetPasswordApi.FORGET:
                view.onResetSuccess();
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
        return ResetPwdPresenterImpl.class.getSimpleName();
    }
}
