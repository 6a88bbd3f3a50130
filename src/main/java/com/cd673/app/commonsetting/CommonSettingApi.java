/*
 * Sends the request for the app's shared configuration to a fixed endpoint through the HttpClient
 * singleton, with no request parameters, and leaves the result to the caller's callback.
 */
package com.cd673.app.commonsetting;

import android.content.Context;

import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.List;

/**获取公共配置信息
 */
public class CommonSettingApi {

    public static final String API_URL = "https://api.shop.example/v1/common/data/params";

    /**
     * @param context
     * @param requestCode
     *            请求码，用来区分不同的请求
     * @param httpCallback
     *            网络请求回调接口
     */
    public static void requestSettings(Context context, int requestCode, HttpCallback httpCallback) {
        // The null parameter list is cast to List so that the call resolves to the List overload
        // of request.
        HttpClient.getInstance(context).request((List) null, API_URL,
                requestCode, httpCallback);
    }
}
