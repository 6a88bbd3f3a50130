/*
 * Small static helpers that read a view's text, copy a list's items out of its adapter, and create
 * and bind one row through the adapter. The list helpers expect a RecyclerView whose adapter is a
 * ClickableRecyclerAdapter; any other view or adapter fails with a ClassCastException.
 */
package com.cd673.app.demand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.base.decoration.ClickableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Small helpers shared by the demand tests: read a list, bind and tap one row. */
final class DemandScreens {
    private DemandScreens() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The items a list shows, as its adapter holds them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(View recycler) {
        // The data is copied into a new list, so later loads into the adapter do not change a list
        // a test already holds.
        return new ArrayList<>(((ClickableRecyclerAdapter<T, ?>) ((RecyclerView) recycler).getAdapter()).getData());
    }

    /** A row of the list, created and bound by its adapter as the RecyclerView would. */
    @SuppressWarnings("unchecked")
    static View row(View recycler, int position) {
        RecyclerView rv = (RecyclerView) recycler;
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The view type for the position is asked first so the holder matches what the adapter
        // would create for that row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // The row is not attached to the RecyclerView; each call gives a new view, and taps on it
        // go through the listeners set when binding.
        return holder.itemView;
    }
}
