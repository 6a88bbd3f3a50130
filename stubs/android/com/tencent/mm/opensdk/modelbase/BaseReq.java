// Stand-in for the WeChat Open SDK's request base class (the SDK is not available here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
