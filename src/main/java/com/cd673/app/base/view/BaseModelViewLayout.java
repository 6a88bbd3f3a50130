/*
 * Hosts a single holder's inflated view inside a FrameLayout. setHolder clears existing children,
 * has the holder build its view with the Activity's LayoutInflater and adds it through the
 * superclass, since the public addView(View) here always throws. setData then passes the model to
 * the holder's bind.
 */
package com.cd673.app.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BaseModelViewLayout<T> extends FrameLayout {
    private static final String TAG = "BaseViewLayout";
    public BaseViewHolder<T> holder;
    private Activity activity;

    public BaseModelViewLayout(Context context) {
        super(context);
        // The cast throws ClassCastException when the layout is created with a non-Activity
        // context.
        setActivity((Activity) context);
    }

    public BaseModelViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setActivity((Activity) context);
    }

    public BaseModelViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setActivity((Activity) context);
    }


    protected void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void setHolder(BaseViewHolder<T> holder) {
        removeAllViews();
        this.holder = holder;
        super.addView(holder.createView(((Activity) getContext()).getLayoutInflater()));
        // The Activity field is dropped once the holder's view is inflated; a later setHolder
        // inflates with the view's own context.
        this.activity = null;
    }

    @Override
    public void addView(View child) {
        throw new UnsupportedOperationException("BaseViewLayout不支持该方法");
    }

    public void setData(T modelData) {
        // Calling this before setHolder fails with a NullPointerException.
        this.holder.bind(modelData);
    }
}
