package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.contract.BankAccountContract;

/**
 * Deletes and binds bank accounts. Both requests use request code 0 and the same tag, and each
 * hides progress in either callback.
 */
public class BankAccountPresenterImpl implements BankAccountContract.Presenter {
    private Context context;
    private BankAccountContract.View2 view;

    public BankAccountPresenterImpl(Context context, BankAccountContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void uploadImage(String id) {
        view.showProgress();
        CapitalApi.upload(context, id, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // On a successful delete the view gets the unparsed response text.
                view.showBankAccountResult(resp);
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return BankAccountPresenterImpl.class.getSimpleName().toString().trim();
            }
        });
    }

    @Override
    public void bindBankAccount(String name, String cardNum, String bankName, String bankBranch) {
        view.showProgress();
        CapitalApi.recharge(context, name, cardNum, bankName, bankBranch, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // A successful bind ignores the response body. The view only learns that it
                // worked.
                view.showBindSuccess();
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return BankAccountPresenterImpl.class.getSimpleName().toString().trim();
            }
        });
    }
}
