/*
 * Defines the presenter and view sides for a list of released demands; close and delete take the
 * whole ReleaseDemandBean rather than an id, unlike the offer contract.
 */
package com.cd673.app.personalcenter.release.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.release.bean.ReleaseDemandBean;

import java.util.List;

/**
 * 我的发布需求
 */
public interface ReleaseDemandContract {

    interface ReleaseDemandPresenter extends Presenter {

        void loadDemands();

        /** 关闭需求 */
        void closeDemand(ReleaseDemandBean demand);

        /** 删除需求 */
        void deleteDemand(ReleaseDemandBean demand);
    }

    interface ReleaseDemandView extends MvpView<ReleaseDemandPresenter> {

        void showList(List<ReleaseDemandBean> list);

        void onDemandClosed();

        void onDemandDeleted();
    }
}
