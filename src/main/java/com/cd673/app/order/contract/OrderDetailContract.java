/*
 * MVP contract for the order-detail screen. The presenter takes requests keyed by order id, plus
 * the order type for load, comment and delete, and reports each outcome by calling back one view
 * method. Its requests are those of OrderManagePresenter plus loadOrderDetail, and its view adds
 * showOrderDetail to the callbacks of OrderManageView.
 */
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
     * The no-argument callbacks signal success of a single action, while showOrderDetail,
     * showPayInfo and showConfirmResult carry data; showPayInfo receives a plain string map rather
     * than a bean.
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
         * 申请取消订单成功
         */
        void onCancelApplied();

        /**
         * 取消订单成功
         */
        void onOrderCanceled();

        /**
         * 确定打款成功
         */
        void onLoanEnsured();

        /**
         * 评价订单成功
         */
        void onOrderCommented();

        /**
         * 验店成功
         */
        void onStoreVerified();

        /**
         * Success of OrderDetailPresenter.deleteOrder.
         */
        void onOrderDeleted();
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
         * 评价订单
         */
        void commentOrder(OrderType orderType, String orderId, String score, String remark);

        /**
         * 创建订单
         */
        void createOrder(String goodsId);

        /**
         * 申请取消订单
         */
        void applyCancelOrder(String orderId, String reason);

        /**
         * Deletes the order (the DELETE button); success arrives through OrderDetailView.onOrderDeleted.
         */
        void deleteOrder(OrderType orderType, String orderId);

        /**
         * 确定订单
         */
        void ensureOrder(String orderId);

        /**
         *
         *      验店
         */
        void verifyStoreVisit(String orderId, String remark);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId);

        /**
         * 确定打款
         */
        void ensureLoan(String orderId);
    }
}
