/*
 * Calls the logout endpoint with get on the context's HttpClient instance, and leaves anything
 * done after the response to the HttpCallback.
 */
package com.cd673.app.personalcenter.setting.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

/**
 * 登出接口
 */
public class LogoutApi extends CustomerService
{
    public static final String LOGOUT_URL = "https://api.shop.example/v1/users/logout";

    // 登出
    public static void logout(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // Logout sends no parameters.
        HttpClient.getInstance(context).get(null, LOGOUT_URL, webRequestCode, httpCallback);
    }
}
