/*
 * Pairs the shop list view with its presenter. loadShopList takes an Android Context, a page
 * number, the shop type, a hot-only flag, filter arguments passed as one String, the sort and the
 * keywords. The view receives a ShopListResult.
 */
package com.cd673.app.shop.contract;

import android.content.Context;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.bean.ShopListResult;
import com.cd673.app.shop.bean.filterenum.ShopSort;

public interface ShopListContract {
    interface ShopListView extends MvpView<ShopListPresenter> {
        void showShopList(ShopListResult shopListResult);
    }

    interface ShopListPresenter extends Presenter {
        void loadShopList(Context context, int page, ShopType shopType, boolean hotOnly, String filterArgs,
                          ShopSort shopSort, String keyWords);
    }
}
