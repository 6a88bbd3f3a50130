/*
 * Loads the user's collection counts and passes them to a view. loadCollectNum shows progress and
 * requests the collect-list endpoint. On either outcome it hides progress, then shows the parsed
 * counts or hands the failure to ResponseHandler's own handling.
 */
package com.cd673.app.personalcenter.collect.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.collect.contract.CollectNumContract;
import com.cd673.app.personalcenter.collect.bean.CollectNumResult;
import com.cd673.app.personalcenter.collect.api.CollectApi;

import zuo.biao.library.util.JsonUtil;

public class CollectNumPresenter implements CollectNumContract.CollectNumPresenter {
    private Context context;
    private CollectNumContract.CollectNumView view;

    public CollectNumPresenter(Context context, CollectNumContract.CollectNumView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadCollectNum() {
        view.showProgress();
        CollectApi.getCollectList(context, 0, new ResponseHandler(context) {
            @Override
            public String getTag() {
                return CollectNumPresenter.class.getSimpleName();
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                view.hideProgress();
                // The whole response body is parsed as one CollectNumResult object.
                view.showCollectNum(JsonUtil.parseObject(response, CollectNumResult.class));
            }

            @Override
            public void onFailure(int requestCode, int statusCode, String failureMessage) {
                view.hideProgress();
                // Progress is hidden on failure too, and then the base ResponseHandler handles the
                // error as it does for other requests.
                super.onFailure(requestCode, statusCode, failureMessage);
            }
        });
    }
}
