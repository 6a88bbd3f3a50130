package com.cd673.app.shop.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.shop.bean.ShopDetailResult;

import java.util.Map;

/**
 * Contract pairing the shop detail screen with its presenter. The detail is loaded by goods id,
 * but collecting and likes take a shop id.
 */
public interface ShopDetailContract {
    interface ShopDetailView extends MvpView<ShopDetailPresenter> {
        void showShopDetail(ShopDetailResult shopDetail);

        void showExtraInfo(Map<String, String> extraInfo);

        void showLoading();

        void hideLoading();
    }

    interface ShopDetailPresenter extends Presenter {
        void loadShopDetail(String goodsId);

        void addCollect(String shopId);

        void removeCollect(String shopId);

        void requestShopLikes(String shopId);
    }
}
