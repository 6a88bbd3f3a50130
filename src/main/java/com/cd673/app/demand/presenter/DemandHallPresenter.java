/*
 * Feeds the demand hall screen with two independent requests: loadHall fetches the hall data as
 * one DemandHallResult, and loadRecommend fetches a list of DemandInfo for showDemandList. Each
 * method shows progress and hides it in both callbacks. The two requests share no state, so they
 * can run in any order.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandHallResult;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.demand.contract.DemandHallContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class DemandHallPresenter implements DemandHallContract.Presenter {

    private Context context;
    private DemandHallContract.View view;

    public DemandHallPresenter(Context context, DemandHallContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadHall() {
        // Each request shows and hides progress on its own. When loadHall and loadRecommend
        // overlap, the first reply to arrive calls hideProgress while the other request is still
        // pending.
        view.showProgress();
        // The hall result is handed to showHall whole; the recommended list comes from a separate
        // request in loadRecommend.
        DemandApi.getHall(context, 0, new ResponseHandler(context) {

            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The whole body is parsed as one DemandHallResult object.
                view.showHall(JsonUtil.parseObject(result,DemandHallResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                // Here the base failure handling runs before progress is hidden, the reverse of
                // the order in the other presenters.
                super.onFailure(requestCode, responseCode, errorMsg);
                view.hideProgress();
            }

            @Override
            public String getTag() {
                return DemandHallPresenter.class.getSimpleName();
            }
        });
    }

    @Override
    public void loadRecommend() {
        view.showProgress();
        // No parameters besides the context and request code are sent; the server decides what is
        // recommended.
        DemandApi.getRecommend(context,  0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The body is read as a JSON array and parsed into a list of DemandInfo, unlike
                // loadHall's single object.
                view.showDemandList (JsonUtil.parseArray(result, DemandInfo.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                super.onFailure(requestCode, responseCode, errorMsg);
                view.hideProgress();
            }

            @Override
            public String getTag() {
                return DemandHallPresenter.class.getSimpleName();
            }
        });
    }
}
