// Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: only the members the app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享SDK入口：没有分享客户端，页面结果无需处理
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Empty; Umeng routes such results to callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
