// Stand-in for the WeChat Open SDK's IWXAPI (the SDK and the WeChat client are not available here).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands the response carried by the intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
