package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.AttestationApi;
import com.cd673.app.personalcenter.setting.contract.PasswordChangeContract;

/**
 * Presenter for the password-change contract. Replies to 1401 and 1402 share this handler and are
 * split by type.
 */
public class FeedbackPresenter extends ResponseHandler implements
        PasswordChangeContract.PasswordChangePresenter {

    private PasswordChangeContract.PasswordChangeView view;

    public FeedbackPresenter(Context context, PasswordChangeContract.PasswordChangeView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void sendVerifyCode(String type) {
        view.showProgress();
        CustomerService.uploadImage(context, type, 1401, this);
    }

    @Override
    public void changePassword(String phone, String smsCode, String password, String confirmPwd, String code) {
        view.showProgress();
        AttestationApi.submitAttestation(context, phone, smsCode, password, confirmPwd, code,
                1402, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();

        switch (requestType){
            case 1401:
                // The raw result string is handed to the view unchanged.
                view.showMessage(result);
                break;
            case 1402:
                // A 1402 reply carries no data, so success alone triggers showLoading.
                view.showLoading();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return FeedbackPresenter.class.getSimpleName().toString().trim();
    }
}
