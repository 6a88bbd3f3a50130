// Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: only the members the app calls.
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, ALIPAY, SINA
}
