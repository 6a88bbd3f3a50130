/*
 * Drives the SMS step of password recovery. requestVcode asks for a code and verifyVcode checks
 * it; both show progress and pass this object as the callback. Replies land in onSuccess or
 * onFailure, which hide progress and then act on the request code. A toast confirms that the code
 * was sent, and a passed check calls the view's onVerified.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.R;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.ForgetSmsApi;
import com.cd673.app.login.contract.ForgetPwdContract;

import zuo.biao.library.util.ToastUtil;

public class ForgetSmsPresenter extends ResponseHandler implements ForgetPwdContract.Presenter {

    private ForgetPwdContract.View view;

    public ForgetSmsPresenter(Context context, ForgetPwdContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void requestVcode(String phone) {
        view.showProgress();
        ForgetSmsApi.sendForgetSmsCode(context, phone, ForgetSmsApi.FORGET_SMS_CODE, this);
    }

    @Override
    public void verifyVcode(String phone, String vCode) {
        view.showProgress();
        ForgetSmsApi.checkForgetSmsCode(context, phone, vCode, ForgetSmsApi.FORGET_CHECK, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        // Unknown request codes fall to default and are ignored, apart from the progress already
        // hidden.
        switch (requestCode) {
            case ForgetSmsApi.FORGET_SMS_CODE:
                ToastUtil.showShortToast(context, R.string.sms_code_send);
                break;
            case ForgetSmsApi.FORGET_CHECK:
                view.onVerified();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // Failures of both requests get the same handling from ResponseHandler.
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return ForgetSmsPresenter.class.getSimpleName();
    }

}
