/*
 * Contract behind DemandOfferShopActivity, which ignores a null list passed to showOfferShops.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandOfferShopInfo;

import java.util.List;

/**
 * 需求报价店铺
 */

public interface DemandOfferShopContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadOfferShops(String demandNum);

    }

    interface View extends MvpView<Presenter> {

        void showOfferShops(List<DemandOfferShopInfo> result);

    }

}
