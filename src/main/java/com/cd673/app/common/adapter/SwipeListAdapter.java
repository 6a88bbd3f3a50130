/*
 * Base adapter for swipe-enabled lists that keeps its own copy of the rows in an internal
 * ArrayList and refreshes the list after each change. Row creation and filling are left empty, so
 * subclasses must override generateView and fillValues; getSwipeLayoutResourceId always returns
 * the swipe id.
 */
package com.cd673.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cd673.app.R;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SwipeListAdapter<T> extends BaseSwipeAdapter {

    protected Context context;
    protected List<T> items;

    public SwipeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the contents with the given rows, but a null or empty list is ignored rather than
     * clearing the adapter; use clear() to empty it.
     */
    public void setItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public void fillValues(int position, View convertView) {}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay stable across data changes.
        return position;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return null;
    }
}
