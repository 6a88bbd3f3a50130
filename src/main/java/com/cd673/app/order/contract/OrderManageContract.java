package com.cd673.app.order.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderType;

import java.util.Map;

/**
 *
 *      订单操作
 */
public interface OrderManageContract {
    /**
     * 刷新订单的某些状态
     */
    interface OrderManageView extends MvpView<OrderManagePresenter> {

        /**
         * 显示订单确认信息
         */
        void showConfirmResult(OrderConfirmResult result);

        /**
         * 显示支付订单的信息
         */
        void showPayInfo(Map<String, String> payResult);

        /**
         * 删除订单成功
         */
        void deleteOrder();

        /**
         * No-argument counterpart of OrderManagePresenter.refundOrder(String).
         */
        void refundOrder();

        /**
         * 取消订单成功
         */
        void cancelOrder();

        /**
         * 评价订单成功
         */
        void commentOrder();

        /**
         * Counterpart of OrderManagePresenter.checkStore(String).
         */
        void checkStore();

        /**
         * Has no request method in OrderManagePresenter.
         */
        void loanOrder();
    }

    /**
     * 触发订单不同状态下的操作
     */
    interface OrderManagePresenter extends Presenter {
        /**
         * 加载订单详情
         */
        void loadOrderDetail(OrderType type, String orderId);

        /**
         * 确认订单
         */
        void createOrder(OrderType type, String goodsId, String num, String freeNum);

        /**
         * 支付订单
         */
        void payOrder(String orderNo, String orderId);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId);

        /**
         * 退款
         */
        void refundOrder(String orderId);

        /**
         * 发起退款申请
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
