/*
 * Sends a password login: the phone goes as tel and the password as password to the login
 * endpoint, and the result reaches the callback under the caller's request code.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

public class LoginApi extends CustomerService {

    public static final String LOGIN_URL = "https://api.market.example/v1/users/login";

    /**
     * PasswordLoginPresenter matches this code in both onSuccess and onFailure.
     */
    public static final int LOGIN_PWD = 1006;

    public static void login(Context context, String phone, String pwd, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        addParameter(parameters, "password", pwd);
        HttpClient.getInstance(context).request(parameters, LOGIN_URL, requestCode, httpCallback);
    }

}
