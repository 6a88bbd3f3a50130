/*
 * Shows the confirmation screen after a payment, built from the order object that the pay screen
 * passes on. Each detail line is filled from the order or hidden when its value is missing. The
 * buttons either return to the shop list or open the order's buyer detail view, and closing the
 * title bar just finishes.
 */
package com.cd673.app.paycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.order.OrderDetailActivity;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.view.TitleWithBackView;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private CreateOrderPayResult orderResult;

    private TextView orderNumView, consigneeView, addressView, balanceView;

    public static Intent newIntent(Context context, CreateOrderPayResult orderResult) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        // Uses the same key as initData and the pay screen, so the order arrives under one name.
        intent.putExtra("key_create_order_result", orderResult);

        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData(Bundle data) {
        if (getIntent() != null) {
            orderResult = (CreateOrderPayResult) getIntent()
                    .getSerializableExtra("key_create_order_result");
        }

        // finish() does not stop initView from running, so refreshView and the click handler guard
        // orderResult themselves.
        if (orderResult == null) {
            finish();
        }
    }

    @Override
    public void initView() {

        TitleWithBackView titleV = findView(R.id.title);
        // The title bar's right button only closes this screen without opening anything else.
        titleV.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderNumView = findView(R.id.tv_order_num);
        consigneeView = findView(R.id.tv_consignee);
        addressView = findView(R.id.tv_address);
        balanceView = findView(R.id.tv_balance);

        findView(R.id.tv_continue, this);
        findView(R.id.tv_view_order, this);

        refreshView();
    }

    private void refreshView() {

        if (orderResult != null) {

            if (!TextUtils.isEmpty(orderResult.order_flow)) {
                orderNumView.setText("订单号: " + orderResult.order_flow);
            } else {
                orderNumView.setVisibility(View.GONE);
            }

            // Both address lines depend on addressInfo; if it is null, or a field is empty, that
            // line is hidden independently of the other.
            if (orderResult.addressInfo != null && !TextUtils.isEmpty(orderResult.addressInfo.getUserName())) {
                consigneeView.setText("收货人: " + orderResult.addressInfo.getUserName());
            } else {
                consigneeView.setVisibility(View.GONE);
            }

            if (orderResult.addressInfo != null && !TextUtils.isEmpty(orderResult.addressInfo.getAddressInfo())) {
                addressView.setText("收货地址: " + orderResult.addressInfo.getAddressInfo());
            } else {
                addressView.setVisibility(View.GONE);
            }

            // Shows the same total_amount string the pay screen displayed, prefixed with a label.
            if (!TextUtils.isEmpty(orderResult.total_amount)) {
                balanceView.setText("金额: ￥" + orderResult.total_amount);
            } else {
                balanceView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue: // 继续购物
                // The screen is finished after navigating, so Back does not return to the
                // confirmation.
                toActivity(ShopListActivity.newIntent(this, 0));
                finish();
                break;
            case R.id.tv_view_order:    // 查看订单
                // Without an order there is no number to look up, so the click does nothing and
                // the screen stays open.
                if (orderResult != null) {
                    toActivity(OrderDetailActivity.createIntent(this, OrderType.BUYER, orderResult.order_flow));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return PaySuccessActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
