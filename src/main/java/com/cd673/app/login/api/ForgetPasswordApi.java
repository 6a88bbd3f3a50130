/*
 * Sends the reset-password request. The phone number and the new password, typed twice, go to the
 * forget endpoint as tel, password and repassword. The reply reaches the given HttpCallback under
 * the caller's request code.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

public class ForgetPasswordApi extends CustomerService {

    public static final String FORGET_URL = "https://api.market.example/v1/users/forget";

    /**
     * Request code that ForgetPasswordPresenter sends with this call and then matches in
     * onSuccess.
     */
    public static final int FORGET = 1009;

    public static void forgetPassword(Context context, String phone, String pwd, String pwdAgain, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        addParameter(parameters, "password", pwd);
        addParameter(parameters, "repassword", pwdAgain);
        HttpClient.getInstance(context).request(parameters, FORGET_URL, requestCode, httpCallback);
    }

}
