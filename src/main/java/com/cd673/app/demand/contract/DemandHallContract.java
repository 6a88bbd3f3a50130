/*
 * Hall presenter and view: two argument-free loads feed two view methods. One view method takes
 * the whole hall response, the other a flat list of DemandInfo.
 */
package com.cd673.app.demand.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.demand.bean.DemandHallResult;
import com.cd673.app.demand.bean.DemandInfo;

import java.util.List;

/**
 * 需求大厅
 */
public interface DemandHallContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        /**
         * loadHall results arrive through showHall. loadRecommend items arrive through
         * showDemandList.
         */
        void loadHall();

        void loadRecommend();

    }

    interface View extends MvpView<Presenter> {

        void showHall(DemandHallResult result);

        /**
         * Takes the same item type as the hall response's recommend list.
         */
        void showDemandList(List<DemandInfo> list);

    }

}
