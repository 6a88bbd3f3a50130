/*
 * Shows one asset flow entry in full. Callers build the start intent with newIntent, which stores
 * the entry under KEY_ASSET_DETAIL; initData reads it back from that key and initView copies its
 * fields into seven labels.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.asset.bean.AssetDetailInfo;

public class AssetDetailActivity extends BaseActivity {

    public static final String KEY_ASSET_DETAIL = "key_asset_detail";

    private AssetDetailInfo detail;

    /**
     * initData reads the entry back with getSerializableExtra under this same key, so both sides
     * must keep one key.
     */
    public static Intent newIntent(Context context, AssetDetailInfo info) {
        Intent intent = new Intent(context, AssetDetailActivity.class);
        intent.putExtra(KEY_ASSET_DETAIL, info);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            detail = (AssetDetailInfo) getIntent().getSerializableExtra(KEY_ASSET_DETAIL);
        }
    }

    @Override
    public void initView() {
        TextView amount = findView(R.id.tv_amount);
        TextView time = findView(R.id.tv_time);
        TextView typeLabel = findView(R.id.tv_type);
        TextView nameLabel = findView(R.id.tv_name);
        TextView channelLabel = findView(R.id.tv_channel);
        TextView balanceLabel = findView(R.id.tv_balance);
        TextView numLabel = findView(R.id.tv_num);
        // With no entry in the intent every label keeps its layout text; module_name fills the
        // type label and remark fills the name label.
        if (detail != null) {
            amount.setText(detail.amount);
            time.setText(detail.time);
            typeLabel.setText(detail.module_name);
            nameLabel.setText(detail.remark);
            channelLabel.setText(detail.channel_name);
            balanceLabel.setText(detail.balance);
            numLabel.setText(detail.num);
        }
    }

    @Override
    protected String getPageName() {
        return AssetDetailActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
