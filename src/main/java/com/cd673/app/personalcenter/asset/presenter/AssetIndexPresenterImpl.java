/*
 * Loads the asset summary and hands it to the view, showing progress until the request ends,
 * whether it succeeds or fails.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.bean.AssetIndexResult;
import com.cd673.app.personalcenter.asset.contract.AssetIndexContract;

import zuo.biao.library.util.JsonUtil;

public class AssetIndexPresenterImpl implements AssetIndexContract.Presenter {
    private Context context;
    private AssetIndexContract.View view;

    public AssetIndexPresenterImpl(Context context, AssetIndexContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadAssetIndex() {
        view.showProgress();
        // Request code 0 reaches the callbacks as what and is not checked there.
        CapitalApi.getIndex(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // The whole response parses into AssetIndexResult, whose amounts stay as strings.
                AssetIndexResult assetIndexResult = JsonUtil.parseObject(resp, AssetIndexResult.class);
                view.showAssetIndex(assetIndexResult);
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                // A failure hides progress but sends nothing to the view; reporting the error is
                // left to the base handler.
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return AssetIndexPresenterImpl.class.getSimpleName();
            }
        });
    }
}
