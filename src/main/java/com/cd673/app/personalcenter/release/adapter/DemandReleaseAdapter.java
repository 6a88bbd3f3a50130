/*
 * Renders the user's published demands as list rows and turns each row's status into action
 * buttons. getView reuses recycled rows through a DemandViewHolder and fills the cover, title,
 * price range, status text, a tag strip and an optional level badge from the ReleaseDemandBean. It
 * then rebuilds the button strip from scratch. Delete, view-offer and close clicks go to a
 * DemandActionListener set by the host, while republish opens the demand publish page through
 * SettingsStore itself.
 */
package com.cd673.app.personalcenter.release.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.personalcenter.release.bean.ReleaseDemandBean;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.ScreenUtil;

public class DemandReleaseAdapter extends BaseListAdapter<ReleaseDemandBean> {

    /**
     * Optional; while it is null, delete, view-offer and close clicks do nothing.
     */
    private DemandActionListener listener;

    public DemandReleaseAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DemandViewHolder viewHolder = null;
        // Inflates and looks up child views only when no recycled row is given. A recycled row
        // carries its holder as its tag, so every bound field below must be reset on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_demand_release, null);
            viewHolder = new DemandViewHolder();

            viewHolder.cover = convertView.findViewById(R.id.img_cover);
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.price = convertView.findViewById(R.id.tv_price);
            viewHolder.levelImage = convertView.findViewById(R.id.img_level);
            viewHolder.tagLayout = convertView.findViewById(R.id.ll_tag);
            viewHolder.status = convertView.findViewById(R.id.tv_status);
            viewHolder.buttonLayout = convertView.findViewById(R.id.btn_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DemandViewHolder) convertView.getTag();
        }

        final ReleaseDemandBean demand = getData().get(position);
        // For a null element nothing is bound, so the row keeps the content it was inflated or
        // recycled with.
        if (demand != null) {
            loadImage(demand.cate_img, viewHolder.cover);

            viewHolder.title.setText(demand.title);
            // Shows the range from both bounds, e.g. min_price "100" and max_price "300" give
            // "￥100~300".
            viewHolder.price.setText("￥" + demand.min_price + "~" + demand.max_price);
            viewHolder.status.setText(demand.status);
            // Only non-empty region, goods type and brand type names become tags, in that order;
            // e.g. a demand with no goods type gives two tags, region then brand.
            List<String> tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(demand.region_name)) {
                tagList.add(demand.region_name);
            }
            if (!TextUtils.isEmpty(demand.goods_type_name)) {
                tagList.add(demand.goods_type_name);
            }
            if (!TextUtils.isEmpty(demand.brand_type_name)) {
                tagList.add(demand.brand_type_name);
            }
            fillTags(viewHolder.tagLayout, tagList);

            // Both branches set visibility, because a recycled row may still show the badge of an
            // earlier demand.
            if (!TextUtils.isEmpty(demand.goods_level_img)) {
                viewHolder.levelImage.setVisibility(View.VISIBLE);
                loadGifWithPrefix(viewHolder.levelImage, demand.goods_level_img);
            } else {
                viewHolder.levelImage.setVisibility(View.GONE);
            }

            // Cleared first because a recycled row still holds the previous demand's buttons.
            viewHolder.buttonLayout.removeAllViews();
            // Picks the button set by exact status text: "待审核" gets delete and republish, "已关闭"
            // gets delete and view offers, and "询价中" gets view offers and close. Any other status
            // leaves the strip empty.
            if (TextUtils.equals(demand.status, "待审核")) {
                viewHolder.buttonLayout.addView(createDeleteButton(demand));
                viewHolder.buttonLayout.addView(createRepublishButton(demand));
            } else if (TextUtils.equals(demand.status, "已关闭")) {
                viewHolder.buttonLayout.addView(createDeleteButton(demand));
                viewHolder.buttonLayout.addView(createViewOfferButton(demand));
            } else if (TextUtils.equals(demand.status, "询价中")) {
                viewHolder.buttonLayout.addView(createViewOfferButton(demand));
                viewHolder.buttonLayout.addView(createCloseButton(demand));
            }
        }

        return convertView;
    }

    /**
     * Lays tags out with a thin divider between neighbours but none after the last, so three tags
     * give tag, divider, tag, divider, tag. A null layout or list returns without touching the
     * layout, and an empty list just clears it.
     */
    private void fillTags(LinearLayout tagLayout, List<String> tags) {
        if (tagLayout == null || tags == null) {
            return;
        }
        tagLayout.removeAllViews();

        // One LayoutParams pair is shared by all tags and all dividers. Tags get a 2 dp right
        // margin, and dividers get a 1 by 11 dp box with a 5 dp right margin, all passed through
        // ScreenUtil.dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtil.dip2px(activity, 2);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dividerParams.rightMargin = ScreenUtil.dip2px(activity, 5);
        dividerParams.width = ScreenUtil.dip2px(activity, 1);
        dividerParams.height = ScreenUtil.dip2px(activity, 11);

        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            final TextView tv = new TextView(activity);
            tv.setPadding(0, 0, 0, 0);
            tv.setLayoutParams(params);
            tv.setText(tag);
            tv.setTextColor(activity.getResources().getColor(R.color.gray_9));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            tv.setSingleLine(true);
            tagLayout.addView(tv);

            if (i < tags.size() - 1) {
                View dividerView = new View(activity);
                dividerView.setLayoutParams(dividerParams);
                dividerView.setBackgroundResource(R.color.gray_9);
                tagLayout.addView(dividerView);
            }
        }
    }

    /**
     * Builds an unwired gray rounded button with 13 dp text, 15 by 8 dp padding and a 15 dp right
     * margin; the callers attach the click action.
     */
    private TextView createButton(String title) {
        final TextView button = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        button.setPadding(ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8),
                ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8));
        params.setMargins(0, 0, ScreenUtil.dip2px(activity, 15), 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.corners_gray);
        button.setText(title);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        button.setTextColor(resources.getColor(R.color.gray_6));

        return button;
    }

    private TextView createRepublishButton(final ReleaseDemandBean demand) {
        TextView button = createButton("重新发布");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through SettingsStore rather than the listener, so this button works even
                // when no listener is set.
                SettingsStore.getInstance(activity).openDemandPublishPage();
            }
        });
        return button;
    }

    private TextView createDeleteButton(final ReleaseDemandBean demand) {
        TextView button = createButton("删除");
        // Each button captures the demand it was built for, and buttons are rebuilt on every bind,
        // so a click reports the row it sits in.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(demand);
                }
            }
        });
        return button;
    }

    private TextView createViewOfferButton(final ReleaseDemandBean demand) {
        TextView button = createButton("查看报价");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewOffer(demand);
                }
            }
        });
        return button;
    }

    private TextView createCloseButton(final ReleaseDemandBean demand) {
        TextView button = createButton("关闭");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(demand);
                }
            }
        });
        return button;
    }

    /**
     * Clicks read the field when they happen, so buttons already on screen pick up a listener set
     * later.
     */
    public void setListener(DemandActionListener listener) {
        this.listener = listener;
    }

    public static class DemandViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView price;
        private ImageView levelImage;
        LinearLayout tagLayout;
        private TextView status;
        LinearLayout buttonLayout;
    }

    /**
     * Host callbacks for the row actions; each receives the bean of the clicked row.
     */
    public interface DemandActionListener {
        void onDelete(ReleaseDemandBean demand);
        void onViewOffer(ReleaseDemandBean demand);
        void onClose(ReleaseDemandBean demand);
    }
}
