/*
 * Shows a delivery address (name, phone, a default marker and the address line) inside an order
 * view, and lets the user tap the address line to open address management. createView inflates the
 * layout and caches the text views, and bind must come after it because it writes into those
 * cached views.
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
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;

/**
 * 订单地址信息, 点击地址可选择地址
 */

public class OrderAddressInfo extends BaseViewHolder<AddressInfo> {

    public OrderAddressInfo(Activity activity, Resources resources) {
        super(activity, resources);
    }

    private TextView userNameText;
    private TextView telText;
    private TextView defaultText;
    private TextView addressText;

    @Override
    public View createView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the holder keeps convertView and returns it
        // for the caller to attach.
        convertView = inflater.inflate(R.layout.view_order_address_info, null);

        //用户名
        userNameText = findViewById(R.id.tv_name);

        //电话号码
        telText = findViewById(R.id.tv_tel);

        //默认信息
        defaultText = findViewById(R.id.tv_default);

        //地址信息
        addressText = findClickableViewById(R.id.tv_address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts address management with true as its second argument, under request code
                // 3002; this holder does not read the result itself.
                startActivityForResult(AddressManagementActivity.newIntent(activity, true), 3002);
            }
        });

        return convertView;
    }

    @Override
    public void bind(AddressInfo data) {
        // A null address is ignored, leaving the previous text and the previous data in place.
        if(data != null) {
            this.data = data;
            userNameText.setText(data.getUserName());
            telText.setText(data.getTel());
            // TextUtils.equals tolerates null, so an address with no default flag simply hides the
            // marker.
            defaultText.setVisibility(TextUtils.equals(data.getIsDefault(), AddressInfo.ADDRESS_DEFAULT) ? View.VISIBLE : View.GONE);

            // An empty or null address line falls back to a prompt asking the user to choose an
            // address.
            if(!TextUtils.isEmpty(data.getAddressInfo())) {
                addressText.setText(data.getAddressInfo());
            }
            else {
                addressText.setText("请选择地址");
            }
        }
    }
}
