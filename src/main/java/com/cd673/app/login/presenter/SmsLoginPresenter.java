/*
 * Drives login by SMS code. requestLoginVcode asks the server to text a code and loginByVcode logs
 * in with it; both show progress and pass this object as the callback. On success, a sent code
 * gives a toast, and a login stores the raw reply in LoginCache before telling the view. On
 * failure the server's message is shown as a toast.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.R;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.api.SmsLoginApi;
import com.cd673.app.login.contract.LoginContract;

import zuo.biao.library.util.ToastUtil;

public class SmsLoginPresenter extends ResponseHandler implements LoginContract.Presenter {

    private LoginContract.View view;

    public SmsLoginPresenter(Context context, LoginContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void requestLoginVcode(String phoneNumber) {
        view.showProgress();
        SmsLoginApi.sendSmsCode(context, phoneNumber, SmsLoginApi.SMS_CODE_LOGIN, this);
    }

    @Override
    public void loginByVcode(String phoneNumber, String vCode) {
        view.showProgress();
        SmsLoginApi.loginByTel(context, phoneNumber, vCode, SmsLoginApi.LOGIN_BY_TEL, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case SmsLoginApi.SMS_CODE_LOGIN:
                ToastUtil.showShortToast(context, R.string.sms_code_send);
                break;
            case SmsLoginApi.LOGIN_BY_TEL:
                // The reply is stored before onLoginSuccess, in the same order the password login
                // uses, so it is already saved by the time the view is told.
                LoginCache.getInstance(context).saveOriginalJson(result);
                view.onLoginSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        // Progress is hidden first for every request code, including codes this switch ignores,
        // and super.onFailure is never called here.
        view.hideProgress();
        switch (requestCode) {
            // A failed code request also calls onVcodeRequestFailed.
            case SmsLoginApi.SMS_CODE_LOGIN:
                ToastUtil.showShortToast(context, strMsg);
                view.onVcodeRequestFailed();
                break;
            case SmsLoginApi.LOGIN_BY_TEL:
                ToastUtil.showShortToast(context, strMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTag() {
        return SmsLoginPresenter.class.getSimpleName();
    }

}
