/*
 * Handles login by SMS code. One call has the server text a login code to a phone, and the other
 * logs in with the phone and that code. Parameters are built per call and passed to HttpClient
 * along with the caller's request code and callback.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

public class SmsLoginApi extends CustomerService {

    public static final String SMS_CODE_URL = "https://api.market.example/v1/users/login/sms-code";
    public static final String LOGIN_TEL_URL = "https://api.market.example/v1/users/login/tel";

    /**
     * SmsLoginPresenter matches these codes in onSuccess and onFailure to route each reply.
     */
    public static final int SMS_CODE_LOGIN = 1004;
    public static final int LOGIN_BY_TEL = 1005;

    public static void sendSmsCode(Context context, String phone, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        HttpClient.getInstance(context).request(parameters, SMS_CODE_URL, requestCode, httpCallback);
    }

    public static void loginByTel(Context context, String phone, String code, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        addParameter(parameters, "sms_code", code);
        HttpClient.getInstance(context).request(parameters, LOGIN_TEL_URL, requestCode, httpCallback);
    }

}
