/*
 * Shows a logistics tracking number in the view_order_logistics layout. bind accepts an untyped
 * value and hands it to setLogisticsNumber, which writes it into the one text view that createView
 * looked up.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;

/**
 * @description 物流信息
 */
public class OrderLogisticsView extends BaseViewHolder {

    private TextView numberText;

    @Override
    public void bind(Object data) {
        // The value is cast to String, so anything else throws ClassCastException. A null passes
        // the cast and is then ignored.
        setLogisticsNumber((String) data);
    }

    public OrderLogisticsView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_logistics, null);
        numberText = (TextView) findViewById(R.id.tv_num);
        return convertView;
    }

    public void setLogisticsNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        }
    }

}
