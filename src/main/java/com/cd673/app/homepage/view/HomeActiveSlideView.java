/*
 * Horizontal slide variant of the home activity block. Each image is a fixed 140 by 90 dp tile
 * with an 8 dp right margin, instead of sharing the row width.
 */
package com.cd673.app.homepage.view;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.cd673.app.R;

/**
 * 首页活动：横向滑动
 */
public class HomeActiveSlideView extends HomeActiveView {

    public HomeActiveSlideView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_active_slide;
    }

    @Override
    protected LinearLayout.LayoutParams getItemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(140), dp(90));
        params.rightMargin = dp(8);
        return params;
    }
}
