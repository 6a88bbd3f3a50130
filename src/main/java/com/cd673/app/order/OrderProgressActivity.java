/*
 * Shows the progress steps of one order. The order detail arrives in the launching intent, and its
 * flow records are listed through an adapter.
 */
package com.cd673.app.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.order.adapter.OrderProgressAdapter;
import com.cd673.app.order.bean.OrderDetailResult;

/**
 * 订单交易进度
 */
public class OrderProgressActivity extends BaseActivity {

    private static final String KEY_ORDER_DETAIL = "key_order_detail";

    private OrderDetailResult orderDetail;

    public static Intent newIntent(Context context, OrderDetailResult orderDetail) {
        Intent intent = new Intent(context, OrderProgressActivity.class);
        // The detail travels as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra(KEY_ORDER_DETAIL, orderDetail);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_progress;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orderDetail = (OrderDetailResult) getIntent().getSerializableExtra(KEY_ORDER_DETAIL);
        }
        // With no detail the activity closes; initView still checks for null before filling the
        // adapter.
        if (orderDetail == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        ListView listView = findView(R.id.lv_progress);
        OrderProgressAdapter adapter = new OrderProgressAdapter(this);
        listView.setAdapter(adapter);
        if (orderDetail != null) {
            // When the detail is null setData is never called, so the adapter keeps whatever it
            // started with.
            adapter.setData(orderDetail.getCorrectOrderDetailOrderFlowInfo());
        }
    }
}
