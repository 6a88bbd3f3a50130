package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandDetailResult;

/**
 * 需求详情
 */

public interface DemandDetailContract {

    /**
     * Every action is keyed by the demand number string.
     */
    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadDetail(String demandNum);

        /**
         * Price and description are strings. The order is price, then describe.
         */
        void submitOffer(String demandNum, String uid, String price, String describe);

        void collectDemand(String demandNum);

        void cancelCollect(String demandNum);

    }

    interface View2 extends MvpView<Presenter> {

        void showDetail(DemandDetailResult result);

        /**
         * Empty and error are separate outcomes with separate views.
         */
        void showEmpty();

        void showError();

        void hideLoading();

    }

}
