/*
 * Builds and sends the demand-related HTTP requests. Each static method gathers its inputs into a
 * Parameter list and hands it to the HttpClient instance for the given Context, together with a
 * fixed endpoint constant, the request id and the callback. No method keeps state or waits for the
 * reply, so the outcome reaches the caller only through the callback. Every method except
 * postDiscuss and postOffer sends with get; those two use post. Where an input is optional,
 * TextUtils.isEmpty decides whether it is added, so null and empty strings both leave it out.
 */
package com.cd673.app.demand.api;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.bean.DemandSort;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 需求api
 */
public class DemandApi extends CustomerService {
    // 需求大厅
    public static final String HALL_URL = "http://api.market.example/v1/demand/hall";
    // 需求大厅-推荐
    public static final String RECOMMEND_URL = "http://api.market.example/v1/demand/recommend";
    // 需求大厅-搜索
    public static final String SEARCH_URL = "http://api.market.example/v1/demand/search";
    // 需求列表
    public static final String LIST_URL = "http://api.market.example/v1/demand/list";
    // 需求详情
    public static final String DETAIL_URL = "http://api.market.example/v1/demand/detail";
    // 收藏需求
    public static final String COLLECT_URL = "http://api.market.example/v1/demand/demand-collect";
    // 取消收藏
    public static final String CANCEL_COLLECT_URL = "http://api.market.example/v1/demand/cancel-collect";
    // 需求报价列表
    public static final String OFFER_LIST_URL = "http://api.market.example/v1/demand/offer-list";
    // 需求讨论详情
    public static final String DISCUSS_INFO_URL = "http://api.market.example/v1/demand/discuss-info";
    // 需求讨论请求
    public static final String DISCUSS_URL = "http://api.market.example/v1/demand/discuss";
    // 需求报价信息
    public static final String OFFER_INFO_URL = "http://api.market.example/v1/demand/offer-info";
    // 我的宝贝
    public static final String MY_GOODS_URL = "http://api.market.example/v1/demand/my-goods";
    // 需求报价
    public static final String OFFER_URL = "http://api.market.example/v1/demand/offer";

    /**
     * 需求大厅
     */
    public static void getHall(Context context, int requestId, HttpCallback callback) {
        // Passes a null parameter list, so the request carries none of its own. requestId and
        // callback are handed through unchanged.
        HttpClient.getInstance(context).get((List<Parameter>) null, HALL_URL, requestId, callback);
    }

    /**
     * 需求大厅-推荐
     */
    public static void getRecommend(Context context, int requestId, HttpCallback callback) {
        // Same shape as getHall but against the recommend endpoint, again with no parameters.
        HttpClient.getInstance(context).get((List<Parameter>) null, RECOMMEND_URL, requestId, callback);
    }

    /**
     * 需求大厅-搜索
     */
    public static void search(Context context, int requestId, HttpCallback callback) {
        // Takes no search input and sends no parameters; in this class, keyword filtering is done
        // only through getDemandList's keyWords argument.
        HttpClient.getInstance(context).get((List<Parameter>) null, SEARCH_URL, requestId, callback);
    }

    /**
     * 获得需求列表
     */
    public static void getDemandList(Context context, int pageNum, ShopType shopType, boolean isRecommend, String filterKey, DemandSort sort, String keyWords, int requestId, HttpCallback callback) {
        // Builds a paged, filtered list query. pageNum is sent as curpage exactly as given, so the
        // caller decides where numbering starts.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "curpage", String.valueOf(pageNum));
        // skipData joins segments with dashes. It always starts with "s" plus the shop type's
        // code, then adds "-q1" when recommended and the filter key when non-empty. For example,
        // type "2" with isRecommend true and filterKey "p3" gives "s2-q1-p3". shopType must be
        // non-null because its type field is read.
        String skipData = ("s" + shopType.type);
        if (isRecommend) {
            skipData += "-q1";
        }
        if (!TextUtils.isEmpty(filterKey)) {
            skipData += ("-" + filterKey);
        }
        addParameter(parameters, "skipData", skipData);
        // order is left out both for a null sort and for DEFAULT, so those two cases send the same
        // request.
        if (sort != null && sort != DemandSort.DEFAULT) {
            addParameter(parameters, "order", sort.type);
        }
        // Keywords are sent only when non-empty; null and "" both omit the parameter.
        if (!TextUtils.isEmpty(keyWords)) {
            addParameter(parameters, "keyWords", keyWords);
        }
        HttpClient.getInstance(context).get(parameters, LIST_URL, requestId, callback);
    }

    /**
     * 需求详情
     */
    public static void getDemandDetail(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        // The single-demand calls from here on identify the demand only by its number, under the
        // demand_num key.
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, DETAIL_URL, requestId, callback);
    }

    /**
     * 收藏需求
     */
    public static void collectDemand(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, COLLECT_URL, requestId, callback);
    }

    /**
     * 取消收藏
     */
    public static void cancelCollect(Context context, String demandNo, int requestId, HttpCallback callback) {
        // Mirrors collectDemand with the same demand_num parameter; only the endpoint differs.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, CANCEL_COLLECT_URL, requestId, callback);
    }

    /**
     * 需求报价列表
     */
    public static void getOfferList(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, OFFER_LIST_URL, requestId, callback);
    }

    /**
     * 需求讨论详情
     */
    public static void getDiscussInfo(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, DISCUSS_INFO_URL, requestId, callback);
    }

    /**
     * 需求讨论请求
     */
    public static void postDiscuss(Context context, String demandNo, String message, String discussId, String userId, int requestId, HttpCallback callback) {
        // demand_num and message are always sent, even when empty. discuss_id and user_id are
        // added only when non-empty, so one method serves requests with or without them.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        addParameter(parameters, "message", message);
        if (!TextUtils.isEmpty(discussId)) {
            addParameter(parameters, "discuss_id", discussId);
        }
        if (!TextUtils.isEmpty(userId)) {
            addParameter(parameters, "user_id", userId);
        }

        // Sent with post, unlike the get calls above.
        HttpClient.getInstance(context).post(parameters, DISCUSS_URL, requestId, callback);
    }

    /**
     * 需求报价信息
     */
    public static void getOfferInfo(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, OFFER_INFO_URL, requestId, callback);
    }

    /**
     * 我的宝贝
     */
    public static void getMyGoods(Context context, String demandNo, int requestId, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        HttpClient.getInstance(context).get(parameters, MY_GOODS_URL, requestId, callback);
    }

    /**
     * 需求报价
     */
    public static void postOffer(Context context, String demandNo, String offerGoodsNo, String offerPrice, int requestId, HttpCallback callback) {
        // All three values are sent as given, with no empty check. offerPrice stays a String, so
        // its format is whatever the caller supplies.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "demand_num", demandNo);
        addParameter(parameters, "goods_num", offerGoodsNo);
        addParameter(parameters, "offer_price", offerPrice);

        HttpClient.getInstance(context).post(parameters, OFFER_URL, requestId, callback);
    }

}
