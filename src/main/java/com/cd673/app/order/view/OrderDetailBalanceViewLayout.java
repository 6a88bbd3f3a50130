/*
 * Hosts an OrderDetailBalanceInfo holder as a layout view, so the order detail screen can place
 * the payment breakdown in its layout.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

/**
 * 付款信息
 */

public class OrderDetailBalanceViewLayout extends BaseModelViewLayout {
    public OrderDetailBalanceViewLayout(Context context) {
        super(context);
    }

    public OrderDetailBalanceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailBalanceViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        // The holder is built here, not in a constructor, because it needs the activity, and only
        // setActivity supplies one.
        setHolder(new OrderDetailBalanceInfo(activity, getResources()));
    }
}
