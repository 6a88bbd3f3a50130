/*
 * Shows one user voucher as a list item. createView inflates the layout and finds the views that
 * bind fills, so it has to run before bind; the status set by the factory picks the active or
 * inactive background.
 */
package com.cd673.app.personalcenter.asset.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

import zuo.biao.library.util.TimeFormatUtil;

/**
 * 优惠券item视图，供VoucherItemFactory用
 */
public class VoucherItemView extends BaseViewHolder<UserVoucher> {

    private View rootView;
    private TextView titleLabel;
    private TextView timeLabel;
    private TextView balanceLabel;
    private TextView conditionLabel;

    private int status; // 优惠券状态：1 可用

    public VoucherItemView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.item_voucher, null);

        rootView = findViewById(R.id.root);
        titleLabel = findViewById(R.id.tv_title);
        timeLabel = findViewById(R.id.tv_time);
        balanceLabel = findViewById(R.id.tv_balance);
        conditionLabel = findViewById(R.id.tv_condition);
        return convertView;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void bind(UserVoucher userVoucher) {
        if (userVoucher != null) {
            // Only a status equal to UserVoucher.TYPE_ACTIVE gets the active background; every
            // other value gets the inactive one.
            if (status == UserVoucher.TYPE_ACTIVE) {
                rootView.setBackgroundResource(R.drawable.bg_coupon_active);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_coupon_inactive);
            }
            titleLabel.setText(userVoucher.name);
            // Start and end are each formatted as yyyy/MM/dd and joined with a hyphen into one
            // range text.
            timeLabel.setText(TimeFormatUtil.format(userVoucher.start_at, "yyyy/MM/dd") + "-" + TimeFormatUtil.format(userVoucher.end_at, "yyyy/MM/dd"));
            balanceLabel.setText("¥" + userVoucher.money);
            // A threshold equal to UserVoucher.CONDITION_NO shows the no-limit text; any other
            // value is shown as the minimum-spend condition, e.g. "100" gives "满100使用".
            if (TextUtils.equals(userVoucher.thershold, UserVoucher.CONDITION_NO)) {
                conditionLabel.setText("不限制");
            } else {
                conditionLabel.setText("满" + userVoucher.thershold + "使用");
            }
        }
    }

}
