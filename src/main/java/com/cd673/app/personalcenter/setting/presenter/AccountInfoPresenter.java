/*
 * Drives the bank-account list screen. Each action shows progress and sends one BankAccountApi
 * request, with this presenter as the handler. Every reply comes back to onSuccess or onFailure,
 * which hide progress. onSuccess then uses the request code (1101 list, 1102 delete, 1103 default)
 * to pick the view callback. Because one handler serves all three requests, the codes must stay
 * distinct.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.BankAccountApi;
import com.cd673.app.personalcenter.setting.contract.AccountListContract;
import com.cd673.app.personalcenter.setting.bean.AccountInfoResult;

import zuo.biao.library.util.JsonUtil;

public class AccountInfoPresenter extends ResponseHandler implements
        AccountListContract.AccountListPresenter {

    private AccountListContract.AccountListView view;

    public AccountInfoPresenter(Context context, AccountListContract.AccountListView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadAccountList() {
        view.showProgress();
        // 1101 tags the list request, and onSuccess parses its reply into an AccountInfoResult.
        BankAccountApi.loadBankAccounts(context, 1101, this);
    }

    @Override
    public void removeAccount(String accountId) {
        view.showProgress();
        BankAccountApi.deleteBankAccount(context, accountId, 1102, this);
    }

    @Override
    public void setDefaultAccount(String accountId) {
        view.showProgress();
        BankAccountApi.setDefaultBankAccount(context, accountId, 1103,
                this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();
        // A code outside 1101 to 1103 only hides progress and is otherwise ignored.
        switch (requestType){
            case 1101:
                view.showAccountInfo(JsonUtil.parseObject(result, AccountInfoResult.class));
                break;
            case 1102:
                view.onAccountRemoved();
                break;
            case 1103:
                view.onDefaultAccountSet();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        view.hideProgress();
        // Progress is cleared before the shared failure handling in ResponseHandler runs.
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return AccountInfoPresenter.class.getSimpleName();
    }
}
