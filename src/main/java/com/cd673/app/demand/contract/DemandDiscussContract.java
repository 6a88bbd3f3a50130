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
         * discussId and userId are the parent comment's, empty for a top-level comment.
         */
        void postDiscuss(String demandNum, String message, String discussId, String userId);

    }

    interface View extends MvpView<Presenter> {

        void showDiscuss(DemandDiscussResult result);

        void onDiscussSuccess();

    }

}
