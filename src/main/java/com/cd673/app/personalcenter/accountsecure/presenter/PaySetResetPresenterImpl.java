/*
 * Submits a new pay password and its re-entry through UserApi.setPayPassword and reports success
 * to the view. The request goes out with code 1314, which onSuccess matches to call
 * onPasswordSaved; every reply hides progress first, and failures then go to the base handler.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.accountsecure.contract.PayPasswordContract;
import com.cd673.app.personalcenter.setting.api.UserApi;

/**
 * Sets the pay password: the first time, or after the identity check of a forgotten one.
 */
public class PaySetResetPresenterImpl extends ResponseHandler implements PayPasswordContract.Presenter {

    private PayPasswordContract.View view;

    public PaySetResetPresenterImpl(Context context, PayPasswordContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void resetPayPassword(String pwd, String rePwd) {
        view.showProgress();
        // No old password is sent here, unlike the change flow in PayPwdPresenterImpl.
        UserApi.setPayPassword(context, pwd, rePwd, 1314, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            // Other codes reach only the progress hide above.
            case 1314:
                view.onPasswordSaved();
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
        return PaySetResetPresenterImpl.class.getSimpleName();
    }
}
