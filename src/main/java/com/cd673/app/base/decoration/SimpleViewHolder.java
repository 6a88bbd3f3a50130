/*
 * Base holder for ClickableRecyclerAdapter rows that inflates its layout at construction and
 * offers typed view lookup and click wiring; subclasses supply createView and bindData.
 */
package com.cd673.app.base.decoration;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**基本 ViewHolder
*/
public abstract class SimpleViewHolder<T> extends RecyclerView.ViewHolder {

    protected List<View> views;
    public Activity activity;
    protected View view;

    public SimpleViewHolder(Activity activity, @LayoutRes int layoutId) {
        // The throwaway FrameLayout lets the inflater apply the root's layout_ attributes, while
        // false keeps the view unattached so RecyclerView can add it.
        super(activity.getLayoutInflater().inflate(layoutId, new FrameLayout(activity), false));
        this.activity = activity;
        // Same object as itemView, kept under a second name for subclasses.
        view = itemView;
    }


    public <V extends View> V findView(int id) {
        // Unchecked generic return, so a mismatched V fails with ClassCastException where the
        // result is assigned.
        return itemView.findViewById(id);
    }

    /**
     * @param id
     * @return {@link #findView(int)}
     */
    public <V extends View> V getView(int id) {
        return findView(id);
    }

    public <V extends View> V findViewWithClick(int id, View.OnClickListener listener) {
        View v = findView(id);
        v.setOnClickListener(listener);
        if (views == null) {
            views = new ArrayList<View>();
        }
        // Each clickable view is remembered in views, a list created on first use.
        views.add(v);
        return (V)v;
    }

    /**
     * @param id
     * @param listener
     * @return {@link #findViewWithClick(int, View.OnClickListener)}
     */
    public <V extends View> V findClickView(int id, View.OnClickListener listener) {
        return findViewWithClick(id, listener);
    }



    //以下是常用参数和方法



    public abstract View createView(LayoutInflater inflater);//实际上执行还是在子类的实例里

    //参数<<<<<<<<<<<<<<<<<<<
    protected T data = null;



    //方法<<<<<<<<<<<<<<<
    public abstract void bindData(T t);

    public T getData(){
        return data;
    }
}
