/*
 * Shows an order for confirmation before payment. It asks the presenter for the details of the
 * intent's order id and fills the info, goods, balance, address and price views from the result.
 * The user can then pick a voucher, an address and a pay type. A voucher comes back from a child
 * screen under code 3001 and an address under 3002, while the pay type comes from a dialog built
 * once from the loaded result. The confirm button sends these choices to the presenter, whose
 * created payment goes to the pay screen, and an OK result from that screen closes this one.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.CustomerService;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderPayType;
import com.cd673.app.order.contract.OrderPayContract;
import com.cd673.app.order.request.OrderConfirmRequest;
import com.cd673.app.order.view.OrderConfirmBalanceViewLayout;
import com.cd673.app.order.view.OrderDetailAddressViewLayout;
import com.cd673.app.order.view.OrderDetailBaseInfoViewLayout;
import com.cd673.app.order.view.OrderDetailGoodsInfoViewLayout;
import com.cd673.app.order.view.OrderPayTypeDialog;
import com.cd673.app.paycenter.activity.PayActivity;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.cd673.app.view.TitleWithBackView;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, OrderPayContract.OrderPayView {

    private OrderDetailBaseInfoViewLayout baseInfoView;
    private OrderDetailGoodsInfoViewLayout goodsInfoView;
    private TextView discountCountText;
    private TextView discountUseText;
    private OrderConfirmBalanceViewLayout balanceView;
    private OrderDetailAddressViewLayout addressView;
    private OrderPayTypeDialog payTypeDialog;

    private OrderPayContract.OrderPayPresenter presenter;
    /**
     * Voucher picked in the voucher screen; while null, an empty id is sent.
     */
    private UserVoucher userVoucher;

    /**
     * Result of ensureOrder; until it arrives the chat button, voucher button and pay-type
     * selector do nothing.
     */
    private OrderConfirmResult confirmResult;

    private TextView payTypeText;
    private TextView tipsText;
    private TextView totalPriceText;
    private TextView feeText;
    private TextView voucherPriceText;
    private TextView payedPriceText;
    private TextView waitPayText;
    private TextView needPayPriceText;

    /**
     * Set only by the pay-type dialog's listener, together with payAmount.
     */
    private OrderPayType payType;
    private String payAmount;
    /**
     * Built the first time the dialog opens and reused afterwards, so it reflects confirmResult as
     * it was at that moment.
     */
    private List<OrderPayType> enabledPayTypes;
    /**
     * Address set by the 3002 result; while null, an empty id is sent.
     */
    private AddressInfo addressInfo;

    private String orderId;

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("key_order_id", orderId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("key_order_id");
        }

        // Without an order id nothing can be loaded, so the screen closes.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    public void initView() {
        TitleWithBackView titleView = findView(R.id.title);
        titleView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开QQ与客服聊天
                if (confirmResult != null && confirmResult.kf != null
                        && confirmResult.kf.personal != null) {
                    // The chat link carries the service contact's qq field from the loaded result.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + confirmResult.kf.personal.qq;
                    CustomerService.openChat(context, url);
                }
            }
        });

        baseInfoView = findView(R.id.base_info_view);
        goodsInfoView = findView(R.id.goods_info_view);
        discountCountText = findView(R.id.tv_discount_num);
        discountUseText = findView(R.id.tv_discount_use, this);
        balanceView = findView(R.id.balance_info_view);
        addressView = findView(R.id.address_view);
        payTypeText = findView(R.id.tv_pay_type);
        tipsText = findView(R.id.tv_tips);
        findView(R.id.rl_pay_type_more, this);
        totalPriceText = findView(R.id.tv_order_total_price);
        feeText = findView(R.id.tv_fee);
        voucherPriceText = findView(R.id.tv_voucher_price);
        payedPriceText = findView(R.id.tv_payed_price);
        waitPayText = findView(R.id.tv_wait_pay);
        needPayPriceText = findView(R.id.tv_need_pay_price);
        findView(R.id.tv_confirm, this);

        presenter = new OrderConfirmRequest(this, this);
        // Loading starts after all views are found, because onOrderConfirmed writes into them.
        presenter.ensureOrder(orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_discount_use:
                if (confirmResult != null) {
                    // The vouchers from the result are handed to the voucher screen, and its
                    // choice comes back under request code 3001.
                    toActivity(OrderVoucherActivity.newIntent(this, confirmResult.discount), 3001);
                }
                break;

            case R.id.rl_pay_type_more:
                // The pay-type list is built from confirmResult, so the selector waits for it.
                if (confirmResult != null) {
                    showPayTypeDialog();
                }
                break;

            case R.id.tv_confirm:
                if (presenter != null) {
                    // Empty strings are sent when no voucher or address has been chosen. payType
                    // and payAmount stay null until the pay-type dialog has been confirmed.
                    presenter.requestPay(orderId, payAmount, payType, userVoucher == null ? "" : userVoucher.id,
                            addressInfo == null ? "" : addressInfo.getId());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setPresenter(OrderPayContract.OrderPayPresenter presenter) {

    }

    @Override
    public void onOrderConfirmed(OrderConfirmResult result) {
        if (result != null) {
            confirmResult = result;
            baseInfoView.setData(result.orderData);
            goodsInfoView.setData(result.orderData);

            if (result.discount != null) {
                // Example: three vouchers show "3张可用"; with a null list the count text is left
                // unchanged.
                discountCountText.setText(result.discount.size() + "张可用");
            }

            // The voucher button is enabled only when at least one voucher is available.
            if (result.discount == null || result.discount.size() == 0) {
                discountUseText.setEnabled(false);
            } else {
                discountUseText.setEnabled(true);
            }

            balanceView.setData(result.orderData);
            // The default entry from the returned addresses is shown, but addressInfo stays null
            // until an address comes back under 3002.
            addressView.setData(OrderAddressConverter.getDefaultAddress(result.address));

            if (result.orderData != null) {
                totalPriceText.setText("￥" + String.valueOf(result.orderData.total_price));
                feeText.setText("￥" + result.orderData.goods_service);
                payedPriceText.setText("￥" + result.orderData.paid_price);
                waitPayText.setText("￥" + result.orderData.wait_pay_price);
            }
            // Shows "-￥0.00" while no voucher is chosen, otherwise the voucher's money; it is
            // written only here, when the order result arrives.
            voucherPriceText.setText("-￥" + String.valueOf(userVoucher == null ? "0.00" : userVoucher.money));
            if (result.orderData != null) {
                // The amount to pay is shown as the order total.
                needPayPriceText.setText("￥" + String.valueOf(result.orderData.total_price));
            }
        }
    }

    @Override
    public void onCreatePayResult(CreateOrderPayResult result) {
        if (result != null) {
            // Reads confirmResult, so it relies on onOrderConfirmed having stored a result first;
            // the chosen address also goes to the pay screen, which reports back under 3003.
            result.isBalancePay = confirmResult.hasPassword;
            result.addressInfo = addressInfo;
            toActivity(PayActivity.newIntent(this, result), 3003);
        }
    }

    private void showPayTypeDialog() {
        // The dialog and its list are made on first use only.
        if (payTypeDialog == null) {
            payTypeDialog = new OrderPayTypeDialog(this);
            enabledPayTypes = new ArrayList<>();
            if (confirmResult != null && confirmResult.pay != null && confirmResult.pay.enable_step != null) {
                // Each enabled step number is mapped to a pay type through its string form, in the
                // order the result lists them.
                for (Integer step : confirmResult.pay.enable_step) {
                    enabledPayTypes.add(OrderPayType.valueOfType(String.valueOf(step)));
                }
                // 首次支付且定金高于最低定金时可分期付定金
                if (confirmResult.firstPay && confirmResult.pay.pay_money != null && confirmResult.pay.pay_money.deposit > confirmResult.pay.pay_money.least_deposit) {
                    enabledPayTypes.add(OrderPayType.DEPOSIT_STAGE);
                }
            }

            payTypeDialog.setListener(new OrderPayTypeDialog.PayTypeListener() {
                @Override
                public void onPayTypeConfirmed(OrderPayType type, String amount) {
                    // Stores the choice for the confirm button and shows the type's name and
                    // description.
                    payType = type;
                    payAmount = amount;
                    OrderConfirmActivity.this.payTypeText.setText(type.typeName);
                    OrderConfirmActivity.this.tipsText.setText(type.description);
                }
            });
        }

        payTypeDialog.show();
        // The list is handed over on every opening, after show.
        payTypeDialog.setPayTypes(enabledPayTypes);
    }

    @Override
    protected String getPageName() {
        return OrderConfirmActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3001:
                    if (data != null) {
                        // The button text and balance view change only when a voucher came back in
                        // the data.
                        userVoucher = (UserVoucher) data.getSerializableExtra("key_user_voucher");
                        if (userVoucher != null) {
                            discountUseText.setText(userVoucher.money);
                            balanceView.setCurrentVoucher(userVoucher);
                        }
                    }
                    break;

                case 3002:
                    if (data != null) {
                        // With no data the earlier address is kept and shown again.
                        addressInfo = (AddressInfo) data.getSerializableExtra("key_choose_address_info");
                    }
                    addressView.setData(addressInfo);
                    break;

                case 3003:
                    // Payment returned OK, so this confirmation screen closes.
                    finish();
                    break;

                default:
                    break;
            }
        }
    }
}
