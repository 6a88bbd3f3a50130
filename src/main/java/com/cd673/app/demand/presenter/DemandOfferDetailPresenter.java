package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.demand.contract.DemandDetailOfferContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

/**
 * Presenter for the list of offers made on one demand.
 */
public class DemandOfferDetailPresenter implements DemandDetailOfferContract.Presenter {

    private Context context;
    private DemandDetailOfferContract.View2 view;

    public DemandOfferDetailPresenter(Context context, DemandDetailOfferContract.View2 view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    /**
     * The demand id is sent as is. The DemandDetailOffer list goes to showOffers, and progress is
     * hidden on both success and failure.
     */
    @Override
    public void loadOffers(String id) {
        view.showProgress();
        DemandApi.getOfferList(context, id, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int order, String result) {
                view.hideProgress();
                view.showOffers(JsonUtil.parseArray(result,DemandDetailOffer.class));
            }

            @Override
            public void onFailure(int order, int mStatusCode, String mErrorMsg) {
                view.hideProgress();
                super.onFailure(order, mStatusCode, mErrorMsg);
            }

            @Override
            public String getTag() {
                return DemandOfferDetailPresenter.class.getSimpleName().toString().trim();
            }
        });
    }

}
