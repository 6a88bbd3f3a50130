/*
 * Base for the home activity blocks. A subclass supplies the block layout and the layout
 * parameters for each image, and bind fills the container with one clickable image per picture.
 * createView inflates the layout without a parent and keeps it as convertView, which bind then
 * searches, so createView must run before bind.
 */
package com.cd673.app.homepage.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.homepage.beans.HomePicInfo;
import com.cd673.app.view.WebViewActivity;

import java.util.List;

/**
 * 首页活动区块：每张图片一项，点击打开图片链接
 */
public abstract class HomeActiveView extends BaseViewHolder<List<HomePicInfo>> {

    public HomeActiveView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    /**
     * 区块布局，图片加到其中 id 为 ll_active_items 的容器里
     */
    protected abstract int getLayoutId();

    /**
     * 每张图片的布局参数
     */
    protected abstract LinearLayout.LayoutParams getItemParams();

    /**
     * 创建未加入父布局的区块view
     */
    public View createView(View parentView) {
        // The parent view is ignored, and the inflater comes from the activity.
        return createView(LayoutInflater.from(activity));
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(getLayoutId(), null);
        return convertView;
    }

    public void bindData(List<HomePicInfo> list) {
        bind(list);
    }

    @Override
    public void bind(List<HomePicInfo> list) {
        data = list;
        ViewGroup container = findViewById(R.id.ll_active_items);
        // Old images are removed first, so binding again replaces the block's contents instead of
        // appending to them.
        container.removeAllViews();
        for (final HomePicInfo item : list) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage(image, item.getImg());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WebViewActivity.newIntent(activity, "", item.getUrl()));
                }
            });
            // getItemParams is called once per image; the card, list and slide variants build a
            // new params object on each call.
            container.addView(image, getItemParams());
        }
    }

    protected int dp(int value) {
        // Converts dp to pixels, rounded to the nearest value. For example, at density 1.5, dp(3)
        // is (int)(4.5 + 0.5) = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
