/*
 * Presenter for order lists. loadOrders shows progress and requests the buyer or the seller list,
 * each under its own request code. onSuccess hides progress and parses the reply by that code.
 * Buyer replies become OrderListInfo for showOrderListInfo, and seller replies become
 * OrderListResult for showOrderListResult, so the two sides reach the view through different
 * methods and classes.
 */
package com.cd673.app.order.request;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.order.bean.OrderListInfo;
import com.cd673.app.order.bean.OrderListResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderListContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import zuo.biao.library.util.JsonUtil;

public class OrderListRequest extends ResponseHandler implements OrderListContract.OrderListPresenter {
    /**
     * These codes only need to differ from each other within this handler. OrderConfirmRequest
     * uses the same numbers for other calls.
     */
    private static final int REQUEST_CODE_BUYER_LIST = 16;
    private static final int REQUEST_CODE_SELLER_LIST = 17;
    private OrderListContract.OrderListView callback;

    public OrderListRequest(Context context, OrderListContract.OrderListView callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadOrders(OrderType type) {
        callback.showProgress();
        // Any type other than BUYER, null included, requests the seller list and so gets the
        // OrderListResult reply.
        if (type == OrderType.BUYER) {
            OrderApi.loadBuyerOrders(context, REQUEST_CODE_BUYER_LIST, this);
        } else {
            OrderApi.loadSellerOrders(context, REQUEST_CODE_SELLER_LIST, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        callback.hideProgress();
        // A reply whose code is neither list code only hides progress.
        switch (requestCode) {
            case REQUEST_CODE_BUYER_LIST:
                callback.showOrderListInfo(JsonUtil.parseObject(resultJson, OrderListInfo.class));
                break;

            case REQUEST_CODE_SELLER_LIST:
                callback.showOrderListResult(JsonUtil.parseObject(resultJson, OrderListResult.class));
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        callback.hideProgress();
        // Failures are left to ResponseHandler after progress is hidden. Neither list method is
        // called.
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        // The tag is AccountInfoPresenter's simple name, shared with the other request classes
        // here.
        return AccountInfoPresenter.class.getSimpleName();
    }
}
