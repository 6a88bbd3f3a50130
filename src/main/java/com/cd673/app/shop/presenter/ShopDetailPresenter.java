/*
 * Drives the goods detail screen. Loading detail, adding or removing a favourite and creating an
 * order each show progress and send a request tagged with its own RequestCodes id, with this
 * presenter as the one ResponseHandler for all of them. onSuccess hides progress and routes by
 * that id to the matching view callback; onFailure hides progress and defers to the base handler.
 */
package com.cd673.app.shop.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.shop.bean.ShopDetailResult;
import com.cd673.app.shop.contract.ShopDetailContract;
import com.cd673.app.shop.goods.GoodsApi;
import com.cd673.app.util.RequestCodes;

import java.util.Map;

import zuo.biao.library.util.JsonUtil;

public class ShopDetailPresenter extends ResponseHandler implements ShopDetailContract.ShopDetailPresenter {

    private ShopDetailContract.ShopDetailView view;

    public ShopDetailPresenter(Context context, ShopDetailContract.ShopDetailView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadShopDetail(String goodsNum) {
        view.showProgress();
        GoodsApi.loadGoodsDetail(context, goodsNum, RequestCodes.CODE_1901, this);
    }

    @Override
    public void addCollect(String goodsId) {
        view.showProgress();
        GoodsApi.collectGoods(context, goodsId, RequestCodes.CODE_1902, this);
    }

    @Override
    public void removeCollect(String goodsId) {
        view.showProgress();
        GoodsApi.cancelCollectGoods(context, goodsId, RequestCodes.CODE_1903, this);
    }

    @Override
    public void createOrder(String goodsId) {
        view.showProgress();
        OrderApi.createOrder(context, goodsId, RequestCodes.CODE_1904, this);
    }

    /**
     * Because all four requests share this handler, the request id is the only thing telling
     * responses apart. A new action needs its own code and a case here; otherwise its success only
     * hides progress and nothing else happens.
     */
    @Override
    public void onSuccess(int requestId, String response) {
        view.hideProgress();
        switch (requestId) {
            case RequestCodes.CODE_1901:
                view.showShopDetail(JsonUtil.parseObject(response, ShopDetailResult.class));
                break;
            case RequestCodes.CODE_1902:
                view.onCollected();
                break;
            case RequestCodes.CODE_1903:
                view.onCollectCancelled();
                break;
            case RequestCodes.CODE_1904:
                // The order response is parsed into an untyped Map, so the view reads its fields
                // by key.
                view.onOrderCreated(JsonUtil.parseObject(response, Map.class));
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int errorCode, String errorMsg) {
        view.hideProgress();
        super.onFailure(requestId, errorCode, errorMsg);
    }

    @Override
    public String getTag() {
        return ShopDetailPresenter.class.getSimpleName();
    }
}
