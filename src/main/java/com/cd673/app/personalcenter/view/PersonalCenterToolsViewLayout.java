/*
 * Layout that, once given its activity, installs a new PersonalCenterToolsView built with this
 * view's resources as its holder. All three constructors simply pass through to
 * BaseModelViewLayout.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

public class PersonalCenterToolsViewLayout extends BaseModelViewLayout {
    public PersonalCenterToolsViewLayout(Context context) {
        super(context);
    }

    public PersonalCenterToolsViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterToolsViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        setHolder(new PersonalCenterToolsView(activity, getResources()));
    }

}
