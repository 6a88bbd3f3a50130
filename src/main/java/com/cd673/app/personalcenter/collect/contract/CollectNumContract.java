/*
 * Links the favourite-count screen to its presenter: the view calls loadCollectNum, and the
 * presenter delivers a CollectNumResult through showCollectNum.
 */
package com.cd673.app.personalcenter.collect.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.collect.bean.CollectNumResult;

public interface CollectNumContract {

    interface CollectNumPresenter extends Presenter {

        void loadCollectNum();
    }

    interface CollectNumView extends MvpView<CollectNumPresenter> {

        void showCollectNum(CollectNumResult result);
    }
}
