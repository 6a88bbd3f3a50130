// Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享缩略图（资源图片）
 */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
