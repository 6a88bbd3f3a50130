/*
 * Binds UserAccount entries to rows of an account list. getView reuses a recycled row's cached
 * holder or inflates a new one, then fills icon and labels by account type and shows the marker
 * icon only for the default account.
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
import com.cd673.app.personalcenter.asset.bean.UserAccount;

public class AccountListAdapter extends BaseListAdapter<UserAccount> {

    public AccountListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder;
        View view;

        // New rows cache their four views in a holder stored as the tag; recycled rows take it
        // back from the tag, so every convertView must come from this adapter.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_account_selected, null);
            viewHolder = new AccountViewHolder();
            viewHolder.typeIcon = view.findViewById(R.id.img_type);
            viewHolder.typeLabel = view.findViewById(R.id.tv_account_type);
            viewHolder.nameLabel = view.findViewById(R.id.tv_account_name);
            viewHolder.selectedIcon = view.findViewById(R.id.img_selected);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AccountViewHolder) view.getTag();
        }
        // With no data list the row is returned as inflated or recycled, with nothing rebound.
        final UserAccount account = getData() == null ? null : getData().get(position);
        if (account != null) {
            // The two APAY types show the APAY icon, a personal or enterprise label and the
            // account name; every other type is shown as a bank account with bank name and card.
            if (TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_PERSONAL) || TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_ENTERPRISE)) {
                viewHolder.typeIcon.setImageResource(R.drawable.ic_account_apay);
                viewHolder.typeLabel.setText(TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_PERSONAL) ? "个人支付宝" : "企业支付宝");
                viewHolder.nameLabel.setText(account.account_name);
            } else {
                viewHolder.typeIcon.setImageResource(R.drawable.ic_account_bank);
                viewHolder.typeLabel.setText(account.bank);
                viewHolder.nameLabel.setText(account.bankcard);
            }
            // The marker is set both ways, so a recycled row never keeps a previous row's state.
            if (TextUtils.equals(account.is_default, UserAccount.ACCOUNT_DEFAULT)) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public static class AccountViewHolder {

        private ImageView typeIcon;
        private TextView typeLabel;
        private TextView nameLabel;
        private ImageView selectedIcon;

    }

}
