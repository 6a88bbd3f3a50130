/*
 * Offer page contract. Loading by demand number yields a DemandOfferResult, and submitting passes
 * the goods number and price as strings. The view has a hook named onOfferSubmitted.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandOfferResult;

/**
 * 需求报价
 */

public interface DemandOfferContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadOffer(String demandNum);

        void submitOffer(String demandNum, String goodsNum, String goodsPrice);

    }

    interface View extends MvpView<Presenter> {

        void showOfferInfo(DemandOfferResult result);

        void onOfferSubmitted();

    }
}
