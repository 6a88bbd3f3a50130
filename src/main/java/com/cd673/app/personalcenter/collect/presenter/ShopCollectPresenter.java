/*
 * Drives the collected-shops screen. loadShops requests the goods-collect endpoint and shows the
 * parsed ShopInfo array. cancelShops cancels a batch of shops in one request and then removes them
 * from the view. Every request shows progress first and hides it in both the success and failure
 * callbacks, and failures fall through to ResponseHandler's default handling.
 */
package com.cd673.app.personalcenter.collect.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.collect.CollectUtils;
import com.cd673.app.personalcenter.collect.contract.ShopCollectContract;
import com.cd673.app.personalcenter.collect.api.CollectApi;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.List;

import zuo.biao.library.util.JsonUtil;

public class ShopCollectPresenter implements ShopCollectContract.ShopCollectPresenter {
    /**
     * Every anonymous handler in this class returns this value as its tag.
     */
    private static final String TAG = ShopCollectPresenter.class.getSimpleName();

    private Context context;
    private ShopCollectContract.ShopCollectView view;

    public ShopCollectPresenter(Context context, ShopCollectContract.ShopCollectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadShops() {
        view.showProgress();
        // Shops are listed from the goods-collect endpoint, and the body is parsed as a JSON array
        // of ShopInfo.
        CollectApi.getGoodsCollectList(context, 0, new ResponseHandler(context) {
            @Override
            public String getTag() {
                return ShopCollectPresenter.TAG;
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                view.hideProgress();
                view.showShops(JsonUtil.parseArray(response, ShopInfo.class));
            }

            @Override
            public void onFailure(int requestCode, int statusCode, String failureMessage) {
                view.hideProgress();
                super.onFailure(requestCode, statusCode, failureMessage);
            }
        });
    }

    @Override
    public void cancelShops(final List<ShopInfo> shops) {
        // All selected shops are cancelled in one request with their ids joined into one string.
        // When the join is empty, no request is sent and no progress is shown.
        String ids = CollectUtils.joinShopIds(shops);
        if (!TextUtils.isEmpty(ids)) {
            view.showProgress();
            CollectApi.cancelGoodsCollect(context, ids, 0, new ResponseHandler(context) {
                @Override
                public String getTag() {
                    return ShopCollectPresenter.TAG;
                }

                @Override
                public void onSuccess(int requestCode, String response) {
                    view.hideProgress();
                    // The captured shops list is removed only in the success callback, so a failed
                    // cancel does not remove them here.
                    view.removeShops(shops);
                }

                @Override
                public void onFailure(int requestCode, int statusCode, String failureMessage) {
                    view.hideProgress();
                    super.onFailure(requestCode, statusCode, failureMessage);
                }
            });
        }
    }
}
