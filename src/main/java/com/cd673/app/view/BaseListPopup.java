/*
 * Builds a full-width, content-height popup that holds a white ListView over a given adapter.
 * Every item click is forwarded to the abstract onItemClick, so a subclass only decides what a
 * selection does. The adapter and the list are exposed as protected fields so subclasses can read
 * or refresh them.
 */
package com.cd673.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉列表弹窗：整宽显示adapter的列表，点击条目交给onItemClick
 * @param <A> adapter类型
 */
public abstract class BaseListPopup<A extends BaseAdapter> extends PopupWindow {

    protected Context context;
    protected A adapter;
    protected ListView listView;

    /**
     * @param length 列表左右留白(px)
     */
    public BaseListPopup(Context context, A adapter, int length) {
        super(context);
        this.context = context;
        this.adapter = adapter;

        listView = new ListView(context);
        // length is applied only to left and right padding, so rows are inset from the side edges
        // but not from the top or bottom.
        listView.setPadding(length, 0, length, 0);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseListPopup.this.onItemClick(parent, view, position, id);
            }
        });

        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the outside-touch setting take effect, so a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * 点击条目
     */
    protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
