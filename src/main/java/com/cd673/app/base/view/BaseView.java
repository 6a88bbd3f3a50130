/*
 * Lets a BaseViewHolder be used on its own: setData stores the item in the inherited data field
 * and then binds it to the views.
 */
package com.cd673.app.base.view;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 单独使用（不在列表中）的视图：createView(inflater) 后用 setData(data) 绑定
 */
public abstract class BaseView<T> extends BaseViewHolder<T> {

    public BaseView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    public void setData(T data) {
        this.data = data;
        bind(data);
    }
}
