/*
 * Binds a list of City items to rows of the item_area layout, showing each city's name in its text
 * view; SelectCityActivity creates it.
 */
package com.cd673.app.area.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.bean.City;
import com.cd673.app.base.adapter.BaseListAdapter;

/**
 * 城市列表适配器
 */

public class CityAdapter extends BaseListAdapter<City> {


    public CityAdapter(Activity activity) {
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

        City city = getData().get(position);
        // Text is set only for a non-null city with a non-empty name.
        if (city != null && !TextUtils.isEmpty(city.getName())) {
            viewHolder.textView.setText(city.getName());
        }

        return convertView;
    }


    public static class ViewHolder {
        private TextView textView;
    }
}
