/*
 * Registration takes two calls: first request an SMS code for a phone number, then register with
 * the phone, a password and that code. Each method builds its own parameter list and passes it to
 * HttpClient with the caller's request code, so the callback can tell the two replies apart.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

/**
 * @description 用户注册API
 */

public class RegisterApi extends CustomerService {

    /**
     * 注册时获取验证码
     * 参数：tel 手机号
     * 注册用户
     * 参数：
     * tel 手机号
     * password 密码
     * sms_code 验证码
     */
    public static final String REGISTER_SMS_URL = "https://api.market.example/v1/users/register/sms-code";
    public static final String REGISTER_URL = "https://api.market.example/v1/users/register";

    /**
     * RegisterPresenter switches on these two codes in onSuccess and onFailure, so they must stay
     * distinct from each other.
     */
    public static final int REGISTER_VCODE = 1001;
    public static final int REGISTER = 1002;

    public static void sendRegisterSmsCode(Context context, String phone, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        HttpClient.getInstance(context).request(parameters, REGISTER_SMS_URL, requestCode, httpCallback);
    }

    /**
     * Arguments come in the order phone, password, then SMS code; swapping the last two sends each
     * one under the other's key.
     */
    public static void register(Context context, String phone, String pwd, String code, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "tel", phone);
        addParameter(parameters, "password", pwd);
        addParameter(parameters, "sms_code", code);
        HttpClient.getInstance(context).request(parameters, REGISTER_URL, requestCode, httpCallback);
    }

}
