/*
 * Sends an SMS code to a phone through the register API, then submits that phone with the code to
 * UserApi.changeTel. The two requests use RegisterApi.REGISTER_VCODE and 1315 as codes, and
 * onSuccess maps them to onCodeSent and onCheckSuccess; progress is hidden on every reply.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.RegisterApi;
import com.cd673.app.personalcenter.accountsecure.contract.ResetPasswordContract;
import com.cd673.app.personalcenter.setting.api.UserApi;

/**
 * Phone change, second step: SMS code to the new (unregistered) phone, then the account moves to it.
 */
public class TelCheckNewPresenterImpl extends ResponseHandler implements ResetPasswordContract.Presenter {

    private ResetPasswordContract.View view;

    public TelCheckNewPresenterImpl(Context context, ResetPasswordContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void sendCode(String tel) {
        view.showProgress();
        // Uses the register SMS call rather than ForgetSmsApi, which the old-phone step in
        // TelCheckOldPresenterImpl uses.
        RegisterApi.sendRegisterSmsCode(context, tel, RegisterApi.REGISTER_VCODE, this);
    }

    /**
     * Takes the new phone and its SMS code.
     */
    @Override
    public void changeTel(String newTel, String smsCode) {
        view.showProgress();
        // This class keeps no record of the number the code went to in sendCode, so the caller
        // supplies it again as newTel.
        UserApi.changeTel(context, newTel, smsCode, 1315, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case RegisterApi.REGISTER_VCODE:
                view.onCodeSent();
                break;
            case 1315:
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
        return TelCheckNewPresenterImpl.class.getSimpleName();
    }
}
