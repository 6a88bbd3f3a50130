/*
 * Draws one step of an order's progress timeline: an icon, top and bottom connector lines, a step
 * name and a time. bind picks the icon from the step's status and fills the texts.
 * updateProgressState then sets the icon and connectors from the row's position. Both calls write
 * the icon, so whichever runs last decides it.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.bean.OrderDetailOrderFlowInfo;

/**
 * @description 订单进度列表项
 */
public class OrderProgressItemView extends BaseViewHolder<OrderDetailOrderFlowInfo> {

    private View dividerTop;
    private ImageView progressIcon;
    private View dividerBottom;
    private TextView titleText;
    private TextView timeText;

    public OrderProgressItemView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.item_order_progress, null);
        dividerTop = findViewById(R.id.divider_top);
        progressIcon = findViewById(R.id.img_progress);
        dividerBottom = findViewById(R.id.divider_bottom);
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_time);
        return convertView;
    }

    @Override
    public void bind(OrderDetailOrderFlowInfo data) {
        if (data != null) {
            // Only FLOW_FUTURE steps get the undone icon, and every other status counts as done.
            if (data.status == OrderDetailOrderFlowInfo.FLOW_FUTURE) {
                // 未完成
                progressIcon.setImageResource(R.drawable.ic_order_progress_undone);
            } else {
                // 已完成
                progressIcon.setImageResource(R.drawable.ic_order_progress_done);
            }
            // An empty name or time leaves the existing text in place.
            if (!TextUtils.isEmpty(data.name)) {
                titleText.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.time)) {
                timeText.setText(data.time);
            }
        }
    }

    /**
     * 根据位置设置图标及分割线的显示隐藏
     */
    public void updateProgressState(int count, int index) {
        // The first row hides its top connector but keeps its space, and always gets the done
        // icon. The last row drops its bottom connector entirely. With count 1 and index 0, the
        // first-row rule applies, so the bottom connector stays visible.
        if (index == 0) {
            // 第一项
            progressIcon.setImageResource(R.drawable.ic_order_progress_done);
            dividerTop.setVisibility(View.INVISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
        } else if (index == count - 1) {
            // 最后一项
            progressIcon.setImageResource(R.drawable.ic_order_progress_undone);
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.GONE);
        } else {
            // 中间项
            progressIcon.setImageResource(R.drawable.ic_order_progress_undone);
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
        }
    }

}
