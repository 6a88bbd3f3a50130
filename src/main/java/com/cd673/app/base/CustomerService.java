/*
 * Wraps the customer-service HTTP calls and the hand-off to a chat app. openCustomerServiceQq asks
 * the server for service contacts of a given type through requestCustomerService. It parses the
 * reply into ServiceInfo entries, builds a chat link from the first entry's qq value and passes it
 * to openChat, which fires a VIEW intent. Every request goes through the shared HttpClient
 * instance with a caller-supplied request code and callback.
 */
package com.cd673.app.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cd673.app.common.bean.ServiceInfo;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;
import com.cd673.app.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.JsonUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.ToastUtil;
import zuo.biao.library.model.Parameter;

//客服相关请求
public class CustomerService {

    //URL<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<


    public final static String BASE_URL = "http://api.service.example/";

    public final static String UPLOAD_IMAGE_URL = BASE_URL + "v1/users/img";

    public final static String CUSTOMER_SERVICE_URL = BASE_URL + "v1/common/data/ke-fu";

    //URL>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>



    //请求<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    protected static void addParameter(List<Parameter> parameters, String key, Object value){
        parameters = parameters == null ? new ArrayList<Parameter>() : parameters;
        // Pairs whose key or value is empty are dropped rather than sent, with the true flag
        // passed to StringUtil.isNotEmpty for each, so callers can pass optional values unchecked.
        if (StringUtil.isNotEmpty(key, true) && StringUtil.isNotEmpty(value, true)){
            parameters.add(new Parameter(key, value));
        }
    }

    public static void uploadImage(Context context, String imagePath, int requestCode, HttpCallback httpCallback){
        // The image path is handed to the HttpClient overload that takes a path instead of a
        // parameter list.
        HttpClient.getInstance(context).request(UPLOAD_IMAGE_URL, imagePath,requestCode, httpCallback);
    }

    public static void requestCustomerService(Context context, String type, int requestCode, HttpCallback httpCallback){
        List<Parameter> parameters = new ArrayList<>();
        // If type is empty, the request goes out with no type parameter at all.
        addParameter(parameters, "type", type);
        HttpClient.getInstance(context).request(parameters, CUSTOMER_SERVICE_URL, requestCode, httpCallback);
    }



    //请求>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    //打开QQ会话链接, 没有能打开它的应用时提示安装QQ
    public static void openChat(Context context, String url){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the link's scheme, so the user gets a toast
            // instead of a crash.
            ToastUtil.showShortToast(context, "请先安装QQ");
        }
    }

    public static void openCustomerServiceQq(Context context , String type){
        // Request code 0 is fixed because this anonymous handler serves this one call.
        requestCustomerService(context, type, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String resultJson) {
                List<ServiceInfo> list = JsonUtil.parseArray(resultJson, ServiceInfo.class);
                // A null or empty parse result opens nothing and shows no message.
                if (list != null && !list.isEmpty()){
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+list.get(0).qq;
                    openChat(context, url);
                }
            }

            @Override
            public void onFailure(int requestCode, int errorType, String errorMsg) {
                super.onFailure(requestCode, errorType, errorMsg);
            }

            @Override
            public String getTag() {
                return CustomerService.class.getSimpleName();
            }
        });
    }

}
