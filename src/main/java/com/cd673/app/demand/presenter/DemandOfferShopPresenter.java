/*
 * Loads the caller's own goods that can be offered against a demand and hands them to the view as
 * a list of DemandOfferShopInfo. The context and view from the constructor are the only state, and
 * the one request method brackets its DemandApi call with showProgress and hideProgress.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandOfferShopInfo;
import com.cd673.app.demand.contract.DemandOfferShopContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class DemandOfferShopPresenter implements DemandOfferShopContract.Presenter {

    /**
     * Called from both callbacks; it is never replaced after construction.
     */
    private DemandOfferShopContract.View view;
    private Context context;
    public DemandOfferShopPresenter(Context context, DemandOfferShopContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    /**
     * The demand number goes to DemandApi.getMyGoods. The DemandOfferShopInfo list goes to
     * showOfferShops, and progress is hidden on both outcomes.
     */
    @Override
    public void loadOfferShops(String demandNum) {
        view.showProgress();
        // Request code 0 is passed and ignored by the callbacks.
        DemandApi.getMyGoods(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The body is read as a JSON array, so each element becomes one
                // DemandOfferShopInfo.
                view.showOfferShops(JsonUtil.parseArray(result,DemandOfferShopInfo.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The tag marks requests made by this presenter when they reach ResponseHandler.
                return DemandOfferShopPresenter.class.getSimpleName();
            }
        });
    }
}
