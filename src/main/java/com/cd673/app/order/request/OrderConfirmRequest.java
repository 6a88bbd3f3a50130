/*
 * Presenter for the order pay screen. ensureOrder and requestPay each show progress, then start an
 * OrderApi call with its own request code and this object as handler. Replies come back through
 * onSuccess or onFailure with that code, and both hide progress first. onSuccess parses the JSON
 * into the result class that matches the code and passes it to the view. The only state kept is
 * the view callback given to the constructor.
 */
package com.cd673.app.order.request;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderPayType;
import com.cd673.app.order.contract.OrderPayContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import zuo.biao.library.util.JsonUtil;

public class OrderConfirmRequest extends ResponseHandler implements OrderPayContract.OrderPayPresenter {
    private static final int REQUEST_CODE_CONFIRM = 16;
    private static final int REQUEST_CODE_CREATE_PAY = 17;

    private OrderPayContract.OrderPayView callback;

    public OrderConfirmRequest(Context context, OrderPayContract.OrderPayView callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * attach does no work, so requests can be started right after construction.
     */
    @Override
    public void attach() {

    }

    @Override
    public void ensureOrder(String orderId) {
        callback.showProgress();
        OrderApi.ensureOrder(context, orderId, REQUEST_CODE_CONFIRM, this);
    }

    @Override
    public void requestPay(String orderId, String money, OrderPayType payType, String couponId, String addressId) {
        callback.showProgress();
        OrderApi.payOrder(context, orderId, money, payType, couponId, addressId, REQUEST_CODE_CREATE_PAY, this);
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        // Progress is hidden for every reply, including a code the switch does not match, which
        // then reaches no view method.
        callback.hideProgress();
        // Each code fixes the class the reply is read into. Swapping the codes would hand the
        // view the wrong result type.
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM:
                callback.onOrderConfirmed(JsonUtil.parseObject(resultJson, OrderConfirmResult.class));
                break;

            case REQUEST_CODE_CREATE_PAY:
                callback.onCreatePayResult(JsonUtil.parseObject(resultJson, CreateOrderPayResult.class));
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        callback.hideProgress();
        // Beyond hiding progress, failures are left to the ResponseHandler base.
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        // The tag is AccountInfoPresenter's simple name, the same value every request class here
        // returns.
        return AccountInfoPresenter.class.getSimpleName();
    }
}
