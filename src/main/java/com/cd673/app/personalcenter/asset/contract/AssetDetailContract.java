/*
 * Pairs a view that shows the parsed asset flow with a presenter that loads it on request.
 */
package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.asset.bean.AssetDetailResult;

public interface AssetDetailContract {
    interface View extends MvpView<Presenter> {
        void showAssetDetail(AssetDetailResult assetDetailResult);
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadAssetDetail();
    }
}
