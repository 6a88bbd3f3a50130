/*
 * Loads the asset flow list and hands it to the view, showing progress until the request ends,
 * whether it succeeds or fails.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.bean.AssetDetailResult;
import com.cd673.app.personalcenter.asset.contract.AssetDetailContract;

import zuo.biao.library.util.JsonUtil;

public class AssetDetailPresenterImpl implements AssetDetailContract.Presenter {
    private Context context;
    private AssetDetailContract.View view;

    public AssetDetailPresenterImpl(Context context, AssetDetailContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadAssetDetail() {
        view.showProgress();
        // Request code 0 reaches the callbacks as what and is not checked there.
        CapitalApi.getList(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                // The whole response parses into AssetDetailResult, whose flow list holds the
                // entries.
                AssetDetailResult assetDetailResult = JsonUtil.parseObject(resp, AssetDetailResult.class);
                view.showAssetDetail(assetDetailResult);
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
                return AssetDetailPresenterImpl.class.getSimpleName();
            }
        });

    }
}
