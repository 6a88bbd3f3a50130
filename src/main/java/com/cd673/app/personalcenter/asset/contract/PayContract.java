package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.order.bean.OrderPayPlatForm;
import com.cd673.app.paycenter.bean.PayResultApay;
import com.cd673.app.paycenter.bean.PayResultWx;

/**
 * One presenter serves both pay platforms. Each platform's result arrives on its own View method,
 * and showPayStatus carries no data.
 */
public interface PayContract {
    interface View extends MvpView<Presenter> {
        void showApayResult(PayResultApay apayResult);

        void showWxPayResult(PayResultWx payResult);

        void showPayStatus();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void requestPay(String orderId, OrderPayPlatForm platForm);

        void requestPayStatus(String orderId);
    }
}
