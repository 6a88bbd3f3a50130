/*
 * Wraps the endpoints for the user's published goods, demands and offers as static request calls.
 * Each method may build a list of string parameters through the inherited addParameter. It then
 * passes the list to the shared HttpClient for the context, with its endpoint constant, the
 * caller's request code and the callback. Nothing is returned, and replies reach the caller only
 * through the callback under that request code. Goods are addressed by a num value, demands by
 * demand_num and offers by offerId.
 */
package com.cd673.app.personalcenter.release;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

public class ReleaseApi extends CustomerService {

    /**
     * 接口说明：商品发布列表
     */
    public final static String RELEASE_URL = "http://api.trade.example/v1/users/release";
    /**
     * Sends no parameters, as do getGoodsList and getMyDemand, and the reply reaches callback
     * under requestCode.
     */
    public static void release(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context)
                .request((List<Parameter>) null, RELEASE_URL, requestCode, callback);
    }

    /**
     * 接口说明：获取商品列表
     */
    public final static String GOODS_LIST_URL = "http://api.trade.example/v1/users/goods-list";
    /**
     * Takes no parameters, like release, but targets a separate goods-list endpoint.
     */
    public static void getGoodsList(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context)
                .request((List<Parameter>) null, GOODS_LIST_URL, requestCode, callback);
    }

    /**
     * 接口说明：商品下架
     * 参数说明：num：待下架的商品num
     */
    public final static String GOODS_UNSHELVE_URL = "http://api.trade.example/v1/users/goods-unshelve";
    /**
     * Puts the goods number under the key "num". deleteGoods and setGoodsSpecial build the
     * identical one-entry list, so the three differ only in endpoint.
     */
    public static void unshelveGoods(Context context, String num, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "num", num);
        HttpClient.getInstance(context)
                .request(parameters, GOODS_UNSHELVE_URL, requestCode, callback);
    }

    /**
     * 接口说明：删除商品
     * 参数说明：num：待删除的商品num
     */
    public final static String GOODS_DEL_URL = "http://api.trade.example/v1/users/goods-del";
    /**
     * Targets the goods entry by the same "num" key used for unshelving.
     */
    public static void deleteGoods(Context context, String num, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "num", num);
        HttpClient.getInstance(context)
                .request(parameters, GOODS_DEL_URL, requestCode, callback);
    }

    /**
     * 接口说明：申请特价
     * 参数说明：num：待申请特价的商品num
     */
    public final static String GOODS_SPECIAL_URL = "http://api.trade.example/v1/users/goods-special";
    /**
     * Only the num is sent; no price or other detail travels with this request.
     */
    public static void setGoodsSpecial(Context context, String num, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "num", num);
        HttpClient.getInstance(context)
                .request(parameters, GOODS_SPECIAL_URL, requestCode, callback);
    }

    /**
     * 接口说明：我的需求
     */
    public final static String MY_DEMAND_URL = "http://api.trade.example/v1/demand/my-demand";
    /**
     * Lists the user's demands without sending any parameters.
     */
    public static void getMyDemand(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context)
                .request((List<Parameter>) null, MY_DEMAND_URL, requestCode, callback);
    }

    /**
     * 接口说明：关闭需求
     * 参数说明：demand_num：需求num
     */
    public final static String CLOSE_DEMAND_URL = "http://api.trade.example/v1/demand/close-demand";

    /**
     * demandNum goes out under the snake_case key "demand_num", which deleteDemand and getMyOffer
     * also use.
     */
    public static void closeDemand(Context context, String demandNum, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNum);
        HttpClient.getInstance(context)
                .request(parameters, CLOSE_DEMAND_URL, requestCode, callback);
    }

    /**
     * 接口说明：删除需求
     * 参数说明：demand_num：需求num
     */
    public final static String DEL_DEMAND_URL = "http://api.trade.example/v1/demand/del-demand";

    /**
     * Builds the same one-entry demand_num list as closeDemand and differs only in endpoint.
     */
    public static void deleteDemand(Context context, String demandNum, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNum);
        HttpClient.getInstance(context)
                .request(parameters, DEL_DEMAND_URL, requestCode, callback);
    }

    /**
     * 接口说明：查看报价
     * 参数说明：demand_num：需求num
     */
    public final static String MY_OFFER_URL = "http://api.trade.example/v1/demand/my-offer";

    /**
     * Looks offers up by demand number, not by an offer id.
     */
    public static void getMyOffer(Context context, String demandNum, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNum);
        HttpClient.getInstance(context)
                .request(parameters, MY_OFFER_URL, requestCode, callback);
    }

    /**
     * 接口说明：同意报价
     * 参数说明：offerId:报价ID
     */
    public final static String ACCEPT_OFFER_URL = "http://api.trade.example/v1/demand/accept-offer";
    /**
     * Uses the camelCase key "offerId", unlike the snake_case demand keys above.
     */
    public static void acceptOffer(Context context, String offerId, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "offerId", offerId);
        HttpClient.getInstance(context)
                .request(parameters, ACCEPT_OFFER_URL, requestCode, callback);
    }

    /**
     * 接口说明：不同意报价
     * 参数说明：offerId:报价ID reason:拒绝原因
     */
    public final static String REFUSE_OFFER_URL = "http://api.trade.example/v1/demand/refuse-offer";
    /**
     * Adds two entries in order, offerId then reason, e.g. offerId "12" and reason "too high"
     * yield two parameters in that sequence.
     */
    public static void refuseOffer(Context context, String offerId, String reason, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "offerId", offerId);
        addParameter(parameters, "reason", reason);
        HttpClient.getInstance(context)
                .request(parameters, REFUSE_OFFER_URL, requestCode, callback);
    }

    /**
     * 接口说明：报价删除
     * 参数说明：offerId:报价ID reason:删除理由
     */
    public final static String DEL_OFFER_URL = "http://api.trade.example/v1/demand/del-offer";
    /**
     * Uses the same two keys in the same order as refuseOffer, with reason carrying why the offer
     * is deleted.
     */
    public static void deleteOffer(Context context, String offerId, String reason, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "offerId", offerId);
        addParameter(parameters, "reason", reason);
        HttpClient.getInstance(context)
                .request(parameters, DEL_OFFER_URL, requestCode, callback);
    }
}
