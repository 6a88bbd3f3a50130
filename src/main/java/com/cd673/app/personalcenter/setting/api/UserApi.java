package com.cd673.app.personalcenter.setting.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 用户接口
 */
public class UserApi extends CustomerService
{
    public static final String SETTINGS_URL = "https://api.shop.example/v1/users/set";// 获取设置页面相关信息接口
    public static final String EDIT_USER_URL = "https://api.shop.example/v1/users/edit";// 编辑用户信息接口

    // 加载基本信息
    public static void loadSettings(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // No parameters are sent; the cast on null only picks the list-taking get overload.
        HttpClient.getInstance(context).get((List<Parameter>) null, SETTINGS_URL, webRequestCode, httpCallback);
    }

    // 编辑用户信息
    public static void editUser(Context context, String userName, String photoUrl, String sex, String provinceId, String cityId, String areaId,
                                int webRequestCode, HttpCallback httpCallback)
    {
        // All six values are added unconditionally, with none of the empty-value skipping used in
        // other requests.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "username", userName);
        addParameter(parameter, "photo_url", photoUrl);
        addParameter(parameter, "sex", sex);
        addParameter(parameter, "province_id", provinceId);
        addParameter(parameter, "city_id", cityId);
        addParameter(parameter, "area_id", areaId);
        HttpClient.getInstance(context).post(parameter, EDIT_USER_URL, webRequestCode, httpCallback);
    }
}
