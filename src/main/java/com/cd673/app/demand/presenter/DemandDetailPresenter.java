/*
 * Drives a demand's detail screen: it loads the detail, collects or cancels the collect, and posts
 * a discussion comment, each through one DemandApi request. Every method calls view.showProgress
 * before the request, and its callback calls hideProgress on both success and failure, so each
 * show has one matching hide. Successful results go to a matching view method, and failures fall
 * through to ResponseHandler's own onFailure. The context and view given to the constructor are
 * held for the presenter's life and shared by every callback.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandDetailResult;
import com.cd673.app.demand.contract.DemandDetailContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;
import zuo.biao.library.util.ToastUtil;

public class DemandDetailPresenter implements DemandDetailContract.Presenter {

    /**
     * Receives every progress and result call. It is set only in the constructor and never
     * null-checked, so each callback assumes it is still there.
     */
    private DemandDetailContract.View view;
    private Context context;

    public DemandDetailPresenter(Context context, DemandDetailContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadDetail(String demandNum) {
        // Progress is shown before the request is queued, so the hide in either callback always
        // follows this show.
        view.showProgress();
        // Every request here passes request code 0, and the callbacks ignore the code they get
        // back.
        DemandApi.getDemandDetail(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The raw response body is parsed into a DemandDetailResult inside the callback
                // and passed straight to showDetail.
                view.showDetail(JsonUtil.parseObject(result, DemandDetailResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                // The spinner is cleared first, and then the base handler deals with the failure
                // as it does for every request.
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The tag marks requests made by this presenter when they reach ResponseHandler.
                return DemandDetailPresenter.class.getSimpleName();
            }
        });
    }

    @Override
    public void collectDemand(String demandNum) {
        view.showProgress();
        DemandApi.collectDemand(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // Collect and cancel use the same fixed toast text. The view then updates its own
                // state through onCollectSuccess.
                ToastUtil.showShortToast(context,"操作成功");
                view.onCollectSuccess();
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandDetailPresenter.class.getSimpleName();
            }
        });
    }

    @Override
    public void cancelCollect(String demandNum) {
        view.showProgress();
        DemandApi.cancelCollect(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                ToastUtil.showShortToast(context,"操作成功");
                // The toast is shown before onCancelCollectSuccess, mirroring collectDemand.
                view.onCancelCollectSuccess();
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandDetailPresenter.class.getSimpleName();
            }
        });

    }

    /**
     * Goes through DemandApi.postDiscuss, the same call as DemandDiscussPresenter.postDiscuss.
     */
    @Override
    public void postDiscuss(String demandNum, String message, String discussId, String userId) {
        view.showProgress();
        // discussId and userId are forwarded unchanged along with the message. The response body
        // is ignored on success.
        DemandApi.postDiscuss(context, demandNum, message, discussId,userId, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                view.onDiscussSuccess();
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandDiscussPresenter.class.getSimpleName();
            }
        });
    }
}
