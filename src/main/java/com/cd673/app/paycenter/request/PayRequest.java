/*
 * Builds and posts the two payment calls, a trade request and a payment check, each identified by
 * an order flow. Both add form parameters with the inherited addParameter helper and post through
 * the shared HttpClient instance. The caller's requestCode goes with the request and is handed
 * back to the callback, which is how PayPresenter matches the replies.
 */
package com.cd673.app.paycenter.request;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;
import com.cd673.app.order.bean.OrderPayPlatForm;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

public class PayRequest extends CustomerService{

    public static final String TRADE_URL = "https://api.shop.example/v1/orders/trade";
    public static final String CHECK_PAY_URL = "https://api.shop.example/v1/orders/check-pay";

    public static void requestTrade(Context context, String orderFlow, OrderPayPlatForm type, String payPassword, int requestCode, HttpCallback callback) {
        List<Parameter> parameterList = new ArrayList<>();
        addParameter(parameterList, "order_flow", orderFlow);
        // pay_type is left out entirely when no platform is given, rather than sent empty.
        if (type != null)
            addParameter(parameterList, "pay_type", type.type);
        // TextUtils.isEmpty is true for null and for "", so the password goes only when it has
        // text; e.g. a WX payment passing "" sends just order_flow and pay_type.
        if (!TextUtils.isEmpty(payPassword))
            addParameter(parameterList, "pay_password", payPassword);
        HttpClient.getInstance(context).post(parameterList, TRADE_URL, requestCode, callback);
    }

    /**
     * Sends only the order flow; the outcome is read from whether the call succeeds.
     */
    public static void requestCheckPay(Context context, String orderFlow, int requestCode, HttpCallback callback) {
        List<Parameter> parameterList = new ArrayList<>();
        addParameter(parameterList, "order_flow", orderFlow);
        HttpClient.getInstance(context).post(parameterList, CHECK_PAY_URL, requestCode, callback);
    }
}
