/*
 * Drives registration. requestRegisterVcode asks for an SMS code and register submits the phone,
 * password and code; each shows progress and passes this object as the callback. The shared
 * onSuccess and onFailure hide progress and then route on the request code. A sent code gives a
 * confirmation toast, and a finished registration hands the raw reply to onRegistered. A failure
 * of either request shows the server's message.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.R;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.RegisterApi;
import com.cd673.app.login.contract.RegisterContract;

import zuo.biao.library.util.ToastUtil;

public class RegisterPresenter extends ResponseHandler implements RegisterContract.Presenter {

    private RegisterContract.View view;

    public RegisterPresenter(Context context, RegisterContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void requestRegisterVcode(String phoneNumber) {
        view.showProgress();
        RegisterApi.sendRegisterSmsCode(context, phoneNumber, RegisterApi.REGISTER_VCODE, this);
    }

    /**
     * The vcode parameter is the SMS code, sent as sms_code. The callback request code
     * is RegisterApi.REGISTER.
     */
    @Override
    public void register(String phoneNumber, String password, String vcode) {
        view.showProgress();
        RegisterApi.register(context, phoneNumber, password, vcode, RegisterApi.REGISTER, this);
    }

    @Override
    public void attach() {

    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case RegisterApi.REGISTER_VCODE:
                ToastUtil.showShortToast(context, R.string.sms_code_send);
                break;
            case RegisterApi.REGISTER:
                // The reply goes to the view as a raw string; nothing is parsed or cached here.
                view.onRegistered(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // Both known codes only show the message and super.onFailure is not called, so
        // ResponseHandler's handling is skipped.
        switch (requestCode) {
            case RegisterApi.REGISTER_VCODE:
                ToastUtil.showShortToast(context, strMsg);
                break;
            case RegisterApi.REGISTER:
                ToastUtil.showShortToast(context, strMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTag() {
        return RegisterPresenter.class.getSimpleName();
    }

}
