/*
 * Layout that, once given its activity, installs a new PersonalCenterAssetView built with this
 * view's resources as its holder. All three constructors simply pass through to
 * BaseModelViewLayout.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

public class PersonalCenterAssetViewLayout extends BaseModelViewLayout {
    public PersonalCenterAssetViewLayout(Context context) {
        super(context);
    }

    public PersonalCenterAssetViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterAssetViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        // A fresh holder is created each time setActivity runs.
        setHolder(new PersonalCenterAssetView(activity, getResources()));
    }
}
