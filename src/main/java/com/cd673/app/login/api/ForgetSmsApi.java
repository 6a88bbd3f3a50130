/*
 * Covers two steps of password recovery by SMS. One call asks the server to text a code to a
 * phone, and the other sends the phone with that code to be checked. Each call builds its own form
 * parameters and passes them to HttpClient with the caller's request code and callback.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

public class ForgetSmsApi extends CustomerService {

    public static final String FORGET_TEL_URL = "https://api.market.example/v1/users/forget/tel";
    public static final String FORGET_CHECK_URL = "https://api.market.example/v1/users/forget/check";

    /**
     * ForgetSmsPresenter uses these two codes to tell which reply reached its onSuccess.
     */
    public static final int FORGET_SMS_CODE = 1007;
    public static final int FORGET_CHECK = 1008;

    public static void sendForgetSmsCode(Context context, String phone, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        HttpClient.getInstance(context).request(parameters, FORGET_TEL_URL, requestCode, httpCallback);
    }

    public static void checkForgetSmsCode(Context context, String phone, String code, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        addParameter(parameters, "sms_code", code);
        HttpClient.getInstance(context).request(parameters, FORGET_CHECK_URL, requestCode, httpCallback);
    }

}
