/*
 * Wraps the asset and capital endpoints as static calls that each build an optional parameter list
 * and pass it to the shared HttpClient from the caller's context, together with a fixed URL, a
 * request code and a callback. Index, list and withdrawal-info reads go out as GET with no fields.
 * The voucher, recharge, withdrawal-submit and pay calls POST their fields. The image upload goes
 * through HttpClient.request with a file path. The request code and HttpCallback are passed
 * through unchanged, and the class keeps no state of its own, fetching the client on every call.
 */
package com.cd673.app.personalcenter.asset.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;
import com.cd673.app.order.bean.OrderPayPlatForm;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * addParameter, called unqualified in the methods below, comes from CustomerService; each call
 * appends one named field to the list it is given.
 */
public class CapitalApi extends CustomerService {

    /**
     * Every endpoint repeats the same host and base path, so a change of server has to be made in
     * each of these constants.
     */
    public static final String INDEX_URL = "https://api.shopmall.example/v1/capital/index";
    public static final String LIST_URL = "https://api.shopmall.example/v1/capital/list";
    public static final String VOUCHER_URL = "https://api.shopmall.example/v1/users/voucher";
    public static final String UPLOAD_URL = "https://api.shopmall.example/v1/capital/upload";
    public static final String RECHARGE_URL = "https://api.shopmall.example/v1/capital/recharge";
    public static final String WITHDRAWALS_URL = "https://api.shopmall.example/v1/capital/withdrawals";
    public static final String SUB_WITHDRAWALS_URL = "https://api.shopmall.example/v1/capital/sub-withdrawals";
    public static final String PAY_URL = "https://api.shopmall.example/v1/capital/pay";

    /**
     * 资产管理首页
     *
     * @param context
     * @param requestCode
     * @param httpCallback
     */
    public static void getIndex(Context context, int requestCode, final HttpCallback httpCallback) {
        // The null in place of a parameter list means this GET carries no fields beyond the URL
        // itself.
        HttpClient.getInstance(context).get(null, INDEX_URL, requestCode, httpCallback);
    }

    /**
     * 账户明显列表
     *
     * @param context
     * @param requestCode
     * @param httpCallback
     */
    public static void getList(Context context, int requestCode, final HttpCallback httpCallback) {
        HttpClient.getInstance(context).get(null, LIST_URL, requestCode, httpCallback);
    }

    /**
     * 获取代金券列表
     *
     * @param context
     * @param status
     * @param httpCallback
     */
    public static void getVoucher(Context context, String status, int requestCode, final HttpCallback httpCallback) {
        // The voucher category arrives as a string; VoucherFragment, for one, turns its int type
        // into a string before the request is made.
        List<Parameter> parameters = new ArrayList<>();
        // The value is sent under the key "type", not "status", so the server sees the category
        // under that name.
        addParameter(parameters, "type", status);
        HttpClient.getInstance(context).post(parameters, VOUCHER_URL, requestCode, httpCallback);
    }

    /**
     * 上传图片
     *
     * @param context
     * @param filepath
     * @param requestCode
     * @param httpCallback
     */
    public static void upload(Context context, String filepath, int requestCode, final HttpCallback httpCallback) {
        // Unlike the other calls, this one uses request with the file path as given rather than a
        // parameter list; no check is made here that the file exists.
        HttpClient.getInstance(context).request(UPLOAD_URL, filepath, requestCode, httpCallback);
    }

    /**
     * 充值
     *
     * @param context
     * @param img_url
     * @param trade_no
     * @param money
     * @param name
     * @param requestCode
     * @param httpCallback
     */
    public static void recharge(Context context, final String img_url, final String trade_no, final String money, final String name, int requestCode, final HttpCallback httpCallback) {
        // The four recharge fields are sent under the same names as the parameters; money is a
        // string, so its formatting is left to the caller.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "img_url", img_url);
        addParameter(parameters, "trade_no", trade_no);
        addParameter(parameters, "money", money);
        addParameter(parameters, "name", name);
        HttpClient.getInstance(context).post(parameters, RECHARGE_URL, requestCode, httpCallback);
    }

    /**
     * 获取提现信息
     *
     * @param context
     * @param requestCode
     * @param httpCallback
     */
    public static void getWithdrawals(Context context, int requestCode, final HttpCallback httpCallback) {
        HttpClient.getInstance(context).get(null, WITHDRAWALS_URL, requestCode, httpCallback);
    }

    /**
     * 提现
     *
     * @param context
     * @param account_type
     * @param user_bank_id
     * @param money
     * @param pay_password
     * @param requestCode
     * @param httpCallback
     */
    public static void subWithdraw(Context context, String account_type, String user_bank_id, String money,
                                   String pay_password, int requestCode, final HttpCallback httpCallback) {
        // The withdrawal fields go into the POST body under the same names as the parameters, in
        // this order.
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "account_type", account_type);
        addParameter(parameters, "user_bank_id", user_bank_id);
        addParameter(parameters, "money", money);
        addParameter(parameters, "pay_password", pay_password);
        HttpClient.getInstance(context).post(parameters, SUB_WITHDRAWALS_URL, requestCode, httpCallback);
    }

    /**
     * 生成支付信息
     *
     * @param context
     * @param money
     * @param pay_platform
     * @param requestCode
     * @param httpCallback
     */
    public static void pay(Context context, final String money, final OrderPayPlatForm pay_platform, int requestCode,
                           final HttpCallback httpCallback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "money", money);
        // pay_type is added only when a platform is given; with a null platform and money "50",
        // the request carries just money=50.
        if (pay_platform != null)
            addParameter(parameters, "pay_type", pay_platform.type);
        HttpClient.getInstance(context).post(parameters, PAY_URL, requestCode, httpCallback);
    }
}
