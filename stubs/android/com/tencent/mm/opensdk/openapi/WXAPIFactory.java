// Stand-in for the WeChat Open SDK's WXAPIFactory (the SDK and the WeChat client are not available here).
// The stand-in "client" never takes money: a pay request is answered, like the real client does, by opening
// <package>.wxapi.WXPayEntryActivity with a "not paid" response (errCode -2). Only a test may set payErrCode to 0.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";

    /** errCode of the answer to a pay request; -2 = not paid. */
    public static int payErrCode = -2;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Unlike the real SDK, which hands any request to WeChat, only a PayReq is
                // answered here; other requests return false.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                final Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_ERR_CODE, payErrCode);
                intent.putExtra(KEY_ERR_STR, payErrCode == 0 ? "" : "未完成支付");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(KEY_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(KEY_ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(KEY_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
