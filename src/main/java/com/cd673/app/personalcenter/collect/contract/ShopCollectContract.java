/*
 * Links the favourite-shop screen to its presenter. The view calls loadShops and cancelShops, and
 * it gets results back through showShops and removeShops.
 */
package com.cd673.app.personalcenter.collect.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.List;

public interface ShopCollectContract {

    interface ShopCollectPresenter extends Presenter {

        void loadShops();

        void cancelShops(List<ShopInfo> shopInfoList);
    }

    interface ShopCollectView extends MvpView<ShopCollectPresenter> {

        void showShops(List<ShopInfo> shopInfoList);

        void removeShops(List<ShopInfo> shopInfoList);
    }
}
