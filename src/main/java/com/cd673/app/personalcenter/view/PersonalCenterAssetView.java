/*
 * Fills the asset card with balance, frozen amount and voucher count from PersonalCenterData, and
 * turns taps into navigation to the asset, top-up, withdrawal and voucher screens. createView
 * inflates the layout, keeps the three text views and registers this holder as click listener;
 * bind then sets the texts.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.personalcenter.PersonalCenterData;
import com.cd673.app.personalcenter.asset.activity.MyAssetActivity;
import com.cd673.app.personalcenter.asset.activity.TopupsActivity;
import com.cd673.app.personalcenter.asset.activity.VoucherActivity;
import com.cd673.app.personalcenter.asset.activity.WithdrawalsActivity;

public class PersonalCenterAssetView extends BaseViewHolder<PersonalCenterData> implements View.OnClickListener {
    private TextView balanceText;
    private TextView freezeText;
    private TextView voucherText;


    public PersonalCenterAssetView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_personal_center_asset, null);
        findClickableViewById(R.id.tv_asset, this);
        findClickableViewById(R.id.ll_balance, this);
        balanceText = findViewById(R.id.tv_balance);
        freezeText = findViewById(R.id.tv_freeze);
        voucherText = findViewById(R.id.tv_discount);
        findClickableViewById(R.id.ll_discount, this);
        findClickableViewById(R.id.tv_topups, this);
        findClickableViewById(R.id.tv_withdrawals, this);
        return convertView;
    }

    @Override
    public void bind(PersonalCenterData data) {
        if (data == null) {
            // With no data both amounts read "¥0.0", but voucherText keeps whatever it showed
            // before.
            balanceText.setText("¥0.0");
            freezeText.setText("¥0.0");
        } else {
            if (!TextUtils.isEmpty(data.getBalance())) {
                // The char '¥' joined with a String gives string concatenation, so "12.5" shows as
                // "¥12.5". A null or empty balance falls back to "¥0.0".
                balanceText.setText('¥' + data.getBalance());
            } else {
                balanceText.setText("¥0.0");
            }
            if (!TextUtils.isEmpty(data.getFreeze_money())) {
                freezeText.setText("¥" + data.getFreeze_money());
            } else {
                freezeText.setText("¥0.0");
            }
            // Shown as the plain number, with no currency sign or fallback.
            voucherText.setText(String.valueOf(data.getUser_voucher()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_asset:
            // The asset title and the balance block both open the same screen.
            case R.id.ll_balance:
                startActivity(new Intent(activity, MyAssetActivity.class));
                break;
            case R.id.tv_topups:
                startActivity(new Intent(activity, TopupsActivity.class));
                break;
            case R.id.tv_withdrawals:
                // Withdrawal is the only screen started for a result, with request code 2001, so
                // its outcome can be told apart from other results.
                startActivityForResult(new Intent(activity, WithdrawalsActivity.class),2001);
                break;
            case R.id.ll_discount:
                startActivity(new Intent(activity, VoucherActivity.class));
                break;
            default:
                break;
        }
    }
}
