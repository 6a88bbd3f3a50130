/*
 * Loads the discussion for a demand and posts a new comment or reply, handing the outcome to the
 * view. Both methods show progress before their DemandApi request and hide it in both callbacks. A
 * load passes the parsed DemandDiscussResult to showDiscuss, while a post only signals
 * onDiscussSuccess, so the view must reload to see the new comment.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandDiscussResult;
import com.cd673.app.demand.contract.DemandDiscussContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class DemandDiscussPresenter implements DemandDiscussContract.Presenter {

    /**
     * Held from construction and called from every callback; it is never replaced or checked for
     * null.
     */
    private DemandDiscussContract.View view;
    private Context context;

    public DemandDiscussPresenter(Context context, DemandDiscussContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadDiscuss(String demandNum) {
        view.showProgress();
        // Request code 0 is passed and never read back by the callbacks.
        DemandApi.getDiscussInfo(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The response body is parsed into DemandDiscussResult and handed whole to
                // showDiscuss.
                view.showDiscuss(JsonUtil.parseObject(result, DemandDiscussResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                // Progress is hidden before the base ResponseHandler processes the failure.
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandDiscussPresenter.class.getSimpleName();
            }
        });
    }

    /**
     * userId is the parent comment's user id. On success the response body is not used; the view
     * gets hideProgress and then onDiscussSuccess.
     */
    @Override
    public void postDiscuss(String demandNum, String message, String discussId, String userId) {
        view.showProgress();
        // discussId and userId are passed through unchanged, so a top-level comment depends on
        // whatever values the caller supplies for them.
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
