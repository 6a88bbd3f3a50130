/*
 * Creates voucher item views for a voucher list, giving each new view the status set here.
 */
package com.cd673.app.personalcenter.asset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.cd673.app.base.view.BaseViewAdapter;

public class VoucherItemFactory extends BaseViewAdapter {

    private int status; // 优惠券状态：1 可用

    public VoucherItemFactory(Activity activity) {
        super(activity);
    }

    /**
     * Status is copied into each view at creation, so it must be set before views are created;
     * views already made keep their old value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public Object createViewHolder(int position, ViewGroup parent) {
        return createVoucherView(position, parent);
    }

    public VoucherItemView createVoucherView(int position, ViewGroup parent) {
        VoucherItemView viewHolder = new VoucherItemView(activity, resources);
        viewHolder.setStatus(status);
        return viewHolder;
    }

}
