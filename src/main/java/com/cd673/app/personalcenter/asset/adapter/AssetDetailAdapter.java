/*
 * Binds asset flow entries to rows of the asset list. getView reuses a recycled row's cached
 * holder or inflates a fresh one, then sets the module icon and five text labels from the entry.
 */
package com.cd673.app.personalcenter.asset.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.personalcenter.asset.bean.AssetDetailInfo;

public class AssetDetailAdapter extends BaseListAdapter<AssetDetailInfo> {

    public AssetDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssetDetailViewHolder viewHolder;
        View view;

        // A fresh row caches its six views in a holder kept as the view's tag; a recycled row
        // takes the holder back from its tag, so every convertView has to come from this adapter's
        // layout.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_asset_list, null);
            viewHolder = new AssetDetailViewHolder();
            viewHolder.icon = view.findViewById(R.id.img);
            viewHolder.typeLabel = view.findViewById(R.id.tv_type);
            viewHolder.sourceLabel = view.findViewById(R.id.tv_source);
            viewHolder.timeLabel = view.findViewById(R.id.tv_time);
            viewHolder.amountLabel = view.findViewById(R.id.tv_amount);
            viewHolder.balanceLabel = view.findViewById(R.id.tv_balance);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AssetDetailViewHolder) view.getTag();
        }

        // With a null data list the row is returned without binding, keeping whatever a recycled
        // row showed.
        final AssetDetailInfo detailInfo = getData() == null ? null : getData().get(position);
        if (detailInfo != null) {
            // Module "1" is order, "2" top-up, "3" withdrawal and "4" refund; any other module leaves
            // the icon already on the view.
            if (TextUtils.equals(detailInfo.module, AssetDetailInfo.MODULE_ORDER)) {
                viewHolder.icon.setImageResource(R.drawable.ic_asset_list_order);
            } else if (TextUtils.equals(detailInfo.module, AssetDetailInfo.MODULE_TOPUPS)) {
                viewHolder.icon.setImageResource(R.drawable.ic_asset_list_topups);
            } else if (TextUtils.equals(detailInfo.module, AssetDetailInfo.MODULE_WITHDRAWALS)) {
                viewHolder.icon.setImageResource(R.drawable.ic_asset_list_withdrawals);
            } else if (TextUtils.equals(detailInfo.module, AssetDetailInfo.MODULE_REFUND)) {
                viewHolder.icon.setImageResource(R.drawable.ic_asset_list_refund);
            }
            // Empty fields clear their label, so a recycled row keeps nothing of its last entry.
            if (!TextUtils.isEmpty(detailInfo.module_name)) {
                viewHolder.typeLabel.setText(detailInfo.module_name);
            } else {
                viewHolder.typeLabel.setText("");
            }
            if (!TextUtils.isEmpty(detailInfo.channel_name)) {
                viewHolder.sourceLabel.setText(detailInfo.channel_name);
            } else {
                viewHolder.sourceLabel.setText("");
            }
            if (!TextUtils.isEmpty(detailInfo.time)) {
                viewHolder.timeLabel.setText(detailInfo.time);
            } else {
                viewHolder.timeLabel.setText("");
            }
            // Amount is shown as the entry's raw text, so any sign or formatting comes from the
            // entry itself.
            if (!TextUtils.isEmpty(detailInfo.amount)) {
                viewHolder.amountLabel.setText(detailInfo.amount);
            } else {
                viewHolder.amountLabel.setText("");
            }
            if (!TextUtils.isEmpty(detailInfo.balance)) {
                // Only the balance gets a currency sign; e.g. balance "88.00" shows as "￥88.00".
                viewHolder.balanceLabel.setText("￥" + detailInfo.balance);
            } else {
                viewHolder.balanceLabel.setText("");
            }
        }

        return view;
    }

    /**
     * Plain holder whose fields getView fills once per inflated row.
     */
    public static class AssetDetailViewHolder {

        private ImageView icon;
        private TextView typeLabel;
        private TextView sourceLabel;
        private TextView timeLabel;
        private TextView amountLabel;
        private TextView balanceLabel;

    }

}
