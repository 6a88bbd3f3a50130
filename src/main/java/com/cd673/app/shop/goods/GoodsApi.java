/*
 * Static helpers that build request parameters for goods endpoints and hand them to the shared
 * HttpClient together with the caller's tag and callback. The list request packs shop type, filter
 * string and hot-only flag into one skipData value. It adds sort and keywords only when they are
 * set. Collect, cancel-collect and detail each send one goods-number parameter, and search sends
 * none.
 */
package com.cd673.app.shop.goods;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;
import com.cd673.app.shop.bean.filterenum.ShopSort;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 商品相关Api
 */

public class GoodsApi extends CustomerService {

    /**
     * 商品列表
     */
    public static final String LIST_URL = "https://api.shop.example/v1/goods/list";
    /**
     * 收藏商品
     */
    public static final String COLLECT_URL = "https://api.shop.example/v1/goods/collect";
    /**
     * 取消商品收藏
     */
    public static final String CANCEL_COLLECT_URL = "https://api.shop.example/v1/goods/cancel-collect";
    /**
     * 商品详情
     */
    public static final String DETAIL_URL = "https://api.shop.example/v1/goods/detail";
    /**
     * 商品搜索
     */
    public static final String SEARCH_URL = "https://api.shop.example/v1/goods/search";

    /**
     * 加载商品列表
     *
     * @param hotOnly         仅爆款
     * @param showFilterArgs  筛选项
     */
    public static void loadGoodsList(Context context,
                                     int page,
                                     ShopType shopType,
                                     boolean hotOnly,
                                     String showFilterArgs,
                                     ShopSort sort,
                                     String keyWords,
                                     int tag,
                                     HttpCallback httpCallback) {
        // curpage carries the 1-based page index from the caller.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "curpage", String.valueOf(page));
        // shopType must not be null, since its type is read directly. For type value T, filter
        // string F and hotOnly true, skipData is "sT-F-q1". With no filter and hotOnly false, it
        // is just "sT".
        String skipData = "s" + shopType.type;
        if (!TextUtils.isEmpty(showFilterArgs)) {
            skipData += "-" + showFilterArgs;
        }
        if (hotOnly) {
            skipData += "-q1";
        }
        addParameter(parameters, "skipData", skipData);
        // A null or DEFAULT sort sends no order parameter at all.
        if (sort != null && sort != ShopSort.DEFAULT) {
            addParameter(parameters, "order", sort.type);
        }
        // A null or empty keyword is left out rather than sent blank.
        if (!TextUtils.isEmpty(keyWords)) {
            addParameter(parameters, "keyWords", keyWords);
        }
        HttpClient.getInstance(context).request(parameters, LIST_URL, tag, httpCallback);
    }

    /**
     * 收藏商品
     */
    public static void collectGoods(Context context,
                                    String goodsNum,
                                    int tag,
                                    HttpCallback httpCallback) {
        List<Parameter> parameters = new ArrayList<>();
        // Collect and cancel-collect send the goods number under "id", while detail sends it under
        // "num".
        addParameter(parameters, "id", goodsNum);
        HttpClient.getInstance(context).request(parameters, COLLECT_URL, tag, httpCallback);
    }

    /**
     * 取消收藏商品
     */
    public static void cancelCollectGoods(Context context,
                                          String goodsNum,
                                          int tag,
                                          HttpCallback httpCallback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "id", goodsNum);
        HttpClient.getInstance(context).request(parameters, CANCEL_COLLECT_URL, tag, httpCallback);
    }

    /**
     * 获取商品详细信息
     *
     * @param goodsNum     商品编号
     */
    public static void loadGoodsDetail(Context context,
                                       String goodsNum,
                                       int tag,
                                       HttpCallback httpCallback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "num", goodsNum);
        HttpClient.getInstance(context).request(parameters, DETAIL_URL, tag, httpCallback);
    }

    /**
     * 搜索商品
     */
    public static void searchGoods(Context context,
                                   int tag,
                                   HttpCallback httpCallback) {
        // Sends a null parameter list; the cast gives the null argument the List type.
        HttpClient.getInstance(context).request((List<Parameter>) null, SEARCH_URL, tag, httpCallback);
    }
}
