/*
 * Supports adding a bank account. It fetches account types (1104) and bank types (1105) and
 * submits a new account (1106), all through BankAccountApi with this presenter as the single
 * handler. Each call shows progress. onSuccess hides progress and switches on the request code,
 * and onFailure hides it before the inherited failure handling runs.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.BankAccountApi;
import com.cd673.app.personalcenter.setting.contract.AccountContract;

import java.util.Map;

import zuo.biao.library.util.JsonUtil;

public class BindingPresenter extends ResponseHandler implements
        AccountContract.AccountPresenter {

    private AccountContract.AccountView view;

    public BindingPresenter(Context context, AccountContract.AccountView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadAccountTypes() {
        view.showProgress();
        BankAccountApi.loadAccountTypes(context, 1104, this);
    }

    @Override
    public void loadBankTypes() {
        view.showProgress();
        BankAccountApi.loadBankTypes(context, 1105, this);
    }

    @Override
    public void submitAccount(String accountType, String accountName, String bankCard, String bankType,
                              String bankBranch, boolean isDefault) {
        view.showProgress();
        // Every field is passed through unchanged; empty or malformed card numbers are not checked
        // here.
        BankAccountApi.addBankAccount(context, accountType, accountName, bankCard, bankType, bankBranch,
                isDefault, 1106, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();

        switch (requestType){
            case 1104:
                // Both type lists arrive as a raw Map with no declared key or value types, so the
                // view must know the shape of the reply.
                view.showAccountTypes(JsonUtil.parseObject(result, Map.class));
                break;
            case 1105:
                view.showBankTypes(JsonUtil.parseObject(result, Map.class));
                break;
            case 1106:
                // A 1106 reply carries nothing to show, so success alone triggers onAccountAdded.
                view.onAccountAdded();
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
        return BindingPresenter.class.getSimpleName();
    }
}
