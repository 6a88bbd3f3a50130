package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandDiscussResult;

/**
 * 需求详情提问
 */

public interface DemandDiscussContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadDiscuss(String demandNum);

        /**
         * Here describe comes before price, the reverse of DemandDetailContract.submitOffer. Check
         * the order at call sites.
         */
        void postDiscuss(String demandNum, String goodsId, String describe, String price);

    }

    interface View2 extends MvpView<Presenter> {

        void showDiscuss(DemandDiscussResult result);

        void hideLoading();

    }

}
