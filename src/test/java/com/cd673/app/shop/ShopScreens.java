/*
 * Reads what shop screens show straight from Robolectric-built views and fragments, for the tests'
 * assertions. Nothing here waits or lays out, so callers idle or lay out first. The goods list is
 * read from adapter data, or one row is built by the adapter itself, so the RecyclerView need not
 * have laid out its children. A miss gives null, an empty list or an exception, never a failed
 * assertion.
 */
package com.cd673.app.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/** Small helpers of the shop tests: find views by text, read a goods list. */
final class ShopScreens {
    private ShopScreens() {
    }

    /** The shown TextView (of a laid-out window) whose text is the given one. */
    static TextView withText(View root, String text) {
        // Pre-order, depth-first: a node is tested before its children and the first match wins.
        // Only the candidate's own visibility counts, so a VISIBLE TextView under a GONE parent
        // still matches. The text must match exactly, spaces and case included.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException if the id is not under root, and ClassCastException if that view
     * is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the shop list page of that type. */
    static View page(FragmentActivity activity, ShopType type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The type is compared by identity, not equals. Fragments without arguments are
            // skipped.
            if (fragment.getArguments() != null && type == fragment.getArguments().getSerializable("shop_type")) {
                // Null while the matching fragment has no view yet.
                return fragment.getView();
            }
        }
        return null;
    }

    /** The goods numbers a goods list (R.id.rvBaseRecycler under root) shows, in order. */
    @SuppressWarnings("unchecked")
    static List<String> goods(View root) {
        RecyclerView recycler = root.findViewById(R.id.rvBaseRecycler);
        List<String> nums = new ArrayList<>();
        // An unset adapter or a list that is not VISIBLE gives an empty list. Every data item
        // counts, whether on screen or not.
        if (recycler.getAdapter() != null && recycler.getVisibility() == View.VISIBLE) {
            for (ShopInfo info : ((ClickableRecyclerAdapter<ShopInfo, ?>) recycler.getAdapter()).getData()) {
                nums.add(info.getGoods_num());
            }
        }
        return nums;
    }

    /** A row of a goods list, created and bound by its adapter as the RecyclerView would. */
    static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.rvBaseRecycler);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The RecyclerView is passed only as the parent for inflation; the new row is never
        // attached to it, and each call builds a fresh holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
