package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.contract.BankAccountContract;

/**
 * Uploads the proof image and submits the recharge. Both requests use request code 0 and the
 * same tag, and each hides progress in either callback.
 */
public class BankAccountPresenterImpl implements BankAccountContract.Presenter {
    private Context context;
    private BankAccountContract.View view;

    public BankAccountPresenterImpl(Context context, BankAccountContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void uploadImage(String filePath) {
        view.showProgress();
        CapitalApi.upload(context, filePath, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // On a successful upload the view gets the unparsed response text.
                view.showUploadedImage(resp);
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return BankAccountPresenterImpl.class.getSimpleName();
            }
        });
    }

    @Override
    public void recharge(String imageUrl, String tradeNo, String money, String name) {
        view.showProgress();
        CapitalApi.recharge(context, imageUrl, tradeNo, money, name, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // A successful recharge ignores the response body. The view only learns that it
                // worked.
                view.showRechargeSuccess();
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return BankAccountPresenterImpl.class.getSimpleName();
            }
        });
    }
}
