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
         * 评价订单成功
         */
        void onOrderCommented();
    }

    /**
     * 订单操作的结果
     */
    interface OrderCommentPresenter extends Presenter {

        /**
         * 评价订单
         */
        void commentOrder(OrderType orderType, String orderId, String score, String remark);
    }
}
