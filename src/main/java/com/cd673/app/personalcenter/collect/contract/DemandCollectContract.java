/*
 * Links the favourite-demand screen to its presenter. The view calls loadDemands and
 * cancelDemands, and it receives results through showDemands and removeDemands.
 */
package com.cd673.app.personalcenter.collect.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.demand.bean.DemandInfo;

import java.util.List;

public interface DemandCollectContract {

    interface DemandCollectPresenter extends Presenter {

        void loadDemands();

        void cancelDemands(List<DemandInfo> demandInfoList);
    }

    interface DemandCollectView extends MvpView<DemandCollectPresenter> {

        void showDemands(List<DemandInfo> demandInfoList);

        void removeDemands(List<DemandInfo> demandInfoList);
    }
}
