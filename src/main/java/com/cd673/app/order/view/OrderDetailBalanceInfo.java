/*
 * Shows the payment breakdown on the order detail screen: amount due after discount, goods total,
 * discount, amount paid and amount still owed. The paid and waiting sections each carry a list of
 * pay items built at runtime. bind fills the summary texts from orderData, then rebuilds both
 * lists from two maps whose values are parsed into OrderDetailPayInfo records. Three arrow rows
 * each toggle their own container, and each keeps its own flag.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.bean.OrderDetailPayContent;
import com.cd673.app.order.bean.OrderDetailPayInfo;
import com.cd673.app.order.bean.OrderDetailResult;

import java.util.Map;

import zuo.biao.library.util.JsonUtil;
import zuo.biao.library.util.ScreenUtil;

/**
 * 订单详情付款信息
 */

public class OrderDetailBalanceInfo extends BaseViewHolder<OrderDetailResult> {

    public OrderDetailBalanceInfo(Activity activity, Resources resources) {
        super(activity, resources);
    }

    //应付款
    private TextView totalNeedPayText;

    //应付款向上箭头是否已点击
    private boolean totalPayCollapsed;

    //应付款向上箭头
    private ImageView totalPayArrow;

    //容器
    private View totalPayContainer;

    //商品总额
    private TextView totalPriceText;

    //优惠券
    private TextView voucherText;

    //已支付
    private TextView payedText;

    //已支付向上箭头
    private ImageView payedArrow;

    //已支付向上箭头是否已点击
    private boolean payedCollapsed;

    //已支付容器
    private LinearLayout payedContainer;

    //待付款
    private TextView needPayText;

    //待付款向上箭头
    private ImageView needPayArrow;

    //待付款向上箭头是否已点击
    private boolean needPayCollapsed;

    //待付款容器
    private LinearLayout needPayContainer;

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_deatail_balance_info, null);

        //应付款
        totalNeedPayText = findViewById(R.id.tv_total_need_pay);

        //应付款箭头
        totalPayArrow = findViewById(R.id.img_total_pay);

        //容器
        totalPayContainer = findViewById(R.id.ll_total_pay_container);

        //商品总额
        totalPriceText = findViewById(R.id.tv_total_price);

        //优惠券
        voucherText = findViewById(R.id.tv_voucher);

        // All three toggles follow one pattern: the flag starts false, so the first tap hides the
        // container and shows the down arrow, and the next tap restores both.
        findClickableViewById(R.id.rl_total_pay_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalPayCollapsed = !totalPayCollapsed;
                totalPayContainer.setVisibility(totalPayCollapsed ? View.GONE : View.VISIBLE);
                totalPayArrow.setImageResource(totalPayCollapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            }
        });

        //已支付
        payedText = findViewById(R.id.tv_payed);

        //已支付箭头
        payedArrow = findViewById(R.id.img_payed);

        //已支付容器
        payedContainer = findViewById(R.id.ll_payed_container);

        // Toggles only the paid list; the total and waiting sections keep their own state.
        findClickableViewById(R.id.rl_payed_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payedCollapsed = !payedCollapsed;
                payedContainer.setVisibility(payedCollapsed ? View.GONE : View.VISIBLE);
                payedArrow.setImageResource(payedCollapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            }
        });


        //待付款
        needPayText = findViewById(R.id.tv_need_pay);

        //待付款箭头
        needPayArrow = findViewById(R.id.img_need_pay);

        //待付款容器
        needPayContainer = findViewById(R.id.ll_need_pay_container);

        // Toggles only the waiting-to-pay list.
        findClickableViewById(R.id.rl_need_pay_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needPayCollapsed = !needPayCollapsed;
                needPayContainer.setVisibility(needPayCollapsed ? View.GONE : View.VISIBLE);
                needPayArrow.setImageResource(needPayCollapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            }
        });


        return convertView;
    }

    @Override
    public void bind(OrderDetailResult data) {
        if(data != null) {
            // Without orderData the summary texts keep their previous values, but both pay lists
            // are still rebuilt.
            if(data.orderData != null) {
                // Amount due is total_price minus discount; a total of 500 with a discount of 50
                // shows 450.
                totalNeedPayText.setText("￥" + (data.orderData.total_price - data.orderData.discount));

                totalPriceText.setText("￥" + data.orderData.total_price);

                voucherText.setText("-￥" + data.orderData.discount);

                payedText.setText("￥" + data.orderData.paid_price);

                needPayText.setText("￥" + data.orderData.wait_pay_price);
            }

            //填充付款信息
            fillPayItems(payedContainer, data.paid);
            // Both lists are rebuilt on every bind, so a null map clears its list instead of
            // leaving stale rows.
            fillPayItems(needPayContainer, data.waitPay);
        }
    }

    /**
     * 填充付款信息容器
     * @param container
     * @param data
     */
    private void fillPayItems(LinearLayout container, Map<String, Object> data) {
        // Old rows are removed first so repeated binds do not pile up duplicates; after that, a
        // null or empty map leaves the container empty.
        if(container != null) {
            container.removeAllViews();
        }
        if(container != null && data != null && !data.isEmpty()) {
            // Rows appear in the map's key iteration order, and the keys themselves are never
            // shown.
            for (String key : data.keySet()) {
                Object value = data.get(key);
                // Values that are not a JSONObject, such as plain strings or arrays, are skipped
                // and get no row.
                if(value instanceof JSONObject) {
                    // A value that parses to null is skipped as well.
                    OrderDetailPayInfo payInfo = JsonUtil.parseObject((JSONObject) value, OrderDetailPayInfo.class);
                    if(payInfo != null) {
                        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each entry becomes a vertical block with 10dp top and bottom padding:
                        // one header line with the item name and amount, then one line per content
                        // element.
                        LinearLayout row = new LinearLayout(activity);
                        row.setLayoutParams(layoutParams);
                        row.setPadding(0, ScreenUtil.dip2px(activity, 10.0F), 0, ScreenUtil.dip2px(activity, 10.0F));
                        row.setOrientation(LinearLayout.VERTICAL);
                        row.addView(createPayInfoRow(payInfo));
                        // A null or empty content list gives a block with only the header line.
                        if(payInfo.content != null && !payInfo.content.isEmpty()) {
                            for (OrderDetailPayContent payContent : payInfo.content) {
                                row.addView(createPayContentRow(payContent));
                            }
                        }
                        container.addView(row);
                    }
                }
            }
        }
    }

    /**
     * 创建付款信息标题栏
     * @param payInfo
     * @return
     */
    private @NonNull LinearLayout createPayInfoRow(OrderDetailPayInfo payInfo) {
        // Header line: the name on the left at its natural width and the amount filling the rest
        // of the row, right-aligned, both in gray_6 at 13dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(activity);
        row.setLayoutParams(layoutParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(tvLP);
        textView.setText(payInfo.name);
        textView.setTextColor(activity.getResources().getColor(R.color.gray_6));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        // The amount takes the full remaining width with right gravity, which pushes the figure to
        // the right edge.
        TextView moneyText = new TextView(activity);
        moneyText.setLayoutParams(layoutParams);
        moneyText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The amount is printed as given, after a ￥ sign, with no formatting or rounding.
        moneyText.setText("￥" + payInfo.money);
        moneyText.setTextColor(activity.getResources().getColor(R.color.gray_6));
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        row.addView(textView);
        row.addView(moneyText);

        return row;
    }

    /**
     * 创建付款内容行
     * @param payContent
     * @return
     */
    private LinearLayout createPayContentRow(OrderDetailPayContent payContent) {
        // Content lines copy the header layout but use 5dp padding and 12dp text, so they read as
        // sub-items.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        row.setPadding(0, ScreenUtil.dip2px(activity, 5.0F), 0, ScreenUtil.dip2px(activity, 5.0F));

        ViewGroup.LayoutParams tvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(tvLP);
        textView.setText(payContent.name);
        textView.setTextColor(activity.getResources().getColor(R.color.gray_6));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        TextView moneyText = new TextView(activity);
        moneyText.setLayoutParams(layoutParams);
        moneyText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        moneyText.setText("￥" + payContent.money);
        moneyText.setTextColor(activity.getResources().getColor(R.color.gray_6));
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        row.addView(textView);
        row.addView(moneyText);

        return row;
    }
}
