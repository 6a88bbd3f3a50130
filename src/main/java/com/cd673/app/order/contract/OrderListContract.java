/*
 * MVP contract for the order list. The presenter's loadOrders takes an OrderType such as BUYER,
 * and the view receives either the whole OrderListResult wrapper or the unwrapped OrderListInfo.
 */
package com.cd673.app.order.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.order.bean.OrderListInfo;
import com.cd673.app.order.bean.OrderListResult;
import com.cd673.app.order.bean.OrderType;

public interface OrderListContract {

    interface OrderListView extends MvpView<OrderListPresenter> {

        /**
         * 显示请求到的订单列表主要信息
         */
        void showOrderListInfo(OrderListInfo info);

        /**
         * 显示请求到的订单列表
         */
        void showOrderListResult(OrderListResult result);
    }

    /**
     * The request side. Results arrive through OrderListView.
     */
    interface OrderListPresenter extends Presenter {

        /**
         * 根据订单类型加载订单
         */
        void loadOrders(OrderType orderType);
    }
}
