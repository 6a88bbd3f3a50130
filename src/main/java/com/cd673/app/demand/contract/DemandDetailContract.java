/*
 * Presenter and view pair for the demand detail page. The presenter loads, posts questions and
 * toggles collection by demand number. The view has one display method for DemandDetailResult and
 * three hooks named for collect, cancel collect and discuss success.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandDetailResult;

/**
 * 需求详情
 */

public interface DemandDetailContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadDetail(String demandNum);

        /**
         * discussId and userId are the parent comment's, empty for a top-level comment.
         */
        void postDiscuss(String demandNum, String message, String discussId, String userId);

        void collectDemand(String demandNum);

        void cancelCollect(String demandNum);

    }

    interface View extends MvpView<Presenter> {

        void showDetail(DemandDetailResult result);

        void onCollectSuccess();

        void onCancelCollectSuccess();

        void onDiscussSuccess();

    }

}
