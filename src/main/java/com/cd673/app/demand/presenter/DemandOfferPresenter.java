package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandOfferResult;
import com.cd673.app.demand.contract.DemandOfferContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

/**
 * Presenter for making an offer: it loads the offer info for a demand and submits the goods number
 * and price.
 */
public class DemandOfferPresenter implements DemandOfferContract.Presenter {
    private DemandOfferContract.View view;
    private Context context;

    public DemandOfferPresenter(Context context, DemandOfferContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadOffer(String demandNum) {
        view.showProgress();
        DemandApi.getOfferInfo(context, demandNum, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                view.showOfferInfo(JsonUtil.parseObject(result,DemandOfferResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandOfferPresenter.class.getSimpleName();
            }
        });
    }

    /**
     * Sent through postOffer with no reply id, unlike DemandDetailPresenter.submitOffer, which
     * goes through postDiscuss. On success the view gets hideProgress and then onOfferSubmitted, and
     * the response body is not used.
     */
    @Override
    public void submitOffer(String demandNum, String goodsNum, String goodsPrice) {
        view.showProgress();
        DemandApi.postOffer(context, demandNum, goodsNum, goodsPrice, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                view.onOfferSubmitted();
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandOfferPresenter.class.getSimpleName();
            }
        });
    }
}
