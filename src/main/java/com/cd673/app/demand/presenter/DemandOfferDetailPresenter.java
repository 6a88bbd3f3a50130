/*
 * Fetches the offers made on one demand and hands them to the view as a list of DemandDetailOffer.
 * The context and view given to the constructor are the only state, and the single request method
 * uses both.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.demand.contract.DemandDetailOfferContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class DemandOfferDetailPresenter implements DemandDetailOfferContract.Presenter {

    private Context context;
    /**
     * Set once in the constructor and used by every callback without a null check.
     */
    private DemandDetailOfferContract.View view;

    public DemandOfferDetailPresenter(Context context, DemandDetailOfferContract.View view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    /**
     * The demand number is sent as is. The DemandDetailOffer list goes to showOffers, and progress
     * is hidden on both success and failure.
     */
    @Override
    public void loadOffers(String demandNum) {
        view.showProgress();
        // Request code 0 is passed, and the callbacks never read the code they get back.
        DemandApi.getOfferList(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The body is parsed as a JSON array, so the server must return a list rather than
                // a wrapper object.
                view.showOffers(JsonUtil.parseArray(result,DemandDetailOffer.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The tag marks requests made by this presenter when they reach ResponseHandler.
                return DemandOfferDetailPresenter.class.getSimpleName();
            }
        });
    }

}
