/*
 * Wraps the shipping-address endpoints as static calls that build a Parameter list through the
 * inherited addParameter and hand it, with the caller's request code and callback, to the
 * HttpClient instance for the given context. Loading the list and deleting go through get, while
 * setting a default, adding and editing go through post. Nothing is kept between calls, and
 * handling the response is left to the HttpCallback passed in.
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
 * 地址接口
 */
public class AddressApi extends CustomerService
{
    /**
     * The five endpoints share the user-address base path: the list is the bare path and each
     * action adds one segment.
     */
    public static final String ADDRESS_LIST_URL = "https://api.shop.example/v1/users/user-address";// 地址列表接口
    public static final String DELETE_ADDRESS_URL = "https://api.shop.example/v1/users/user-address/delete";// 删除地址
    public static final String SET_DEFAULT_ADDRESS_URL = "https://api.shop.example/v1/users/user-address/default";// 设置默认收货地址
    public static final String ADD_ADDRESS_URL = "https://api.shop.example/v1/users/user-address/add";// 添加地址接口
    public static final String EDIT_ADDRESS_URL = "https://api.shop.example/v1/users/user-address/edit";// 编辑地址接口

    // 加载地址列表
    public static void loadAddresses(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // The list is fetched with no parameters.
        HttpClient.getInstance(context).get(null, ADDRESS_LIST_URL, webRequestCode, httpCallback);
    }

    // 删除地址
    public static void deleteAddress(Context context, String addressId, int webRequestCode, HttpCallback httpCallback)
    {
        // Delete sends the address id as its only parameter, and it uses get rather than post,
        // unlike the other changing calls here.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", addressId);
        HttpClient.getInstance(context).get(parameter, DELETE_ADDRESS_URL, webRequestCode, httpCallback);
    }

    // 设置默认地址
    public static void setDefaultAddress(Context context, String addressId, int webRequestCode, HttpCallback httpCallback)
    {
        // is_default is always sent as "1", so this call can only make an address the default and
        // cannot clear it.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", addressId);
        addParameter(parameter, "is_default", "1");
        HttpClient.getInstance(context).post(parameter, SET_DEFAULT_ADDRESS_URL, webRequestCode, httpCallback);
    }

    // 添加地址
    public static void addAddress(Context context, String provinceId, String cityId, String areaId, String streetAddress, String contactName,
                                  String contactTel, boolean isDefault, int webRequestCode, HttpCallback httpCallback)
    {
        // Parameters go in a fixed order: region ids from province down to area, then street,
        // contact name and phone; none are checked, so empty or null values reach addParameter as
        // given.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "province_id", provinceId);
        addParameter(parameter, "city_id", cityId);
        addParameter(parameter, "area_id", areaId);
        addParameter(parameter, "address", streetAddress);
        addParameter(parameter, "username", contactName);
        addParameter(parameter, "tel", contactTel);
        // When isDefault is false the is_default key is left out rather than sent as "0", so the
        // request carries six parameters instead of seven.
        if (isDefault) {
            addParameter(parameter, "is_default", "1");
        }
        HttpClient.getInstance(context).post(parameter, ADD_ADDRESS_URL, webRequestCode, httpCallback);
    }

    // 编辑地址
    public static void editAddress(Context context, String addressId, String provinceId, String cityId, String areaId, String streetAddress, String contactName,
                                   String contactTel, boolean isDefault, int webRequestCode, HttpCallback httpCallback)
    {
        // Same keys as addAddress, with the address id added first to pick the record to change;
        // is_default follows the same rule of leaving the key out when false.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", addressId);
        addParameter(parameter, "province_id", provinceId);
        addParameter(parameter, "city_id", cityId);
        addParameter(parameter, "area_id", areaId);
        addParameter(parameter, "address", streetAddress);
        addParameter(parameter, "username", contactName);
        addParameter(parameter, "tel", contactTel);
        if (isDefault) {
            addParameter(parameter, "is_default", "1");
        }
        HttpClient.getInstance(context).post(parameter, EDIT_ADDRESS_URL, webRequestCode, httpCallback);
    }
}
