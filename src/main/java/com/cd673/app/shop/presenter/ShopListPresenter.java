/*
 * Loads one page of the shop list. loadShopList shows progress and passes the page, shop type,
 * hot-only flag, filter string, sort and keywords to GoodsApi.loadGoodsList. On success it hides
 * progress and gives the view the parsed ShopListResult. On failure it hides progress and falls
 * back to ResponseHandler's default handling.
 */
package com.cd673.app.shop.presenter;

import android.content.Context;

import com.cd673.app.common.bean.ShopType;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.shop.bean.ShopListResult;
import com.cd673.app.shop.bean.filterenum.ShopSort;
import com.cd673.app.shop.contract.ShopListContract;
import com.cd673.app.shop.goods.GoodsApi;

import zuo.biao.library.util.JsonUtil;

/**
 * description: 店铺列表
 */
public class ShopListPresenter implements ShopListContract.ShopListPresenter {

    private Context context;
    private ShopListContract.ShopListView view;

    public ShopListPresenter(Context context, ShopListContract.ShopListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadShopList(Context context, int page, ShopType shopType, boolean hotOnly, String filterArgs, ShopSort shopSort, String keyWords) {
        view.showProgress();
        // Every request goes out with id 0 and the handler ignores the id, so every response is
        // shown as a shop list.
        GoodsApi.loadGoodsList(this.context, page, shopType, hotOnly, filterArgs, shopSort, keyWords, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestId, String response) {
                view.hideProgress();
                view.showShopList(JsonUtil.parseObject(response, ShopListResult.class));
            }

            @Override
            public void onFailure(int requestId, int errorCode, String errorMsg) {
                view.hideProgress();
                // Progress is hidden before the base failure handling runs.
                super.onFailure(requestId, errorCode, errorMsg);
            }

            @Override
            public String getTag() {
                return ShopListPresenter.class.getSimpleName();
            }
        });
    }
}
