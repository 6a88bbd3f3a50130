/*
 * Loads a demand's quoting parties by demand number; the view receives them as a list of
 * DemandDetailOffer.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandDetailOffer;

import java.util.List;

/**
 * 需求详情报价方
 */

public interface DemandDetailOfferContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadOffers(String demandNum);

    }

    interface View extends MvpView<Presenter> {

        void showOffers(List<DemandDetailOffer> result);

    }
}
