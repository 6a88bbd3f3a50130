/*
 * Wraps the account-settings endpoints: loading the settings page data, editing the profile,
 * changing the login password, the pay-password calls (setting, changing and the recovery check),
 * and changing the phone number. Loading uses get with no parameters. Every other call builds a
 * Parameter list through the inherited addParameter and posts it with the caller's request code
 * and callback. No method checks its arguments, so empty or null strings reach addParameter
 * unchanged.
 */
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
    /**
     * All seven endpoints sit under the users path, and the three pay-password ones share the
     * pay-password segment.
     */
    public static final String SETTINGS_URL = "https://api.shop.example/v1/users/set";// 获取设置页面相关信息接口
    public static final String EDIT_USER_URL = "https://api.shop.example/v1/users/edit";// 编辑用户信息接口
    public static final String EDIT_PASSWORD_URL = "https://api.shop.example/v1/users/edit-password";// 修改登录密码接口
    public static final String SET_PAY_PASSWORD_URL = "https://api.shop.example/v1/users/pay-password/set";// 设置支付密码接口
    public static final String EDIT_PAY_PASSWORD_URL = "https://api.shop.example/v1/users/pay-password/edit";// 修改支付密码接口
    public static final String CHECK_PAY_PASSWORD_URL = "https://api.shop.example/v1/users/pay-password/check";// 找回支付密码身份验证接口
    public static final String CHANGE_TEL_URL = "https://api.shop.example/v1/users/change-tel";// 变更手机号接口

    // 加载基本信息
    public static void loadSettings(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // No parameters are sent.
        HttpClient.getInstance(context).get(null, SETTINGS_URL, webRequestCode, httpCallback);
    }

    // 编辑用户信息
    public static void editUser(Context context, String userName, String photoUrl, String sex, String provinceId, String cityId, String areaId,
                                int webRequestCode, HttpCallback httpCallback)
    {
        // All six profile keys are sent on every edit; this method cannot send only the fields
        // that changed.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "username", userName);
        addParameter(parameter, "photo_url", photoUrl);
        addParameter(parameter, "sex", sex);
        addParameter(parameter, "province_id", provinceId);
        addParameter(parameter, "city_id", cityId);
        addParameter(parameter, "area_id", areaId);
        HttpClient.getInstance(context).post(parameter, EDIT_USER_URL, webRequestCode, httpCallback);
    }

    // 修改登录密码
    public static void editPassword(Context context, String oldPassword, String password, String rePassword, int webRequestCode, HttpCallback httpCallback)
    {
        // The new password is sent twice, as password and repassword, and this method does not
        // compare the two.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "old_password", oldPassword);
        addParameter(parameter, "password", password);
        addParameter(parameter, "repassword", rePassword);
        HttpClient.getInstance(context).post(parameter, EDIT_PASSWORD_URL, webRequestCode, httpCallback);
    }

    // 设置支付密码（首次设置或身份验证之后重置）
    public static void setPayPassword(Context context, String payPassword, String rePayPassword, int webRequestCode, HttpCallback httpCallback)
    {
        // Unlike editPayPassword, no old pay password is sent; both copies of the new one go as
        // pay_password and repay_password.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "pay_password", payPassword);
        addParameter(parameter, "repay_password", rePayPassword);
        HttpClient.getInstance(context).post(parameter, SET_PAY_PASSWORD_URL, webRequestCode, httpCallback);
    }

    // 修改支付密码
    public static void editPayPassword(Context context, String oldPayPassword, String payPassword, String rePayPassword, int webRequestCode, HttpCallback httpCallback)
    {
        // Uses the same two keys as setPayPassword, with old_pay_password added before them.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "old_pay_password", oldPayPassword);
        addParameter(parameter, "pay_password", payPassword);
        addParameter(parameter, "repay_password", rePayPassword);
        HttpClient.getInstance(context).post(parameter, EDIT_PAY_PASSWORD_URL, webRequestCode, httpCallback);
    }

    // 找回支付密码：手机验证码加身份证号验证
    public static void checkPayPassword(Context context, String tel, String smsCode, String idCard, int webRequestCode, HttpCallback httpCallback)
    {
        // The phone number goes under tel, the same key changeTel uses for the new number, and the
        // ID number goes under id_card as in the attestation request.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "tel", tel);
        addParameter(parameter, "sms_code", smsCode);
        addParameter(parameter, "id_card", idCard);
        HttpClient.getInstance(context).post(parameter, CHECK_PAY_PASSWORD_URL, webRequestCode, httpCallback);
    }

    // 变更手机号：新手机号及其验证码
    public static void changeTel(Context context, String tel, String smsCode, int webRequestCode, HttpCallback httpCallback)
    {
        // Only the new number and its code are sent; this call sends no password or id.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "tel", tel);
        addParameter(parameter, "sms_code", smsCode);
        HttpClient.getInstance(context).post(parameter, CHANGE_TEL_URL, webRequestCode, httpCallback);
    }
}
