/*
 * Binds MsgInfo items to list rows that show time, title and content, and tells read from unread
 * messages by text color. markAsRead and markAllAsRead change is_read on the items the adapter
 * holds and then redraw the list.
 */
package com.cd673.app.personalcenter.msg.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.personalcenter.msg.bean.MsgInfo;

import zuo.biao.library.util.TimeFormatUtil;

public class MsgAdapter extends BaseListAdapter<MsgInfo> {

    public MsgAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its views cached in a ViewHolder tag only
        // when convertView is null; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg_list, null);
            holder = new ViewHolder();
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgInfo msgInfo = getData().get(position);
        if (msgInfo != null) {
            // created_at is formatted with the pattern yyyy/MM/dd HH:mm:ss.
            holder.timeView.setText(TimeFormatUtil.format(msgInfo.created_at, "yyyy/MM/dd HH:mm:ss"));
            holder.titleView.setText(msgInfo.title);
            holder.contentView.setText(msgInfo.message);
            // Read messages use gray_9 for title and content and any other is_read value uses
            // gray_3, so an unknown value looks unread.
            if (TextUtils.equals(msgInfo.is_read, MsgInfo.READ)) {
                holder.titleView.setTextColor(resources.getColor(R.color.gray_9));
                holder.contentView.setTextColor(resources.getColor(R.color.gray_9));
            } else {
                holder.titleView.setTextColor(resources.getColor(R.color.gray_3));
                holder.contentView.setTextColor(resources.getColor(R.color.gray_3));
            }
        }
        return convertView;
    }

    public void markAsRead(MsgInfo msg) {
        if (msg != null) {
            if (TextUtils.equals(msg.is_read, MsgInfo.UN_READ)) {
                msg.is_read = MsgInfo.READ;
            }
            // Redraws even when the message was already read.
            notifyDataSetChanged();
        }
    }

    public void markAllAsRead() {
        // With null or empty data nothing changes and no redraw happens.
        if (getData() != null && !getData().isEmpty()) {
            for (MsgInfo msg : getData()) {
                if (TextUtils.equals(msg.is_read, MsgInfo.UN_READ)) {
                    msg.is_read = MsgInfo.READ;
                }
            }
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        private TextView timeView;
        private TextView titleView;
        private TextView contentView;
    }
}
