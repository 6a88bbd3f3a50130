/*
 * Tools grid holder with eight tap targets and no data. Account, address, help and feedback open
 * activities of this app directly. Shop, demand, evaluation and settle entries go through the
 * SettingsStore instance for the activity, which opens the page. createView registers this holder
 * as listener on each entry, and onClick dispatches by view id.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.personalcenter.setting.activity.AccountManagementActivity;
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.activity.HelpActivity;
import com.cd673.app.personalcenter.setting.activity.ProposalActivity;

public class PersonalCenterToolsView extends BaseViewHolder implements View.OnClickListener {
    public PersonalCenterToolsView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_personal_center_tools, null);
        // Each id registered here needs a matching case in onClick, or the tap falls to default
        // and does nothing.
        findClickableViewById(R.id.tv_shop, this);
        findClickableViewById(R.id.tv_need, this);

        findClickableViewById(R.id.tv_evaluation, this);
        findClickableViewById(R.id.tv_settle, this);
        findClickableViewById(R.id.tv_account, this);
        findClickableViewById(R.id.tv_address, this);

        findClickableViewById(R.id.tv_help, this);
        findClickableViewById(R.id.tv_proposal, this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account:
                startActivity(new Intent(activity, AccountManagementActivity.class));
                break;
            case R.id.tv_address:
                startActivity(new Intent(activity, AddressManagementActivity.class));
                break;
            case R.id.tv_evaluation:
                // SettingsStore.getInstance is called with the activity on every tap and keeps no
                // reference in this holder.
                SettingsStore.getInstance(activity).openShopEvaluatePage();
                break;
            case R.id.tv_help:
                startActivity(new Intent(activity, HelpActivity.class));
                break;
            case R.id.tv_need:
                SettingsStore.getInstance(activity).openDemandPublishPage();
                break;
            case R.id.tv_proposal:
                // Opens the screen whose fragment is the feedback form with its image uploads.
                startActivity(new Intent(activity, ProposalActivity.class));
                break;
            case R.id.tv_settle:
                SettingsStore.getInstance(activity).openProxyPage();
                break;
            case R.id.tv_shop:
                SettingsStore.getInstance(activity).openGoodsPublishPage();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to bind; the grid is fixed.
     */
    @Override
    public void bind(Object data) {

    }
}
