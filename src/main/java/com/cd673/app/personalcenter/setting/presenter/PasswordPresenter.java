package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.ProposalApi;
import com.cd673.app.personalcenter.setting.contract.BindPhoneContract;

/**
 * Presenter for the bind-phone contract. Each request gets its own anonymous handler, so request
 * type 0 is never used to tell replies apart.
 */
public class PasswordPresenter implements BindPhoneContract.BindPhonePresenter {

    private Context context;
    private BindPhoneContract.BindPhoneView view;

    public PasswordPresenter(Context context, BindPhoneContract.BindPhoneView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void sendSmsCode(String phone) {
        view.showProgress();
        ProposalApi.uploadProposalImage(context, phone, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                // The result string is passed to the view as it arrived.
                view.showSmsResult(result);
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The outer class name is used because an anonymous class has an empty simple
                // name.
                return PasswordPresenter.class.getSimpleName().toString().trim();
            }
        });
    }

    @Override
    public void bindPhone(String attachments, int phoneType, String smsCode) {
        view.showProgress();
        ProposalApi.submitProposal(context, attachments, phoneType, smsCode, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                // Success of this request ends the countdown in the view.
                view.onCountdownFinish();
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return PasswordPresenter.class.getSimpleName().toString().trim();
            }
        });
    }
}
