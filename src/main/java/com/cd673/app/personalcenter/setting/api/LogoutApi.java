package com.cd673.app.personalcenter.setting.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 登出接口
 */
public class LogoutApi extends CustomerService
{
    public static final String LOGOUT_URL = "https://api.shop.example/v1/users/logout";

    // 登出
    public static void logout(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // Logout sends no parameters; the cast on null only picks the list-taking get overload.
        HttpClient.getInstance(context).get((List<Parameter>) null, LOGOUT_URL, webRequestCode, httpCallback);
    }
}
