/*
 * Shows CommonLabelBean items as plain text rows, red when the bean is selected and gray
 * otherwise. It has no click handling of its own, so whatever code changes isSelected must refresh
 * the list for the colour to follow.
 */
package com.cd673.app.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.common.bean.CommonLabelBean;

public class MenuAdapter extends BaseListAdapter<CommonLabelBean> {

    public MenuAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MenuViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_menu, null);
            holder = new MenuViewHolder();
            holder.label = convertView.findViewById(R.id.tv_label);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // Rows are bound only when data is present, and an empty labelValue leaves the recycled
        // view's previous text in place.
        final CommonLabelBean item = getData() != null ? getData().get(position) : null;
        if (item != null) {
            if (!TextUtils.isEmpty(item.labelValue)) {
                holder.label.setText(item.labelValue);
            }

            if (item.isSelected) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                holder.label.setTextColor(activity.getResources().getColor(R.color.gray_6));
            }
        }
        return convertView;
    }

    public static class MenuViewHolder {
        private TextView label;
    }
}
