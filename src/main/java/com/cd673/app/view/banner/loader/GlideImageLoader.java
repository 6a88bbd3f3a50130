/*
 * Banner image loader that hands each path to Glide. It skips the load when the context is an
 * Activity that is already finishing.
 */
package com.cd673.app.view.banner.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import zuo.biao.library.ui.banner.ImageLoader;

/**
 * 轮播图用Glide加载图片
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other context, such as the application, always loads.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }
}
