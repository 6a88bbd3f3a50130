/*
 * Binds UserBankCard items to swipeable rows offering set-default and delete. generateView builds
 * each row once and attaches both click handlers. fillValues fills the row for a position and
 * stores the card as its tag. A click closes the swipe and hands that card to the listener
 * registered with setActionListener.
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
import com.cd673.app.personalcenter.setting.bean.UserBankCard;
import com.daimajia.swipe.SwipeLayout;

public class BankCardAdapter extends SwipeListAdapter<UserBankCard> {

    /**
     * This listener may stay null, and a click then only closes the swipe.
     */
    private BankCardActionListener actionListener;

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // No parent is passed to inflate, so the root's layout attributes are not resolved against
        // the list.
        final View convertView = LayoutInflater.from(context).inflate(R.layout.item_account_management, null);
        // fillValues keeps the card the row shows in its tag. The click handlers act on that card,
        // also after the row was recycled for another position.
        final SwipeLayout swipeLayout = convertView.findViewById(R.id.swipe);
        convertView.findViewById(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first returns the row to rest before the listener runs.
                swipeLayout.close();
                if (actionListener != null) {
                    actionListener.onSetDefault((UserBankCard) convertView.getTag());
                }
            }
        });

        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close();
                if (actionListener != null) {
                    actionListener.onDelete((UserBankCard) convertView.getTag());
                }
            }
        });
        return convertView;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TextView tvAccountName = convertView.findViewById(R.id.tv_account_name);
        TextView imgDefault = convertView.findViewById(R.id.img_default);
        TextView tvTypeName = convertView.findViewById(R.id.tv_type_name);
        TextView tvCardNum = convertView.findViewById(R.id.tv_card_num);

        UserBankCard item = getItems().get(position);

        // When the item is null nothing is written, so the row keeps its earlier text and tag.
        if (item != null) {
            convertView.setTag(item);
            tvAccountName.setText(item.getAccountName());
            // The marker shows only for an exact match with ACCOUNT_DEFAULT; INVISIBLE keeps its
            // space, so the other texts stay in place.
            imgDefault.setVisibility(TextUtils.equals(item.getIsDefault(), UserBankCard.ACCOUNT_DEFAULT) ? View.VISIBLE : View.INVISIBLE);
            tvTypeName.setText(item.getAccountTypeName());
            tvCardNum.setText(item.getBankcard());
        }
    }

    public void setActionListener(BankCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both callbacks receive the card taken from the row's tag, just as the address adapter's
     * listener does.
     */
    public interface BankCardActionListener {
        void onSetDefault(UserBankCard bankCard);

        void onDelete(UserBankCard bankCard);
    }
}
