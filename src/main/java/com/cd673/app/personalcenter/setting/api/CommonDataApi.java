/*
 * Fetches shared reference data with get: a protocol text chosen by a caller-given type, and the
 * latest version info for the running app.
 */
package com.cd673.app.personalcenter.setting.api;

import android.content.Context;

import com.cd673.app.application.MyApplication;
import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

public class CommonDataApi extends CustomerService
{
    public static final String PROTOCOL_URL = "https://api.shop.example/v1/common/data/protocol";// 协议接口
    public static final String VERSION_URL = "https://api.shop.example/v1/common/data/version";// 版本接口

    // 加载协议
    public static void loadProtocol(Context context, String type, int webRequestCode, HttpCallback httpCallback)
    {
        // The type argument is sent unchanged as the only parameter.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "type", type);
        HttpClient.getInstance(context).get(parameter, PROTOCOL_URL, webRequestCode, httpCallback);
    }

    // 获取最新版本号
    public static void loadVersion(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // The version check sends a fixed type of "1" plus the version name that MyApplication
        // reports for the installed app.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "type", "1");
        addParameter(parameter, "version", MyApplication.getInstance().getVersionName());
        HttpClient.getInstance(context).get(parameter, VERSION_URL, webRequestCode, httpCallback);
    }
}
