// Stand-in for the WeChat Open SDK's response class (the SDK is not available here).
// errCode: 0 paid, -1 failed, -2 cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
