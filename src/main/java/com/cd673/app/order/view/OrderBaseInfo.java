/*
 * Shows an order's number and creation time, with a copy button that puts the order number on the
 * system clipboard. bind stores the data that the copy handler reads later.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.bean.OrderConfirmData;

/**
 * 订单基本信息
 */

public class OrderBaseInfo extends BaseViewHolder<OrderConfirmData> {


    public OrderBaseInfo(Activity activity, Resources resources) {
        super(activity, resources);
    }

    private TextView orderNumText;

    private TextView orderTimeText;

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_base_info, null);
        orderNumText = findViewById(R.id.tv_order_num);
        orderTimeText = findViewById(R.id.tv_order_time);

        // Until the first non-null bind, data is null and a tap on copy does nothing.
        findClickableViewById(R.id.tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the raw order_no, without the label prefix shown on screen.
                    clipboardManager.setText(data.order_no);
                    showToast("复制成功");
                }
            }
        });
        return convertView;
    }

    @Override
    public void bind(OrderConfirmData data) {

        // Null data is ignored, so the last bound order stays on screen and remains the copy
        // source.
        if(data != null) {
            this.data = data;
            orderNumText.setText("订单编号: " + data.order_no);
            orderTimeText.setText("创建时间: " + data.created_at);
        }
    }
}
