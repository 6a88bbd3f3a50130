package com.cd673.app.shop.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.shop.bean.ShopDetailResult;

import java.util.Map;

/**
 * Contract pairing the shop detail screen with its presenter. The detail is loaded by goods number,
 * but collecting and ordering take a goods id.
 */
public interface ShopDetailContract {
    interface ShopDetailView extends MvpView<ShopDetailPresenter> {
        void showShopDetail(ShopDetailResult shopDetail);

        void onOrderCreated(Map<String, String> orderResult);

        void onCollected();

        void onCollectCancelled();
    }

    interface ShopDetailPresenter extends Presenter {
        void loadShopDetail(String goodsNum);

        void addCollect(String goodsId);

        void removeCollect(String goodsId);

        void createOrder(String goodsId);
    }
}
