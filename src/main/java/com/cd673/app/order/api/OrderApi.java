package com.cd673.app.order.api;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;
import com.cd673.app.order.bean.OrderPayType;
import com.cd673.app.order.bean.OrderType;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 订单api
 */

public class OrderApi  extends CustomerService {

    /**
     * ---------------------买家---------------------
     */

    //订单列表
    public static final String BUYER_LIST_URL = "https://api.shop.example/v1/orders/buyer/list";

    //删除订单
    public static final String BUYER_DELETE_URL = "https://api.shop.example/v1/orders/buyer/del";

    //申请取消订单
    public static final String BUYER_CANCEL_APPLY_URL = "https://api.shop.example/v1/orders/buyer/cancel-apply";

    //取消订单
    public static final String BUYER_CANCEL_URL = "https://api.shop.example/v1/orders/buyer/cancel";

    //确定打款
    public static final String BUYER_ENSURE_LOAN_URL = "https://api.shop.example/v1/orders/buyer/ensure-loan";

    //买家评论订单
    public static final String BUYER_COMMENT_URL = "https://api.shop.example/v1/orders/buyer/comment";

    //验店
    public static final String BUYER_YAN_DIAN_URL = "https://api.shop.example/v1/orders/buyer/yan-dian";

    /**
    * 买家订单列表
    * @param context
    * @param requestCode
    * @param callback
    */
    public static void loadBuyerOrders( Context context, int requestCode, HttpCallback callback) {
        // The list request sends no parameters, so which buyer's orders come back is not set here.
        HttpClient.getInstance(context).get(null, BUYER_LIST_URL, requestCode, callback);
    }

    /**
     * 删除订单
     * @param context
     * @param id 订单Id
     * @param requestCode
     * @param callback
     */
    public static void deleteBuyerOrder(Context context, String id, int requestCode, HttpCallback callback) {
        // The order id is the only parameter; the same one-field shape is used by cancel,
        // ensure-loan and both delete calls.
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        HttpClient.getInstance(context).post(httpParams, BUYER_DELETE_URL, requestCode, callback);
    }

    /**
     * 申请取消订单
     * @param context
     * @param id 订单Id
     * @param remark 申请取消原因
     * @param requestCode
     * @param callback
     */
    public static void applyCancelOrder(Context context, String id, String remark, int requestCode, HttpCallback callback) {
        // Both id and remark are added whether or not remark is empty.
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);
        addParameter(httpParams, "remark", remark);

        HttpClient.getInstance(context).post(httpParams, BUYER_CANCEL_APPLY_URL, requestCode, callback);
    }

    /**
     * 取消订单
     * @param context
     * @param id 订单Id
     * @param requestCode
     * @param callback
     */
    public static void cancelBuyerOrder(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        HttpClient.getInstance(context).post(httpParams, BUYER_CANCEL_URL, requestCode, callback);
    }

    /**
     * 确定打款
     * @param context
     * @param id 订单Id
     * @param requestCode
     * @param callback
     */
    public static void ensureLoan(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        HttpClient.getInstance(context).post(httpParams, BUYER_ENSURE_LOAN_URL, requestCode, callback);
    }

    /**
     * 买家评论订单
     * @param context
     * @param id 订单Id
     * @param score 评分
     * @param remark 评价内容
     * @param requestCode
     * @param callback
     */
    public static void commentAsBuyer(Context context, String id, String score, String remark, int requestCode, HttpCallback callback) {
        // The score goes out as a String, so any range check has to happen before this call.
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);
        addParameter(httpParams, "score", score);
        addParameter(httpParams, "remark", remark);

        HttpClient.getInstance(context).post(httpParams, BUYER_COMMENT_URL, requestCode, callback);
    }

    /**
     * 验店
     * @param context
     * @param id 订单Id
     * @param remark 备注
     * @param requestCode
     * @param callback
     */
    public static void verifyStoreVisit(Context context, String id, String remark, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);
        addParameter(httpParams, "remark", remark);

        HttpClient.getInstance(context).post(httpParams, BUYER_YAN_DIAN_URL, requestCode, callback);
    }

    /**
     * ---------------------卖家---------------------
     */

    //订单列表
    public static final String SELLER_LIST_URL = "https://api.shop.example/v1/orders/seller/list";

    //删除订单
    public static final String SELLER_DELETE_URL = "https://api.shop.example/v1/orders/seller/del";

    //卖家评论订单
    public static final String SELLER_COMMENT_URL = "https://api.shop.example/v1/orders/seller/comment";

    /**
     * 卖家订单列表
     * @param context
     * @param requestCode
     * @param callback
     */
    public static void loadSellerOrders( Context context, int requestCode, HttpCallback callback) {
        // Same call shape as loadBuyerOrders, only the URL differs.
        HttpClient.getInstance(context).get(null, SELLER_LIST_URL, requestCode, callback);
    }

    /**
     * 删除订单
     * @param context
     * @param id 订单Id
     * @param requestCode
     * @param callback
     */
    public static void deleteSellerOrder(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        HttpClient.getInstance(context).post(httpParams, SELLER_DELETE_URL, requestCode, callback);
    }

    /**
     * 卖家评论订单
     * @param context
     * @param id 订单Id
     * @param score 评分
     * @param remark 评价内容
     * @param requestCode
     * @param callback
     */
    public static void commentAsSeller(Context context, String id, String score, String remark, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);
        addParameter(httpParams, "score", score);
        addParameter(httpParams, "remark", remark);

        HttpClient.getInstance(context).post(httpParams, SELLER_COMMENT_URL, requestCode, callback);
    }

    /**
     * ---------------------公共方法---------------------
     */

    //确定订单
    public static final String ORDER_ENSURE_URL = "https://api.shop.example/v1/orders/ensure";

    //创建订单

    public static final String ORDER_CREATE_URL = "https://api.shop.example/v1/orders/create";

    //付款
    public static final String ORDER_PAY_URL = "https://api.shop.example/v1/orders/pay";

    /**
     * 创建订单
     * @param context
     * @param id 商品ID
     * @param requestCode
     * @param callback
     */
    public static void createOrder( Context context, String id, int requestCode, HttpCallback callback) {
        // Creating sends the goods id under "goods_id", while every other order call sends an
        // order id under "id".
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "goods_id", id);

        HttpClient.getInstance(context).post(httpParams, ORDER_CREATE_URL, requestCode, callback);
    }

    /**
     * 订单支付
     * @param context
     * @param orderId
     * @param money 支付金额
     * @param payType
     * @param couponId 优惠券Id
     * @param addressId 地址Id
     * @param requestCode
     * @param callback
     */
    public static void payOrder(Context context, String orderId, String money, OrderPayType payType, String couponId,
                                String addressId, int requestCode, HttpCallback callback) {
        // "id" and "way" are always sent; the four fields below are added only when present, so an
        // empty or null argument leaves its key out of the request entirely.
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", orderId);
        addParameter(httpParams, "way", "0");

        //金额
        if(!TextUtils.isEmpty(money)) {
            addParameter(httpParams, "money", money);
        }
        //支付方式
        if(payType != null) {
            // The key "enable_step" carries payType.type; a null payType sends no payment-type
            // field.
            addParameter(httpParams, "enable_step", payType.type);
        }
        //优惠券
        if(!TextUtils.isEmpty(couponId)) {
            addParameter(httpParams, "discount_id", couponId);
        }

        //地址
        if(!TextUtils.isEmpty(addressId)) {
            addParameter(httpParams, "address_id", addressId);
        }
        HttpClient.getInstance(context).post(httpParams, ORDER_PAY_URL, requestCode, callback);
    }

    /**
     * 确定订单
     * @param context
     * @param id 订单ID
     * @param requestCode
     * @param callback
     */
    public static void ensureOrder(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        // Sent as GET, unlike the other order actions, which POST.
        HttpClient.getInstance(context).get(httpParams, ORDER_ENSURE_URL, requestCode, callback);
    }

    public static final String BUYER_DETAIL_URL = "https://api.shop.example/v1/orders/buyer/detail";
    public static final String SELLER_DETAIL_URL = "https://api.shop.example/v1/orders/seller/detail";

    /**
     * 订单详情
     * @param context
     * @param type 查看类型
     * @param id 订单ID
     * @param requestCode
     * @param callback
     */
    public static void loadOrderDetail(Context context, OrderType type, String id, int requestCode, HttpCallback callback) {
        List<Parameter> httpParams = new ArrayList<>();
        addParameter(httpParams, "id", id);

        // Any type other than OrderType.BUYER, including null, loads the seller detail.
        String url = (type == OrderType.BUYER ? BUYER_DETAIL_URL : SELLER_DETAIL_URL);

        HttpClient.getInstance(context).get(httpParams, url, requestCode, callback);
    }
}
