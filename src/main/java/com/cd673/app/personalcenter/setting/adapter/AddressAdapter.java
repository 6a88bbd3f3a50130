/*
 * Binds AddressInfo items to swipeable list rows with set-default and delete buttons. generateView
 * inflates a row and wires both buttons once. fillValues runs for each position, writes the
 * address into the row and stores it as the row's tag, which the buttons read when tapped. A tap
 * closes the swipe and reports the address to the listener set through setActionListener.
 */
package com.cd673.app.personalcenter.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.common.adapter.SwipeListAdapter;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.daimajia.swipe.SwipeLayout;

public class AddressAdapter extends SwipeListAdapter<AddressInfo> {

    /**
     * This listener is optional; while it is null, taps only close the swipe.
     */
    private AddressActionListener actionListener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // list.
        final View convertView = LayoutInflater.from(context).inflate(R.layout.item_address_management, null);
        // fillValues keeps the address the row shows in its tag. Each tap handler acts on that
        // address, also after the row was recycled for another position.
        final SwipeLayout swipeLayout = convertView.findViewById(R.id.swipe);
        convertView.findViewById(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe is closed before the callback, so the row is back in its resting state
                // whatever the listener does.
                swipeLayout.close();
                if (actionListener != null) {
                    actionListener.onSetDefault((AddressInfo) convertView.getTag());
                }
            }
        });

        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close();
                if (actionListener != null) {
                    actionListener.onDelete((AddressInfo) convertView.getTag());
                }
            }
        });
        return convertView;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvTel = convertView.findViewById(R.id.tv_tel);
        TextView imgDefault = convertView.findViewById(R.id.img_default);
        TextView tvAddress = convertView.findViewById(R.id.tv_address);

        AddressInfo item = getItems().get(position);

        // A null item leaves the row's views and tag as they were.
        if (item != null) {
            convertView.setTag(item);
            tvName.setText(item.getUserName());
            tvTel.setText(item.getTel());
            // The marker shows only when the flag equals ADDRESS_DEFAULT exactly; INVISIBLE rather
            // than GONE keeps its space, so the row layout does not shift.
            imgDefault.setVisibility(TextUtils.equals(item.getIsDefault(), AddressInfo.ADDRESS_DEFAULT) ? View.VISIBLE : View.INVISIBLE);
            tvAddress.setText(item.getAddressInfo());
        }
    }

    public void setActionListener(AddressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface AddressActionListener {
        /**
         * 设置默认
         */
        void onSetDefault(AddressInfo addressInfo);

        /**
         * 删除
         */
        void onDelete(AddressInfo addressInfo);
    }
}
