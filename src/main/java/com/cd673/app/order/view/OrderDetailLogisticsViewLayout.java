/*
 * Hosts an OrderLogisticsView holder as a layout view, giving the order detail screen its
 * logistics section.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

/**
 * 物流信息
 */

public class OrderDetailLogisticsViewLayout extends BaseModelViewLayout {
    public OrderDetailLogisticsViewLayout(Context context) {
        super(context);
    }

    public OrderDetailLogisticsViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailLogisticsViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        // Created only once the activity is set, because the holder's constructor takes that
        // activity.
        setHolder(new OrderLogisticsView(activity, getResources()));
    }
}
