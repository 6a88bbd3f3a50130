/*
 * Card variant of the home activity block. Each image gets zero width with weight 1, so all images
 * share the row equally, each 100 dp tall with 4 dp margins on both sides.
 */
package com.cd673.app.homepage.view;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.cd673.app.R;

/**
 * 首页活动：卡片，并排等分
 */
public class HomeActiveCardsView extends HomeActiveView {

    public HomeActiveCardsView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_active_cards;
    }

    @Override
    protected LinearLayout.LayoutParams getItemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(100), 1);
        params.leftMargin = params.rightMargin = dp(4);
        return params;
    }
}
