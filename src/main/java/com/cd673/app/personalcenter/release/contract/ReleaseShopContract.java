/*
 * Defines the presenter and view sides for a list of released shops; each action takes the whole
 * ReleaseShopBean and has its own view callback, separate from showList.
 */
package com.cd673.app.personalcenter.release.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;

import java.util.List;

/**
 * 我的发布商品
 */
public interface ReleaseShopContract {

    interface ReleaseShopPresenter extends Presenter {

        void loadShops();

        /** 下架 */
        void hideShop(ReleaseShopBean shop);

        /** 删除 */
        void deleteShop(ReleaseShopBean shop);

        /** 申请特价 */
        void applySpecialPrice(ReleaseShopBean shop);
    }

    interface ReleaseShopView extends MvpView<ReleaseShopPresenter> {

        void showList(List<ReleaseShopBean> list);

        void onShopHidden();

        void onShopDeleted();

        void onSpecialPriceApplied();
    }
}
