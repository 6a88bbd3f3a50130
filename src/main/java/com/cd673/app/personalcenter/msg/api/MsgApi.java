/*
 * Wraps the user-message endpoints as static request calls. Each method builds an optional
 * parameter list, then hands it to the shared HttpClient for the given context, together with its
 * endpoint constant, the caller's request code and the callback. It returns at once with no
 * result. Replies reach the caller only through the HttpCallback, under the request code the
 * caller chose, so one callback serving several of these requests needs a distinct code for each.
 */
package com.cd673.app.personalcenter.msg.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

public class MsgApi extends CustomerService {

    /**
     * 接口说明：用户消息数量
     */
    public static final String COUNT_URL = "http://api.trade.example/v1/msg/count";
    /**
     * Sends no parameters (a null list typed as List<Parameter>), and the counts come back only
     * through callback.
     */
    public static void getMsgCount(Context context, int requestCode, HttpCallback callback) {
        HttpClient.getInstance(context)
                .request((List<Parameter>) null, COUNT_URL, requestCode, callback);
    }

    /**
     * 接口说明：消息列表数据
     * 参数说明：type：消息类型（1：订单消息，2：店铺消息，3：需求消息，4：系统消息）
     */
    public static final String LIST_URL = "http://api.trade.example/v1/msg/list";
    /**
     * type is the raw code string, e.g. "4" for system messages, and it is added under the key
     * "type" through the inherited addParameter.
     */
    public static void getMsgList(Context context, String type, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "type", type);
        HttpClient.getInstance(context)
                .request(parameters, LIST_URL, requestCode, callback);
    }

    /**
     * 接口说明：删除消息
     * 参数说明：id：需要删除的消息id
     */
    public static final String DEL_URL = "http://api.trade.example/v1/msg/del";
    public static void deleteMsg(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "id", id);
        HttpClient.getInstance(context)
                .request(parameters, DEL_URL, requestCode, callback);
    }

    /**
     * 接口说明：标记已读
     * 参数说明：id：消息id
     */
    public static final String READ_URL = "http://api.trade.example/v1/msg/read";
    /**
     * Has the same shape as deleteMsg, a single "id" entry, and differs only in the endpoint it
     * targets.
     */
    public static void markRead(Context context, String id, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "id", id);
        HttpClient.getInstance(context)
                .request(parameters, READ_URL, requestCode, callback);
    }

    /**
     * 接口说明：标记所有消息为已读
     * 参数说明：type：消息类型（1：订单消息，2：店铺消息，3：需求消息，4：系统消息）
     */
    public static final String READ_ALL_URL = "http://api.trade.example/v1/msg/read-all";
    /**
     * Takes the same "type" code as getMsgList, so one call covers one category, e.g. "1" for
     * order messages.
     */
    public static void readAllByType(Context context, String type, int requestCode, HttpCallback callback) {
        List<Parameter> parameters = new ArrayList<>();
        addParameter(parameters, "type", type);
        HttpClient.getInstance(context)
                .request(parameters, READ_ALL_URL, requestCode, callback);
    }
}
