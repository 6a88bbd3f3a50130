package com.cd673.app.order.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderDetailResult;
import com.cd673.app.order.bean.OrderType;

import java.util.Map;

/**
 *
 *      订单详情
 */
public interface OrderDetailContract {

    /**
     * Result callbacks for the detail screen. The no-argument methods follow the
     * success-notification style of the commented ones.
     */
    interface OrderDetailView extends MvpView<OrderDetailPresenter> {

        /**
         * 展示订单详情
         */
        void showOrderDetail(OrderDetailResult result);

        /**
         * 显示支付订单的信息
         */
        void showPayInfo(Map<String, String> payResult);

        /**
         * 订单确认成功
         */
        void showConfirmResult(OrderConfirmResult result);

        /**
         * 删除订单成功
         */
        void deleteOrder();

        /**
         * No-argument counterpart of OrderDetailPresenter.refundOrder(String).
         */
        void refundOrder();

        /**
         * 评价订单成功
         */
        void commentOrder();

        /**
         * 隐藏加载提示
         */
        void hideLoading();

        /**
         * Counterpart of OrderDetailPresenter.checkStore(String).
         */
        void checkStore();

        /**
         * Success of OrderDetailPresenter.loadOrderPayInfo, which deletes the order.
         */
        void loanOrder();
    }

    /**
     * Requests for the detail screen. Each result arrives through the matching
     * OrderDetailView method.
     */
    interface OrderDetailPresenter extends Presenter {

        /**
         * 加载订单详情
         */
        void loadOrderDetail(OrderType orderType, String orderId);

        /**
         * 确认订单
         */
        void createOrder(OrderType orderType, String goodsId, String type, String orderId);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId);

        /**
         * 支付订单
         */
        void payOrder(String orderNo, String orderId);

        /**
         * Deletes the order (the DELETE button); success arrives through OrderDetailView.loanOrder.
         */
        void loadOrderPayInfo(OrderType orderType, String orderId);

        /**
         * 退款
         */
        void refundOrder(String orderId);

        /**
         *
         *      发起退款申请
         */
        void applyRefund(String orderId, String refundType);

        /**
         * 确认评价
         */
        void commentOrder(String orderId);

        /**
         * 确认验店
         */
        void checkStore(String orderId);
    }
}
