/*
 * Shows the most recent trade step inside the order detail screen and opens the full progress
 * screen when the "more" area is tapped. bind stores the detail result and shows the name and time
 * of the entry returned by getOrderRecentTradeStatus. The click handler passes the stored result
 * to OrderProgressActivity.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.OrderProgressActivity;
import com.cd673.app.order.bean.OrderDetailOrderFlowInfo;
import com.cd673.app.order.bean.OrderDetailResult;

/**
 * @description 订单详情内交易进度视图
 */
public class OrderTradeProgressView extends BaseViewHolder<OrderDetailResult> {

    private TextView progressTitleText;
    private TextView progressTimeText;

    public OrderTradeProgressView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_trade_progress, null);
        findClickableViewById(R.id.rl_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent gets whatever data the last successful bind stored, or null if no
                // bind has yet had a non-null orderFlow.
                startActivity(OrderProgressActivity.newIntent(activity, data));
            }
        });
        progressTitleText = findViewById(R.id.tv_pro_title);
        progressTimeText = findViewById(R.id.tv_pro_time);
        return convertView;
    }

    @Override
    public void bind(OrderDetailResult data) {
        // data is stored only when orderFlow is present, so a result without it leaves both the
        // texts and the stored data from the previous bind.
        if (data != null && data.orderFlow != null) {
            this.data = data;
            OrderDetailOrderFlowInfo recentTradeStatus = data.getOrderRecentTradeStatus();
            if (!TextUtils.isEmpty(recentTradeStatus.name)) {
                progressTitleText.setText(recentTradeStatus.name);
            }
            if (!TextUtils.isEmpty(recentTradeStatus.time)) {
                progressTimeText.setText(recentTradeStatus.time);
            }
        }
    }

}
