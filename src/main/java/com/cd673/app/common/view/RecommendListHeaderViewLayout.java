/*
 * A layout hosts a RecommendHeaderView, creating the holder once the base layout supplies an
 * Activity, and passes the hide-title request on to it.
 */
package com.cd673.app.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

public class RecommendListHeaderViewLayout extends BaseModelViewLayout {
    public RecommendListHeaderViewLayout(Context context) {
        super(context);
    }

    public RecommendListHeaderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendListHeaderViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        // The holder is built here because it needs an Activity, while the constructors only
        // receive a Context.
        setHolder(new RecommendHeaderView(activity, getResources()));
    }

    /** 隐藏标题
     */
    public void hideHeaderTitle() {
        ((RecommendHeaderView) holder).hideTitleView();
    }
}
