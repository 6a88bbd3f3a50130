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
         * 验店成功
         */
        void onStoreVerified();

        /**
         * 删除订单成功
         */
        void onOrderDeleted();

        /**
         * 评价订单成功
         */
        void onOrderCommented();
    }

    /**
     * 触发订单不同状态下的操作
     */
    interface OrderManagePresenter extends Presenter {
        /**
         * 删除订单
         */
        void deleteOrder(OrderType type, String orderId);

        /**
         * 评价订单
         */
        void commentOrder(OrderType type, String orderId, String score, String remark);

        /**
         * 申请取消订单
         */
        void applyCancelOrder(String orderId, String reason);

        /**
         * 创建订单
         */
        void createOrder(String goodsId);

        /**
         * 确定订单
         */
        void ensureOrder(String orderId);

        /**
         * 验店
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
