/*
 * Requests payment for an order through one of two platforms and checks payment status. The
 * presenter acts as the response handler for all three requests itself. The request code sent with
 * each call comes back as what in onSuccess, which picks the parser and the view method. context
 * is the field inherited from ResponseHandler and is set by the constructor's super call.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultWx;
import com.cd673.app.paycenter.request.PayRequest;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.contract.PayContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import zuo.biao.library.util.JsonUtil;

public class PayPresenterImpl extends ResponseHandler implements PayContract.Presenter {
    private PayContract.View view;
    /**
     * The codes are 16, 17 and 18, so onSuccess can tell the three requests apart.
     */
    private static final int REQUEST_CODE_APAY = 0x10;
    private static final int REQUEST_CODE_WX = REQUEST_CODE_APAY + 1;
    private static final int REQUEST_CODE_STATUS = REQUEST_CODE_WX + 1;

    public PayPresenterImpl(Context context, PayContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void requestPay(String orderId, OrderPayPlatForm platForm) {
        view.showProgress();
        int what = REQUEST_CODE_APAY;
        // Any platform other than WX, null included, keeps the first code, so its result is parsed
        // as PayResultApay.
        if (platForm == OrderPayPlatForm.WX) {
            what = REQUEST_CODE_WX;
        }
        CapitalApi.pay(context, orderId, platForm, what, this);
    }

    @Override
    public void requestPayStatus(String orderId) {
        view.showProgress();
        PayRequest.requestCheckPay(context, orderId, REQUEST_CODE_STATUS, this);
    }

    @Override
    public void onSuccess(int what, String resp) {
        view.hideProgress();
        // A what that matches none of the codes only hides progress.
        switch (what) {
            case REQUEST_CODE_APAY:
                PayResultApay apayResult = JsonUtil.parseObject(resp, PayResultApay.class);
                view.showApayResult(apayResult);
                break;
            case REQUEST_CODE_WX:
                PayResultWx payResult = JsonUtil.parseObject(resp, PayResultWx.class);
                view.showWxPayResult(payResult);
                break;
            // The status check passes no data to the view, and its response is not parsed.
            case REQUEST_CODE_STATUS:
                view.showPayStatus();
                break;
        }
    }

    @Override
    public void onFailure(int what, int errorCode, String error) {
        view.hideProgress();
        super.onFailure(what, errorCode, error);
    }

    @Override
    public String getTag() {
        return AccountInfoPresenter.class.getSimpleName();
    }
}
