/*
 * Lets the user top up their balance by offline transfer, Alipay or WeChat Pay. The radio group
 * sets payPlatform, and the confirm button either opens RechargeActivity for offline transfer or
 * sends the amount to the presenter. The presenter answers through showApayResult or
 * showWxPayResult, which store orderFlow and start the matching payment SDK. An Alipay result
 * returns through payHandler, and a WeChat result arrives as a PayCenterUtil EventBus event. Both
 * paths call queryOrderStatus with the stored orderFlow, and showPayStatus then closes the screen
 * with RESULT_OK.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.AlipayPayResult;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultWx;
import com.cd673.app.paycenter.bean.PayResultWxData;
import com.cd673.app.paycenter.util.PayCenterUtil;
import com.cd673.app.personalcenter.asset.contract.PayContract;
import com.cd673.app.personalcenter.asset.presenter.PayPresenterImpl;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.util.ToastUtil;

/**
 * 充值
 *
 */
public class TopupsActivity extends BaseActivity implements View.OnClickListener, PayContract.View {
    // 选择的充值方式
    private OrderPayPlatForm payPlatform;

    private EditText            amountEdit;
    private PayContract.Presenter presenter;
    // 调用微信支付需要的api
    private IWXAPI              wxApi;
    // 支付流水号
    private String              orderFlow;
    /**
     * Tags the Alipay result message so payHandler can tell it apart from any other message.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * 支付宝处理handler
     */
    private Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // The unchecked cast holds because the only sender, startApayPay, puts the map
                    // returned by payV2 into msg.obj.
                    AlipayPayResult result = new AlipayPayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResultInfo();
                    String resultStatus = result.getResultStatus();

                    // Only the status string "9000" leads to a server-side status query; every
                    // other status, including a null one, shows the result info as a failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 查询订单状态
                        queryOrderStatus();
                    } else {
                        // 其他状态，提示支付失败及原因
                        ToastUtil.showShortToast(TopupsActivity.this, "支付失败: " + resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_topups;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is required for onPaySuccessEvent to receive the WeChat result; onDestroy
        // unregisters so events stop reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return TopupsActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return TopupsActivity.this;
    }

    @Override
    public void initView() {
        amountEdit = findView(R.id.et_amount);
        RadioGroup radioGroup = findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // payPlatform stays null until a button is checked. An id not listed here, such as
                // -1 when the group is cleared, leaves the previous value unchanged.
                switch (checkedId) {
                    case R.id.rb_offline:
                        payPlatform = OrderPayPlatForm.OFFLINE;
                        break;
                    case R.id.rb_wechat:
                        // 微信支付
                        payPlatform = OrderPayPlatForm.WX;
                        break;
                    case R.id.rb_apay:
                        // 阿里支付
                        payPlatform = OrderPayPlatForm.APAY;
                        break;
                }
            }
        });

        findView(R.id.tv_confirm, this);

        // The presenter exists only after initView, which is why queryOrderStatus checks it for
        // null.
        presenter = new PayPresenterImpl(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                submitTopup();
                break;
        }
    }

    private void submitTopup() {
        // Only the platform is checked first. Offline skips the amount entirely, and for online
        // payment the amount is only checked for being non-empty before it goes to the presenter.
        if(payPlatform == null) {
            ToastUtil.showShortToast(this, "请选择充值方式");
        } else if (payPlatform == OrderPayPlatForm.OFFLINE) {
            Intent intent = new Intent(this, RechargeActivity.class);
            toActivity(intent);
        } else {
            String amount = amountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                ToastUtil.showShortToast(this, "请输入充值金额");
            } else {
                presenter.requestPay(amount, payPlatform);
            }
        }
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {

    }

    @Override
    public void showApayResult(PayResultApay payResult) {
        if (payResult != null) {
            // Saved before payment starts so that the later status query refers to this order. A
            // second payment overwrites it.
            orderFlow = payResult.order_flow;
            startApayPay(payResult.data);
        }
    }

    @Override
    public void showWxPayResult(PayResultWx payResult) {
        if (payResult != null) {
            orderFlow = payResult.order_flow;
            startWxPay(payResult.data);
        }
    }

    @Override
    public void showPayStatus() {
        ToastUtil.showShortToast(this, "充值成功");
        setResult(RESULT_OK);
        finish();
    }

    private void startApayPay(final String data) {
        // payV2 blocks while the Alipay flow runs, so it is called on a new worker thread instead
        // of the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TopupsActivity.this);
                Map<String, String> result = alipay.payV2(data, false);
                // The result map is handed to payHandler instead of being handled here, so the
                // toast and presenter call happen on the main thread.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWxPay(final PayResultWxData data) {
        // Created with a null app id; the id from the server response is registered on the next
        // call, before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        //将该app注册到微信
        wxApi.registerApp(data.appid);

        // If WeChat is missing or its API is unsupported, no request is sent and only a toast is
        // shown.
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // Every PayReq field is copied from the server's prepay data, with packageInfo
                    // mapped to packageValue. The result is not returned here; it comes back later
                    // as an EventBus event.
                    PayReq request = new PayReq();
                    request.appId = data.appid;
                    request.partnerId = data.partnerid;
                    request.prepayId = data.prepayid;
                    request.packageValue = data.packageInfo;
                    request.nonceStr = data.noncestr;
                    request.timeStamp = data.timestamp;
                    request.sign = data.sign;
                    wxApi.sendReq(request);

                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtil.showShortToast(this, "请安装微信客户端后使用微信支付，谢谢合作");
        }
    }

    /**
     * Runs on the main thread, and any posted PayCenterUtil instance triggers a status query
     * regardless of its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PayCenterUtil event) {
        queryOrderStatus();
    }

    private void queryOrderStatus() {
        if (presenter != null) {
            // orderFlow is still null if no pay result has been received yet.
            presenter.requestPayStatus(orderFlow);
        }
    }
}
