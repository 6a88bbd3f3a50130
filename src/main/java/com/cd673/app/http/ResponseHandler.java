/*
 * Turns a raw HTTP reply into success or failure callbacks: onHttpResponse parses the body as a
 * JSON object with "code", "msg" and "data", then calls onSuccess for code 0 with no exceptions,
 * or onFailure for any other code. onFailure shows the message as a toast and passes the code to
 * handleErrorCode, which opens LoginActivity for CODE_NOT_LOGIN. onSuccess does nothing here, so
 * callers get the data only by overriding it.
 */
package com.cd673.app.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cd673.app.login.activity.LoginActivity;

import org.json.JSONObject;

import zuo.biao.library.util.LogUtil;
import zuo.biao.library.util.ToastUtil;

// 响应处理
public class ResponseHandler implements HttpCallback {
    protected static final String TAG = ResponseHandler.class.getSimpleName();

    public static final int CODE_FLAG = 1;

    public static final int CODE_SUCCESS = 0;

    public static final int CODE_UNKNOWN = -1000;

    // 登录信息失效
    public static final int CODE_TOKEN_INVALID = 300022;
    // 未登录
    public static final int CODE_NOT_LOGIN = 100001;


    protected Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onHttpResponse(int requestCode, String result, Exception e) {
        LogUtil.i(getTag(), "requestCode: " + requestCode + "\nresult: " + result + "\nException: " + Log.getStackTraceString(e));

        JSONObject jsonObject = null;
        // Stays -1000 when the body can't be parsed or has no "code", so such replies go to
        // onFailure with CODE_UNKNOWN.
        int responseCode = CODE_UNKNOWN;
        String msg = null;
        String data = null;
        Exception ex = null;
        try {
            jsonObject = new JSONObject(result);

            if (!jsonObject.isNull("code")) {
                responseCode = jsonObject.getInt("code");//获取数据
            }
            if (!jsonObject.isNull("msg")) {
                msg = jsonObject.getString("msg");
            }
            if (!jsonObject.isNull("data")) {
                // org.json's getString turns a nested object or array into its JSON text, so
                // {"code":0,"data":{"id":1}} calls onSuccess with the string {"id":1}.
                data = jsonObject.getString("data");//获取数据
            }
        } catch (Exception exception) {
            ex = exception;
            LogUtil.w(getTag(), "onHttpResponse  try { sonObject = new JSONObject(resultJson);... >> } catch (JSONException e) {\n"
                    + ex.getMessage());
        }
        if (e == null && ex == null && responseCode == CODE_SUCCESS) {
            onSuccess(requestCode, data);
        } else if (responseCode != CODE_SUCCESS) {
            onFailure(requestCode, responseCode, msg);
        } else {
            // Reached only when the code is 0 but a request or parse exception was set, so no
            // callback runs and the error is only logged.
            LogUtil.w(getTag(), Log.getStackTraceString(e));
        }
    }

    public void onSuccess(int requestCode, String data) {

    }

    public void onFailure(int requestCode, int responseCode, String msg) {

        ToastUtil.showShortToast(context, msg);

        // code 处理 登录信息过期 需要重新登录
        handleErrorCode(context, responseCode);
    }

    /**
     * http错误处理
     *
     * @param errorCode
     */
    protected void handleErrorCode(Context context, int errorCode) {
        switch (errorCode) {
            case CODE_NOT_LOGIN:
                // 需要登录 跳转登录界面
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
        }
    }

    public String getTag() {
        return TAG;
    }


}
