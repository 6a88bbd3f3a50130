/*
 * Hosts the confirm-screen payment holder as a layout view and passes the currently chosen voucher
 * through to it.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

/**
 * 付款信息
 */

public class OrderConfirmBalanceViewLayout extends BaseModelViewLayout {

    /**
     * Created in setActivity and null until then.
     */
    private OrderConfirmBalanceInfo balanceInfo;

    public OrderConfirmBalanceViewLayout(Context context) {
        super(context);
    }

    public OrderConfirmBalanceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderConfirmBalanceViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        balanceInfo = new OrderConfirmBalanceInfo(activity, getResources());
        setHolder(balanceInfo);
    }

    /**
     * Calls straight into balanceInfo, so setActivity must have run first; otherwise balanceInfo
     * is null and this throws NullPointerException.
     */
    public void setCurrentVoucher(UserVoucher currentVoucher) {
        balanceInfo.setVoucher(currentVoucher);
    }
}
