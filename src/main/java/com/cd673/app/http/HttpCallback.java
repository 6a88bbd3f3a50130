package com.cd673.app.http;

/**
 * Http响应回调
 *
 */
public interface HttpCallback {

    /** 
     * 处理Http响应
     * @param requestCode 请求码
     * @param result 响应内容
     * @param e 请求异常
     */
     void onHttpResponse(int requestCode, String result, Exception e);  
}
