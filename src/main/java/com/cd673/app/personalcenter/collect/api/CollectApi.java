/*
 * Wraps the collection endpoints of the shop service as static calls. Each call hands a URL,
 * optional form parameters and a caller-chosen request code to the shared HttpClient. The three
 * list calls send no parameters. The two cancel calls build a one-entry parameter list with the
 * inherited addParameter helper. Results come back only through the HttpCallback, which gets the
 * same request code, so one callback can tell several requests apart.
 */
package com.cd673.app.personalcenter.collect.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

public class CollectApi extends CustomerService {
    public static final String URL_COLLECT_LIST = "https://api.shop.example/v1/users/collect";
    public static final String URL_GOODS_COLLECT = "https://api.shop.example/v1/users/goods-collect";
    public static final String URL_DEMAND_COLLECT = "https://api.shop.example/v1/demand/my-collect";

    public static final String URL_CANCEL_GOODS_COLLECT = "https://api.shop.example/v1/users/cancel-collect";
    public static final String URL_CANCEL_DEMAND_COLLECT = "https://api.shop.example/v1/demand/cancel-collect";

    /**
     * Passes a null parameter list; the cast selects the List<Parameter> overload of request.
     */
    public static void getCollectList(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context).request((List<Parameter>) null, URL_COLLECT_LIST, requestCode, callback);
    }

    public static void getGoodsCollectList(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context).request((List<Parameter>) null, URL_GOODS_COLLECT, requestCode, callback);
    }

    public static void getDemandCollectList(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context).request((List<Parameter>) null, URL_DEMAND_COLLECT, requestCode, callback);
    }

    /**
     * ids is sent unchanged under the single key "id", so a batch must already be joined into one
     * string by the caller.
     */
    public static void cancelGoodsCollect(Context context, String ids, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "id", ids);
        HttpClient.getInstance(context).request(parameters, URL_CANCEL_GOODS_COLLECT, requestCode, callback);
    }

    public static void cancelDemandCollect(Context context, String demandNums, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNums);
        HttpClient.getInstance(context).request(parameters, URL_CANCEL_DEMAND_COLLECT, requestCode, callback);
    }
}
