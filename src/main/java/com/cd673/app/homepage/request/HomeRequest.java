/*
 * Wraps the single home-data GET. It passes no parameters to the shared HttpClient, which runs the
 * request in the background and reports back with the given request code.
 */
package com.cd673.app.homepage.request;

import android.content.Context;

import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

/**
 * 首页数据请求
 */
public class HomeRequest {

    public static final String HOME_DATA_URL = "https://api.shop.example/v1/common/data/home";

    /**
     * 获取首页数据（图片、推荐店铺、客服），无参数
     */
    public static void getHomeData(Context context, int requestCode, HttpCallback httpCallback) {
        HttpClient.getInstance(context).get(null, HOME_DATA_URL, requestCode, httpCallback);
    }
}
