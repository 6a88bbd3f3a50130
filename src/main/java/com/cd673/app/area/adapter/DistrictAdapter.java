/*
 * Binds a list of District items to rows of the item_area layout, showing each district's name in
 * its text view; SelectDistrictActivity creates it.
 */
package com.cd673.app.area.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.bean.District;
import com.cd673.app.base.adapter.BaseListAdapter;

/**
 * 区县列表适配器
 */

public class DistrictAdapter extends BaseListAdapter<District> {


    public DistrictAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates item_area only when there is no recycled row, otherwise takes the ViewHolder
        // from the row's tag, so findViewById runs once per row view.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_area, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        District district = getData().get(position);
        // Text is set only for a non-null district with a non-empty name.
        if (district != null && !TextUtils.isEmpty(district.getName())) {
            viewHolder.textView.setText(district.getName());
        }

        return convertView;
    }


    public static class ViewHolder {
        private TextView textView;
    }
}
