/*
 * A view holder for the recommendation list header shows one advertisement picture and, when
 * tapped, opens that ad's link in WebViewActivity with an empty title.
 */
package com.cd673.app.common.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.homepage.beans.HomePicInfo;
import com.cd673.app.view.WebViewActivity;

/**推荐列表的头部
 */
public class RecommendHeaderView extends BaseViewHolder<HomePicInfo> {
    private ImageView adImage;
    /**
     * Last ad passed to bind; while it is null, taps on the picture open nothing.
     */
    private HomePicInfo adInfo;

    public RecommendHeaderView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_recommend_header, null);
        adImage = findViewById(R.id.img_ad);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo != null) {
                    startActivity(WebViewActivity.newIntent(activity, "", adInfo.getUrl()));
                }
            }
        });
        return convertView;
    }

    @Override
    public void bind(HomePicInfo adInfo) {
        // A null ad keeps the previous ad and picture rather than clearing them.
        if (adInfo != null) {
            this.adInfo = adInfo;
            loadImage(adImage, adInfo.getImg());
        }
    }

    /**隐藏标题view
     */
    public void hideTitleView() {
        // Looks up the view with id tv in the inflated layout, so createView must have run first.
        findViewById(R.id.tv).setVisibility(View.GONE);
    }
}
