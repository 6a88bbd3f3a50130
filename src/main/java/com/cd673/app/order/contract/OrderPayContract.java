package com.cd673.app.order.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderPayType;

/**
 *
 *      订单支付
 */
public interface OrderPayContract {

    /**
     * 订单确认后支付订单
     */
    interface OrderPayView extends MvpView<OrderPayPresenter> {

        /**
         * 订单确认成功
         */
        void onOrderConfirmed(OrderConfirmResult result);

        /**
         * 请求支付(APAY、WX、OFFLINE)成功
         */
        void onCreatePayResult(CreateOrderPayResult result);
    }

    /**
     * Starts a payment once the order has been confirmed.
     */
    interface OrderPayPresenter extends Presenter {

        /**
         * The amount and ids are passed as strings. payType selects the channel, and the results
         * come back through OrderPayView.
         */
        void requestPay(String orderId, String money, OrderPayType payType, String couponId, String addressId);

        /**
         * 确定订单
         */
        void ensureOrder(String orderId);
    }
}
