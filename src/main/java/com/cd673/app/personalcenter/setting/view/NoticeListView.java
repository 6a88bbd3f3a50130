/*
 * Binds one notice entry to a list row. createView inflates the row layout and caches its content
 * and time text views. bind later fills those views from a NoticeListInfo and makes the row
 * container open the notice detail screen. createView must run before bind, because bind writes to
 * the cached views.
 */
package com.cd673.app.personalcenter.setting.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.personalcenter.setting.activity.NoticeDetailActivity;
import com.cd673.app.personalcenter.setting.bean.NoticeListInfo;

import zuo.biao.library.util.TimeFormatUtil;

/**
 * 通知列表项
 */
public class NoticeListView extends BaseViewHolder<NoticeListInfo>
{
    private TextView contentView;
    private TextView timeView;

    public NoticeListView(Activity context, Resources res)
    {
        super(context, res);
    }

    @Override
    public View createView(LayoutInflater inflater)
    {
        convertView = inflater.inflate(R.layout.view_notice_list, null);
        contentView = findViewById(R.id.tv_content);
        timeView = findViewById(R.id.tv_time);
        return convertView;
    }

    @Override
    public void bind(final NoticeListInfo info)
    {
        // A null info leaves the row as it was, including its text and any click handler set
        // earlier.
        if (info != null) {
            // An empty title or time skips setText, so that view keeps whatever text it already
            // shows.
            if (!TextUtils.isEmpty(info.title)) {
                contentView.setText(info.title);
            }
            if (!TextUtils.isEmpty(info.created_at)) {
                // created_at is formatted with the date-only pattern yyyy-MM-dd.
                String time = TimeFormatUtil.format(info.created_at, "yyyy-MM-dd");
                timeView.setText(time);
            }

            // info is final so that the listener can read info.id when the row is clicked.
            findClickableViewById(R.id.container, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 通知详情
                    startActivity(NoticeDetailActivity.newIntent(activity, info.id));
                }
            });
        }
    }
}
