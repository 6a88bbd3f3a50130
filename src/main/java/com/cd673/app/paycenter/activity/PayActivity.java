/*
 * Runs the checkout screen for an order that already exists: it shows the order's amount, number
 * and name, lets the user pick WeChat, Alipay or account balance, and asks the presenter to start
 * payment. Balance payment first collects a password in a popup. For the other two routes, the
 * presenter's reply hands signed pay data to the matching SDK. Alipay reports back through a
 * Handler and WeChat through an EventBus event, and both then ask the presenter to query the
 * payment result by order number. A success callback opens the success screen and closes this one.
 */
package com.cd673.app.paycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.order.bean.CreateOrderPayResult;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.AlipayPayResult;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultBalance;
import com.cd673.app.paycenter.bean.PayResultWx;
import com.cd673.app.paycenter.bean.PayResultWxData;
import com.cd673.app.paycenter.contract.PayContract;
import com.cd673.app.paycenter.presenter.PayPresenter;
import com.cd673.app.paycenter.util.PayCenterUtil;
import com.cd673.app.view.keyboard.PayPasswordPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.util.ToastUtil;

public class PayActivity extends BaseActivity implements View.OnClickListener,PayContract.PayView {

    private RadioButton balanceRadio;
    private TextView amountView, orderNumView, orderNameView;

    /**
     * Created lazily on the first balance payment and reused afterwards, so it stays null until
     * then; onActivityResult checks for that.
     */
    public PayPasswordPopup passwordKeyboard;

    private CreateOrderPayResult orderResult;

    /**
     * Null until the user picks a radio button or refreshOrderInfo preselects BALANCE;
     * submitPayment refuses to go on while it is null.
     */
    private OrderPayPlatForm payPlatform; // 支付平台
    /**
     * Replaced on every launchWxPay call and read from the worker thread that sends the request.
     */
    private IWXAPI wxApi;

    /**
     * Tags the message launchAlipay posts, so handleMessage can recognise the Alipay result.
     */
    private static final int ALIPAY_MSG_WHAT = 1;

    private PayContract.PayPresenter presenter;

    // 支付宝回调
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is created as a field, so it is bound to the thread that constructs the
            // activity, which is the main thread. The Alipay result posted from the worker thread
            // is therefore handled where toasts and presenter calls are allowed.
            switch (msg.what) {
                case ALIPAY_MSG_WHAT:
                    // msg.obj is the result map returned by payV2 in launchAlipay, so the
                    // unchecked cast matches what was sent.
                    AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();

                    // Only this exact status string leads to a result query; any other status,
                    // including null, which TextUtils.equals tolerates, shows the memo as a
                    // failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        checkPayResult();
                    } else {
                        // 支付失败
                        ToastUtil.showShortToast(PayActivity.this, "支付失败: " + memo);
                    }

                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and this anonymous
            // Handler does not override it.
            return false;
        }
    });

    /**
     * Stores the order under the same key that initData reads back with getSerializableExtra, so
     * the two strings must stay identical.
     */
    public static Intent newIntent(Context context,CreateOrderPayResult orderResult) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("key_create_order_result",orderResult);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(Bundle data) {
        if (getIntent() != null) {
            orderResult = (CreateOrderPayResult) getIntent()
                    .getSerializableExtra("key_create_order_result");
        }

        // finish() does not stop the current method or later setup, which is why the methods below
        // still check orderResult for null.
        if (orderResult == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        amountView = findView(R.id.tv_amount);
        orderNumView = findView(R.id.tv_order_num);
        orderNameView = findView(R.id.tv_order_name);
        // Kept as a field because refreshOrderInfo shows or hides it depending on whether balance
        // payment is allowed.
        balanceRadio = findViewById(R.id.rb_balance);

        RadioGroup group = findViewById(R.id.rg);
        // Maps each checked button to a platform; an unknown id leaves the previous choice
        // unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wechat:
                        payPlatform = OrderPayPlatForm.WX;
                        break;
                    case R.id.rb_apay:
                        payPlatform = OrderPayPlatForm.APAY;
                        break;
                    case R.id.rb_balance:
                        payPlatform = OrderPayPlatForm.BALANCE;
                        break;
                    default:
                        break;
                }
            }
        });


        findView(R.id.tv_confirm, this);

        // Must run after the views above are looked up, because it writes into them.
        refreshOrderInfo();

        // The presenter must exist before any result event arrives; checkPayResult still guards
        // against it being null.
        presenter = new PayPresenter(this, this);
        // 接收微信支付结果(PayCenterUtil)
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so pay events stop reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                submitPayment();
                break;
            default:
                break;
        }
    }

    private void refreshOrderInfo() {
        if (orderResult != null) {
            if (!TextUtils.isEmpty(orderResult.total_amount)) {
                amountView.setText("￥" + orderResult.total_amount);
            }
            if (!TextUtils.isEmpty(orderResult.order_flow)) {
                orderNumView.setText(orderResult.order_flow);
            }
            if (!TextUtils.isEmpty(orderResult.trade_name)) {
                orderNameView.setText(orderResult.trade_name);
            }

            // When balance is allowed, BALANCE is preselected, so confirming works without a tap.
            // Otherwise the option is hidden and payPlatform stays null until the user picks.
            if (orderResult.isBalancePay) {
                // 可用余额支付
                balanceRadio.setVisibility(View.VISIBLE);
                payPlatform = OrderPayPlatForm.BALANCE;
            } else {
                balanceRadio.setVisibility(View.GONE);
            }

        }
    }

    private void submitPayment() {

        if (payPlatform == null) {
            ToastUtil.showShortToast(this, "请选择支付方式");
            return;
        }

        if (orderResult != null) {
            // WX and APAY are requested with an empty password. Balance waits for the popup, whose
            // listener sends the entered password.
            if (payPlatform != OrderPayPlatForm.BALANCE) {
                presenter.requestPay(orderResult.order_flow, payPlatform, "");
            } else {
                showPasswordKeyboard();
            }
        }
    }

    private void showPasswordKeyboard() {

        // The popup and its listener are built once; later confirms only show it again.
        if (passwordKeyboard == null) {
            passwordKeyboard = new PayPasswordPopup(this);
            passwordKeyboard.setOnPayFinishedListener(new PayPasswordPopup.PayFinishedListener() {
                @Override
                public void onFinished(String password) {
                    if (orderResult != null) {
                        presenter.requestPay(orderResult.order_flow, OrderPayPlatForm.BALANCE, password);
                    }
                }
            });
        }

        // Anchored to the R.id.main view and shown at the bottom, centred horizontally.
        passwordKeyboard.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void setPresenter(PayContract.PayPresenter presenter) {
        // presenter 在 initView 中创建
    }

    @Override
    public void onBalanceResult(PayResultBalance balance) {
        ToastUtil.showShortToast(this, "支付成功");
        // Balance payment skips the result query and goes straight to the success screen.
        goToPaySuccess();
    }

    @Override
    public void onApayResult(PayResultApay apay) {
        // 使用支付宝支付
        if (apay != null) {
            // apay.data is the order string that PayTask.payV2 consumes.
            launchAlipay(apay.data);
        }
    }

    @Override
    public void onWxResult(PayResultWx wx) {
        // 微信支付
        if (wx != null) {
            launchWxPay(wx.data);
        }

    }

    @Override
    public void onPaySuccess() {
        goToPaySuccess();
    }

    private void goToPaySuccess() {
        // setResult is called before finish so the caller receives RESULT_OK; the same order
        // object is passed to the success screen.
        toActivity(PaySuccessActivity.newIntent(this, orderResult));
        setResult(RESULT_OK);
        finish();
    }

    /** 使用支付宝支付 */
    private void launchAlipay(final String payInfo) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on its
                // own thread; the false argument turns off the SDK's loading indicator.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, false);

                Message msg = new Message();
                msg.what = ALIPAY_MSG_WHAT;
                msg.obj = result;
                // Hands the result map back to the main-thread handler.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchWxPay(final PayResultWxData wxData) {
        // The API is created without an app id and registered with the appid from the presenter's
        // response before use.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(wxData.appid);

        // A request is sent only if WeChat is installed and supports the API; otherwise only a
        // toast appears.
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {

            final Runnable wxRunable = new Runnable() {
                @Override
                public void run() {

                    // Each field is copied one to one from the response; packageInfo goes into
                    // packageValue.
                    PayReq request = new PayReq();
                    request.appId = wxData.appid;
                    request.partnerId = wxData.partnerid;
                    request.prepayId = wxData.prepayid;
                    request.packageValue = wxData.packageInfo;
                    request.nonceStr = wxData.noncestr;
                    request.timeStamp = wxData.timestamp;
                    request.sign = wxData.sign;
                    wxApi.sendReq(request);
                }
            };

            Thread wxThread = new Thread(wxRunable);
            wxThread.start();

        } else {
            ToastUtil.showShortToast(this, "请安装微信客户端后使用微信支付，谢谢合作");
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event's content is ignored, and
     * any PayCenterUtil post triggers a result query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayCenterUtil data) {
        checkPayResult();
    }

    /** 查询支付结果 */
    private void checkPayResult() {
        // Needs both the presenter and an order number; if either is missing, the query is
        // silently skipped.
        if (presenter != null && orderResult != null) {
            presenter.queryPayResult(orderResult.order_flow);
        }
    }

    @Override
    protected String getPageName() {
        return PayActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && passwordKeyboard != null) {
            // Only successful results are forwarded to the password popup, once it exists.
            passwordKeyboard.onActivityResult(requestCode, resultCode, data);
        }
    }
}
