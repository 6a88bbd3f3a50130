/*
 * Vertical list variant of the home activity block. Each image fills the parent's width at a fixed
 * 110 dp height, with an 8 dp gap below it.
 */
package com.cd673.app.homepage.view;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.cd673.app.R;

/**
 * 首页活动：纵向列表
 */
public class HomeActiveListView extends HomeActiveView {

    public HomeActiveListView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_active_list;
    }

    @Override
    protected LinearLayout.LayoutParams getItemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(110));
        params.bottomMargin = dp(8);
        return params;
    }
}
