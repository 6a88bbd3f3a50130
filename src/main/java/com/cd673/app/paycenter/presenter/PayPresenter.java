/*
 * Runs the payment screen's network calls and sends their results to PayContract.PayView.
 * requestPay picks a request code from the payment platform, and queryPayResult uses a separate
 * code. PayRequest sends the calls with this object as callback, and onSuccess uses the returned
 * code to choose the bean to parse and the view method to call. Every response, success or
 * failure, hides the progress shown when the call started.
 */
package com.cd673.app.paycenter.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultBalance;
import com.cd673.app.paycenter.bean.PayResultWx;
import com.cd673.app.paycenter.contract.PayContract;
import com.cd673.app.paycenter.request.PayRequest;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import zuo.biao.library.util.JsonUtil;

public class PayPresenter extends ResponseHandler implements PayContract.PayPresenter{

    /**
     * Request codes are echoed back by the HTTP layer and are the only way onSuccess tells the
     * replies apart, so they must stay distinct.
     */
    private static final int CODE_APAY = 16;
    private static final int CODE_WX = 17;
    private static final int CODE_BALANCE = 18;
    private PayContract.PayView view;

    private static final int CODE_CHECK_PAY = 19;

    public PayPresenter(Context context, PayContract.PayView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void requestPay(String orderFlow, OrderPayPlatForm type, String payPassword) {
        view.showProgress();
        // Only WX and APAY get their own codes; any other platform, null included, is treated as a
        // balance payment, e.g. a null type yields CODE_BALANCE.
        int code;
        if (type == OrderPayPlatForm.WX) {
            code = CODE_WX;
        } else if (type == OrderPayPlatForm.APAY) {
            code = CODE_APAY;
        } else {
            code = CODE_BALANCE;
        }
        // context comes from the ResponseHandler base class set in the constructor.
        PayRequest.requestTrade(context, orderFlow, type, payPassword, code, this);
    }

    @Override
    public void queryPayResult(String orderFlow) {
        view.showProgress();
        PayRequest.requestCheckPay(context, orderFlow, CODE_CHECK_PAY, this);
    }

    @Override
    public void onSuccess(int requestCode, String responseJson) {
        view.hideProgress();
        // A code not listed below is ignored after the progress has been hidden.
        switch (requestCode) {
            case CODE_APAY:
                view.onApayResult(JsonUtil.parseObject(responseJson, PayResultApay.class));
                return;
            case CODE_WX:
                view.onWxResult(JsonUtil.parseObject(responseJson, PayResultWx.class));
                break;
            case CODE_BALANCE:
                view.onBalanceResult(JsonUtil.parseObject(responseJson, PayResultBalance.class));
                break;
            // The check-pay body is not parsed: any successful reply is reported to the view as a
            // completed payment.
            case CODE_CHECK_PAY:
                view.onPaySuccess();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        view.hideProgress();
        // Failure handling past hiding the progress is left to ResponseHandler.
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        return AccountInfoPresenter.class.getSimpleName();
    }
}
