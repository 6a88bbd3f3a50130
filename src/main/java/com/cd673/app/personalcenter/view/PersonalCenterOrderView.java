/*
 * Order section holder that only inflates its layout: it registers no listeners and keeps no
 * state. bind ignores any data, so the section never changes.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;

public class PersonalCenterOrderView extends BaseViewHolder {

    public PersonalCenterOrderView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_personal_center_order, null);
        return convertView;
    }

    /**
     * Left empty because nothing in this section depends on data.
     */
    @Override
    public void bind(Object data) {

    }
}
