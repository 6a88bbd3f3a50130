package com.cd673.app.order.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.OrderType;

/**
 *
 *      评价订单
 */
public interface OrderCommentContract {
    /**
     * 订单某些状态下的操作
     */
    interface OrderCommentView extends MvpView<OrderCommentPresenter> {
        /**
         * 提交订单
         */
        void submitOrder();
    }

    /**
     * 订单操作的结果
     */
    interface OrderCommentPresenter extends Presenter {

        /**
         * orderId and orderNo are separate values, as in payOrder(orderNo, orderId) elsewhere.
         * Keep the argument order straight.
         */
        void showOrderCreated(OrderType orderType, String orderId, String orderNo, String orderPrice);
    }
}
