/*
 * Verifies a user in two requests: sendCode has ForgetSmsApi send an SMS code, and checkIdentity
 * sends the phone, that code and an ID number to UserApi.checkPayPassword. One onSuccess serves
 * both, using the request code to call onCodeSent or onCheckSuccess, and every reply hides
 * progress first.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetSmsApi;
import com.cd673.app.personalcenter.accountsecure.contract.PasswordSetContract;
import com.cd673.app.personalcenter.setting.api.UserApi;

/**
 * Forgot pay password: SMS code to the registered phone, then the code and the ID number are checked.
 */
public class PayTelCheckPresenterImpl extends ResponseHandler implements PasswordSetContract.Presenter {

    private PasswordSetContract.View view;

    public PayTelCheckPresenterImpl(Context context, PasswordSetContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void sendCode(String tel) {
        view.showProgress();
        // Same send call and request code as the login password flow in
        // LoginPwdCheckPresenterImpl.
        ForgetSmsApi.sendForgetSmsCode(context, tel, ForgetSmsApi.FORGET_SMS_CODE, this);
    }

    /**
     * Takes the phone, the SMS code and the ID number.
     */
    @Override
    public void checkIdentity(String tel, String smsCode, String idNumber) {
        view.showProgress();
        UserApi.checkPayPassword(context, tel, smsCode, idNumber, 1313, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        // The switch mixes a ForgetSmsApi constant with the literal 1313; duplicate case labels do
        // not compile, so the two are always distinct.
        switch (requestCode) {
            case ForgetSmsApi.FORGET_SMS_CODE:
                view.onCodeSent();
                break;
            case 1313:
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
        return PayTelCheckPresenterImpl.class.getSimpleName();
    }
}
