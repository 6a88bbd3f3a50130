/*
 * Binds a list of Province items to rows of the item_area layout, showing each province's name in
 * its text view; SelectProvinceActivity creates it.
 */
package com.cd673.app.area.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.adapter.BaseListAdapter;

/**
 * 省份列表适配器
 */

public class ProvinceAdapter extends BaseListAdapter<Province> {


    public ProvinceAdapter(Activity activity) {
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

        Province province = getData().get(position);
        // Text is set only for a non-null province with a non-empty name.
        if (province != null && !TextUtils.isEmpty(province.getName())) {
            viewHolder.textView.setText(province.getName());
        }

        return convertView;
    }


    public static class ViewHolder {
        private TextView textView;
    }
}
