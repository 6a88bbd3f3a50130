/*
 * Adapts BaseListAdapter's onCreateHolder hook to createViewHolder, so subclasses create one
 * BaseViewHolder per position, with the position and parent passed through unchanged.
 */
package com.cd673.app.base.view;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 由 createViewHolder 创建 BaseViewHolder 的列表Adapter
 */
public abstract class BaseViewAdapter extends BaseListAdapter<Object, BaseViewHolder<Object>> {

    public BaseViewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public Object onCreateHolder(int position, ViewGroup parent) {
        return createViewHolder(position, parent);
    }

    /** 返回 BaseViewHolder */
    public abstract Object createViewHolder(int position, ViewGroup parent);
}
