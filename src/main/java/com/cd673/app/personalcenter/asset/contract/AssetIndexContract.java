/*
 * Pairs a view that shows the parsed asset summary with a presenter that loads it on request.
 */
package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.asset.bean.AssetIndexResult;

public interface AssetIndexContract {
    interface View extends MvpView<Presenter> {
        void showAssetIndex(AssetIndexResult assetIndexResult);
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadAssetIndex();
    }
}
