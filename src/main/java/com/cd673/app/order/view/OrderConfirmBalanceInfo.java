/*
 * Shows the payment summary on the order confirmation screen: amount due after the chosen voucher,
 * goods total, voucher deduction, amount paid and amount still owed. The voucher arrives
 * separately through setVoucher and is combined with the order data only when bind runs. An arrow
 * row expands or collapses the detail lines.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.bean.OrderConfirmData;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

/**
 * 付款信息
 */

public class OrderConfirmBalanceInfo extends BaseViewHolder<OrderConfirmData> {

    public OrderConfirmBalanceInfo(Activity activity, Resources resources) {
        super(activity, resources);
    }

    //优惠券信息
    private UserVoucher voucher;

    //应付款
    private TextView totalNeedPayText;

    //应付款向上箭头
    private ImageView totalPayArrow;

    //应付款向上箭头是否已点击
    private boolean payContainerCollapsed;

    /**
     * Detail lines under the amount due, hidden or shown by the arrow toggle.
     */
    private View payContainer;

    //商品总额
    private TextView totalPriceText;

    //优惠券
    private TextView voucherText;

    //已支付
    private TextView payedText;

    //待付款
    private TextView needPayText;



    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_confirm_balance_info, null);

        //应付款
        totalNeedPayText = findViewById(R.id.tv_total_need_pay);

        //应付款箭头
        totalPayArrow = findViewById(R.id.img_total_pay);

        // payContainer is looked up after this listener is registered, which works because the
        // lookup finishes inside createView before any tap can arrive.
        findClickableViewById(R.id.rl_total_pay_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag starts false, so the first tap hides the details and switches to the
                // down arrow.
                payContainerCollapsed = !payContainerCollapsed;
                payContainer.setVisibility(payContainerCollapsed ? View.GONE : View.VISIBLE);
                totalPayArrow.setImageResource(payContainerCollapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            }
        });


        //容器
        payContainer = findViewById(R.id.ll_total_pay_container);

        //商品总额
        totalPriceText = findViewById(R.id.tv_total_price);

        //优惠券
        voucherText = findViewById(R.id.tv_voucher);

        //已支付
        payedText = findViewById(R.id.tv_payed);

        //待付款
        needPayText = findViewById(R.id.tv_need_pay);


        return convertView;
    }

    @Override
    public void bind(OrderConfirmData data) {
        if(data != null) {
            // Amount due is total_price minus the voucher money parsed as a float, with no voucher
            // counted as 0; a total of 100 and voucher money "20" shows 80. Voucher money that is
            // not a number makes parseFloat throw NumberFormatException.
            totalNeedPayText.setText("￥" + (data.total_price - Float.parseFloat(voucher == null ? "0" : voucher.money)));

            totalPriceText.setText("￥" + data.total_price);

            voucherText.setText("-￥" + (voucher == null ? "0.00" : voucher.money));

            payedText.setText("￥" + data.paid_price);

            needPayText.setText("￥" + data.wait_pay_price);
        }
    }

    /**
     * Only the voucher line is refreshed here; the amount due keeps its old value until bind runs
     * again. voucherText is set in createView, so this must run after it.
     */
    public void setVoucher(UserVoucher voucher) {
        this.voucher = voucher;
        if(voucher != null) {
            voucherText.setText("-￥" + voucher.money);
        } else {
            voucherText.setText("-￥0.00");
        }
    }
}
