/*
 * Layout wrapper that hosts the demand description holder. When the base layout is given its
 * activity, it creates a DemandDetailDescriptionView from that activity and this view's resources
 * and installs it as the holder.
 */
package com.cd673.app.demand.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

/**
 * 求购·求购详情·描述 布局
 *
 */
public class DemandDetailDescriptionViewLayout extends BaseModelViewLayout {
    public DemandDetailDescriptionViewLayout(Context context) {
        super(context);
    }

    public DemandDetailDescriptionViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandDetailDescriptionViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);

        this.setHolder(new DemandDetailDescriptionView(activity, getResources()));
    }
}
