/*
 * Drives password login. login shows progress and sends the phone and password, with this object
 * as the callback. On success the raw response string is stored in LoginCache before the view
 * hears of it. On failure the server's message is shown as a toast. Both callbacks hide progress
 * first, whatever the request code.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.api.LoginApi;
import com.cd673.app.login.contract.PasswordLoginContract;

import zuo.biao.library.util.ToastUtil;

public class PasswordLoginPresenter extends ResponseHandler implements PasswordLoginContract.Presenter {

    private PasswordLoginContract.View view;

    public PasswordLoginPresenter(Context context, PasswordLoginContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void login(String phone, String password) {
        view.showProgress();
        LoginApi.login(context, phone, password, LoginApi.LOGIN_PWD, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Progress is hidden before the switch, so a reply with an unexpected code still clears
        // it.
        view.hideProgress();
        switch (requestCode) {
            case LoginApi.LOGIN_PWD:
                // keep the raw login response
                LoginCache.getInstance(context).saveOriginalJson(result);
                // Runs after the cache write, so the saved response is already in place when
                // onLoginSuccess runs.
                view.onLoginSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // Unlike the forget-password presenters, this one does not call super.onFailure, so the
        // toast is the only error report.
        switch (requestCode) {
            case LoginApi.LOGIN_PWD:
                ToastUtil.showShortToast(context, strMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTag() {
        return PasswordLoginPresenter.class.getSimpleName();
    }

}
