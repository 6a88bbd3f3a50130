/*
 * Carousel variant of the home activity block, shown in place of a row of image views. bind stores
 * the list, sets the banner to advance every 3000 ms with Glide loading, completes relative image
 * paths, and opens the item's link in a web page on click.
 */
package com.cd673.app.homepage.view;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.homepage.beans.HomePicInfo;
import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.banner.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.ui.banner.Banner;

/**
 * 首页活动：轮播
 */
public class HomeActiveBannerView extends HomeActiveView {

    public HomeActiveBannerView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_active_banner;
    }

    @Override
    protected LinearLayout.LayoutParams getItemParams() {
        // Returns null because the overridden bind never adds item views through the base class.
        return null;
    }

    @Override
    public void bind(final List<HomePicInfo> list) {
        data = list;
        Banner banner = findViewById(R.id.banner);
        banner.setDelayTime(3000);
        banner.setAutoPlay(true);
        banner.setImageLoader(new GlideImageLoader());
        CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
        List<String> urls = new ArrayList<>();
        for (HomePicInfo item : list) {
            String url = item.getImg();
            //不是完全路径时加上图片地址前缀
            if (url != null && !url.startsWith("http") && setting != null) {
                url = setting.getPictureUrl() + url;
            }
            urls.add(url);
        }
        banner.setImages(urls);
        banner.setOnBannerListener(new zuo.biao.library.ui.banner.a.OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // The position indexes the original list, which works because the loop keeps the
                // image order the same as the list order.
                startActivity(WebViewActivity.newIntent(activity, "", list.get(position).getUrl()));
            }
        });
    }
}
