/*
 * Builds one OrderListItemView per row for a list of OrderInfo on top of BaseListAdapter.
 * onCreateHolder copies the current order type and operation listener into each view it creates,
 * so both setters must run before rows are created.
 */
package com.cd673.app.order.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.cd673.app.base.view.BaseListAdapter;
import com.cd673.app.order.bean.OrderInfo;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.view.OrderListItemView;

public class OrderListAdapter extends BaseListAdapter<OrderInfo, OrderListItemView> {

    /**
     * Defaults to BUYER until setOrderType is called.
     */
    private OrderType orderType = OrderType.BUYER;
    /**
     * Null until setListener is called, and any view created before then keeps a null listener.
     */
    private OrderListItemView.OperationListener listener;

    public OrderListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Only views created after this call see the new type; existing views keep the one copied into
     * them in onCreateHolder.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setListener(OrderListItemView.OperationListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderListItemView onCreateHolder(int position, ViewGroup parent) {
        OrderListItemView view = new OrderListItemView(activity, resources);
        view.setOrderType(orderType);
        view.setListener(listener);
        return view;
    }
}
