/*
 * Defines both sides of the payment screen's model-view-presenter link. The view gets one callback
 * per payment route plus a final success notice. The presenter starts a payment from an order
 * number, route and password, or queries an order's payment result.
 */
package com.cd673.app.paycenter.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultBalance;
import com.cd673.app.paycenter.bean.PayResultWx;

public interface PayContract {

    interface PayView extends MvpView<PayPresenter> {

        /** 余额支付结果 */
        void onBalanceResult(PayResultBalance balance);

        /** 阿里支付 */
        void onApayResult(PayResultApay apay);

        /** 微信支付 */
        void onWxResult(PayResultWx wx);

        /** 支付成功 */
        void onPaySuccess();
    }

    interface PayPresenter extends Presenter {

        /**
         *  支付
         * @param order_flow 订单号
         * @param pay_type  支付类型
         * @param pay_password  支付密码
         */
        void requestPay(String order_flow, OrderPayPlatForm pay_type, String pay_password);

        /**
         * 查询支付结果
         * @param order_flow 订单号
         */
        void queryPayResult(String order_flow);
    }
}
