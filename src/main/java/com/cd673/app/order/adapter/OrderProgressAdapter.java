/*
 * Turns a list of order flow steps into OrderProgressItemView rows; binding a row also hands it
 * the list size and its position through updateProgressState.
 */
package com.cd673.app.order.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.cd673.app.base.view.BaseListAdapter;
import com.cd673.app.order.bean.OrderDetailOrderFlowInfo;
import com.cd673.app.order.view.OrderProgressItemView;

/**
 *
 *      订单流程进度
 */
public class OrderProgressAdapter extends BaseListAdapter<OrderDetailOrderFlowInfo, OrderProgressItemView> {

    public OrderProgressAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public OrderProgressItemView onCreateHolder(int position, ViewGroup parent) {
        // A new row view is built for each holder request from the adapter's activity and
        // resources; it receives no step here, binding is left to bindView.
        return new OrderProgressItemView(activity, resources);
    }

    @Override
    public void bindView(int position, OrderProgressItemView view) {
        // Call super first so the row is bound before its progress state is set.
        super.bindView(position, view);
        // The row receives the total row count and its own index, for example (4, 0) for the first
        // of four steps.
        view.updateProgressState(getData().size(), position);
    }
}
