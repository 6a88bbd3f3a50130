/*
 * Renders CommonLabelBean items as clickable text labels: red with the selected shape when the
 * bean is selected, dark with the unselected shape otherwise. getView sets each label's look from
 * its bean's isSelected flag. bindClickListener toggles that flag on click and restyles the label
 * directly, without calling notifyDataSetChanged. In single-select mode the adapter keeps the last
 * selected label view so it can restyle it when another label is picked, and it asks
 * CommonLabelUtils to clear the matching bean. The optional listener is told after every click.
 */
package com.cd673.app.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.bean.CommonLabelBean;

public class LabelAdapter extends BaseListAdapter<CommonLabelBean> {

    /**
     * Protected so that subclasses overriding bindClickListener can still notify it; it may stay
     * null, and then clicks only change selection.
     */
    protected LabelChangeListener changeListener;
    /**
     * The TextView most recently bound or clicked as selected. getView also sets it while binding
     * rows, so it follows the last selected row that was drawn.
     */
    private TextView lastSelectedLabel;
    /**
     * Fixed at construction; true lets any number of labels stay selected at once.
     */
    private boolean multiSelect;

    public LabelAdapter(Activity activity, boolean multiSelect) {
        super(activity);

        this.multiSelect = multiSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LabelViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_label, null);
            holder = new LabelViewHolder();
            holder.label = convertView.findViewById(R.id.tv_label);

            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }

        // Rows are bound only when the data list exists.
        final CommonLabelBean item = getData() != null ? getData().get(position) : null;
        if (item != null) {
            // An empty labelValue keeps whatever text the reused view already had.
            if (!TextUtils.isEmpty(item.labelValue)) {
                holder.label.setText(item.labelValue);
            }
            if (item.isSelected) {
                holder.label.setTextColor(resources.getColor(R.color.red));
                holder.label.setBackgroundResource(R.drawable.shape_common_item_selected);
                lastSelectedLabel = holder.label;
            } else {
                holder.label.setTextColor(resources.getColor(R.color.black_27));
                holder.label.setBackgroundResource(R.drawable.shape_common_item_unselected);
            }
            // The listener is bound again on every getView, so a reused view toggles the bean at
            // its current position and not the one it was first created for.
            bindClickListener(holder, item);
        }
        return convertView;
    }

    protected void bindClickListener(final LabelViewHolder holder, final CommonLabelBean item) {
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so the restyling and the single-select branch below read
                // the new state.
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    holder.label.setTextColor(resources.getColor(R.color.red));
                    holder.label.setBackgroundResource(R.drawable.shape_common_item_selected);
                } else {
                    holder.label.setTextColor(resources.getColor(R.color.black_27));
                    holder.label.setBackgroundResource(R.drawable.shape_common_item_unselected);
                }
                // Single selection (multiSelect false): selecting restyles the previous label and
                // clears one other selected bean. With multiSelect, several labels stay selected.
                if (!multiSelect) {
                    if (item.isSelected) {
                        if (lastSelectedLabel != null) {
                            lastSelectedLabel.setTextColor(resources.getColor(R.color.black_27));
                            lastSelectedLabel.setBackgroundResource(R.drawable.shape_common_item_unselected);
                        }
                        lastSelectedLabel = holder.label;
                    } else {
                        lastSelectedLabel = null;
                    }

                    // Runs after the toggle. If item has just become selected, the first other
                    // selected bean is cleared; if it was just deselected, clearOthersSelected
                    // does nothing because item.isSelected is false.
                    CommonLabelUtils.clearOthersSelected(getData(), item);
                }

                if (changeListener != null) {
                    changeListener.onLabelChanged();
                }
            }
        });
    }

    public void setChangeListener(LabelChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface LabelChangeListener {
        void onLabelChanged();
    }

    public static class LabelViewHolder {
        private TextView label;
    }
}
