/*
 * Backs the interest step that follows registration. One call fetches the goods types and
 * categories to choose from. The other saves the user's pick of shop type, category and region.
 * Results arrive through the callback, tagged with the caller's request code.
 */
package com.cd673.app.login.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;

import zuo.biao.library.model.Parameter;

public class RegisterInterestApi extends CustomerService {

    public static final String REGISTER_GOODS_URL = "https://api.market.example/v1/users/register/goods";
    public static final String INTEREST_URL = "https://api.market.example/v1/users/interest";

    public static final int REGISTER_GOODS = 1003;
    public static final int INTEREST = 1004;

    public static void getRegisterGoods(Context context, int requestCode, HttpCallback httpCallback) {
        // The null list means this fetch sends no parameters; the cast gives that null the
        // parameter-list type.
        HttpClient.getInstance(context).request((ArrayList<Parameter>) null, REGISTER_GOODS_URL, requestCode, httpCallback);
    }

    /**
     * The five IDs are sent as given, each under its own key, with the region split into province,
     * city and area.
     */
    public static void saveInterest(Context context, String shopTypeId, String categoryKey, String provinceId, String cityId, String areaId, int requestCode, HttpCallback httpCallback) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "shop_type_id", shopTypeId);
        addParameter(parameters, "category_key", categoryKey);
        addParameter(parameters, "province_id", provinceId);
        addParameter(parameters, "city_id", cityId);
        addParameter(parameters, "area_id", areaId);
        HttpClient.getInstance(context).request(parameters, INTEREST_URL, requestCode, httpCallback);
    }

}
