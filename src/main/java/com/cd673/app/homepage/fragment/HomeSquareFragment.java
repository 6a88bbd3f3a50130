/*
 * Renders the home square screen from a HomeImgResult. initView looks up the five shortcut rows,
 * the top banner, the activity section and the recommend view, and bindData then fills them,
 * showing or hiding each part by what the result holds. initView must run before bindData, because
 * bindData writes straight into the view fields that initView sets. Row clicks go through onClick,
 * which opens a shop list with a fixed number or calls SettingsStore, and banner taps open the
 * linked address in WebViewActivity.
 */
package com.cd673.app.homepage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.common.view.RecommendListHeaderViewLayout;
import com.cd673.app.homepage.beans.HomeIconInfo;
import com.cd673.app.homepage.beans.HomeImgResult;
import com.cd673.app.homepage.beans.HomePicInfo;
import com.cd673.app.homepage.view.HomeActiveBannerView;
import com.cd673.app.homepage.view.HomeActiveCardsView;
import com.cd673.app.homepage.view.HomeActiveListView;
import com.cd673.app.homepage.view.HomeActiveSlideView;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.banner.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.ui.banner.Banner;

public class HomeSquareFragment extends BaseFragment implements View.OnClickListener {

    private TextView tmallText;

    private ImageView tmallImage;

    private TextView taobaoText;

    private ImageView taobaoImage;

    private TextView otherText;

    private ImageView otherImage;

    private TextView settleText;

    private ImageView settleImage;

    private TextView evaluationText;

    private ImageView evaluationImage;

    private Banner banner;

    private TextView activeTitle;

    private ViewGroup activeContainer;

    private RecommendListHeaderViewLayout recommendView;

    /**
     * 首页数据
     */
    private HomeImgResult homeData;

    public static HomeSquareFragment newInstance() {
        return new HomeSquareFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_square;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Each row is found with this fragment passed in, and onClick switches on the same row
        // ids; the text and image inside each row are kept so bindData can fill them by position.
        findView(R.id.ll_tmall, this);
        tmallText = findView(R.id.tv_tmall);
        tmallImage = findView(R.id.img_tmall);

        findView(R.id.ll_taobao, this);
        taobaoText = findView(R.id.tv_taobao);
        taobaoImage = findView(R.id.img_taobao);

        findView(R.id.ll_other, this);
        otherText = findView(R.id.tv_other);
        otherImage = findView(R.id.img_other);

        findView(R.id.ll_settle, this);
        settleText = findView(R.id.tv_settle);
        settleImage = findView(R.id.img_settle);

        findView(R.id.ll_evaluation, this);
        evaluationText = findView(R.id.tv_evaluation);
        evaluationImage = findView(R.id.img_evaluation);

        // Circle indicators, auto-play and a new image every 5000 ms; GlideImageLoader loads the
        // images once bindData passes the address list.
        banner = findView(R.id.banner);
        banner.setBannerStyle(Banner.STYLE_CIRCLE);
        banner.setDelayTime(5000);
        banner.setAutoPlay(true);
        banner.setImageLoader(new GlideImageLoader());

        activeTitle = findView(R.id.tv_active);
        activeContainer = findView(R.id.active_container);


        recommendView = findView(R.id.recommend_view);
        recommendView.hideHeaderTitle();

    }

    @Override
    public void onClick(View v) {
        // Ids 0, 1 and 4 are passed to ShopListActivity as they stand; the settle and evaluation
        // rows start no activity here and leave opening their page to SettingsStore.
        switch (v.getId()) {
            case R.id.ll_tmall://天猫
                toActivity(ShopListActivity.newIntent(context, 0));
                break;
            case R.id.ll_taobao: //淘宝
                toActivity(ShopListActivity.newIntent(context, 1));
                break;
            case R.id.ll_other: //其他
                toActivity(ShopListActivity.newIntent(context, 4));
                break;
            case R.id.ll_settle: //入住令
                SettingsStore.getInstance(context).openProxyPage();
                break;
            case R.id.ll_evaluation: //买家评语
                SettingsStore.getInstance(context).openShopEvaluatePage();
                break;
        }
    }

    /**
     * A null result is ignored and the screen stays as it was. Icons and banner change only when
     * their lists are non-empty and are never hidden, while the activity and ad sections are
     * hidden when their data is missing.
     */
    public void bindData(HomeImgResult homeData) {
        if (homeData == null) {
            return;
        }
        this.homeData = homeData;

        //banner menu
        if (homeData.getHomeIconInfoList() != null && !homeData.getHomeIconInfoList().isEmpty()) {
            // Icons bind by position, entry 0 to the first row up to entry 4 to the fifth: a list
            // of 7 binds the first five and ignores the rest, and a list of 3 leaves the last two
            // rows as they were.
            for (int i = 0; i < homeData.getHomeIconInfoList().size(); i++) {
                HomeIconInfo info = homeData.getHomeIconInfoList().get(i);
                switch (i) {
                    case 0:
                        bindIconItem(tmallText, tmallImage, info);
                        break;
                    case 1:
                        bindIconItem(taobaoText, taobaoImage, info);
                        break;
                    case 2:
                        bindIconItem(otherText, otherImage, info);
                        break;
                    case 3:
                        bindIconItem(settleText, settleImage, info);
                        break;
                    case 4:
                        bindIconItem(evaluationText, evaluationImage, info);
                        break;
                }
            }
        }

        //banner
        if (homeData.getHomeBannerList() != null && !homeData.getHomeBannerList().isEmpty()) {
            // Both lists grow in step, so index i in each refers to the same banner item; the
            // click listener looks up the link by banner position.
            final List<String> urls = new ArrayList<>();
            final List<String> linkUrls = new ArrayList<>();
            for (HomePicInfo item : homeData.getHomeBannerList()) {
                if (item != null) {
                    String url = "";
                    // Addresses starting with http are used as they are; others get the picture
                    // base from settings joined directly, with no separator added. When settings
                    // are not loaded, the empty string is still added so the two lists stay
                    // aligned.
                    if (item.getImg().startsWith("http")) {
                        url = item.getImg();
                    } else {
                        //判断图片url是否完备
                        if (SettingsStore.getInstance(context).getSetting() != null) {
                            url = SettingsStore.getInstance(context).getSetting().getPictureUrl() + item.getImg();
                        }
                    }
                    urls.add(url);
                    linkUrls.add(item.getUrl());
                }
            }

            banner.setImages(urls);

            // Set again on every bind, so taps always read the linkUrls of the latest result.
            banner.setOnBannerListener(new zuo.biao.library.ui.banner.a.OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    String url = linkUrls.get(position);
                    toActivity(WebViewActivity.newIntent(context, "", url));
                }
            });
        }

        //活动
        if (homeData.getHomeActiveResult() != null && homeData.getHomeActiveResult().getHomePicInfoList() != null && !homeData.getHomeActiveResult().getHomePicInfoList().isEmpty()) {
            // Shown again because an earlier bind without activity data may have hidden them.
            activeContainer.setVisibility(View.VISIBLE);
            activeTitle.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(homeData.getHomeActiveResult().getAdpName())) {
                activeTitle.setText(homeData.getHomeActiveResult().getAdpName());
            }

            if(!TextUtils.isEmpty(homeData.getHomeActiveResult().getFontColor())) {
                // The color must be a form Color.parseColor accepts, such as #RRGGBB, or the call
                // throws IllegalArgumentException; the same holds in bindIconItem.
                activeTitle.setTextColor(Color.parseColor(homeData.getHomeActiveResult().getFontColor()));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Type picks the layout: 3 cards, 4 list, 5 banner, 2 slide. Each branch clears the
            // container first, so a repeated bind replaces the earlier view rather than adding
            // another; any other type leaves the container visible with what it held before.
            if(TextUtils.equals(homeData.getHomeActiveResult().getType(), "3")) {//卡片
                activeContainer.removeAllViews();
                HomeActiveCardsView  cardsView  =  new HomeActiveCardsView(context, getResources());
                activeContainer.addView(cardsView.createView(view), params);

                cardsView.bindData(homeData.getHomeActiveResult().getHomePicInfoList());
            } else if(TextUtils.equals(homeData.getHomeActiveResult().getType(), "4")) {//List
                activeContainer.removeAllViews();
                HomeActiveListView  listView  =  new HomeActiveListView(context, getResources());
                activeContainer.addView(listView.createView(view), params);

                listView.bindData(homeData.getHomeActiveResult().getHomePicInfoList());
            } else if(TextUtils.equals(homeData.getHomeActiveResult().getType(), "5")) {//banner
                activeContainer.removeAllViews();
                HomeActiveBannerView bannerView  =  new HomeActiveBannerView(context, getResources());
                activeContainer.addView(bannerView.createView(view), params);

                bannerView.bindData(homeData.getHomeActiveResult().getHomePicInfoList());
            }else if(TextUtils.equals(homeData.getHomeActiveResult().getType(), "2")) {//Slide
                activeContainer.removeAllViews();
                HomeActiveSlideView  slideView  =  new HomeActiveSlideView(context, getResources());
                activeContainer.addView(slideView.createView(view), params);

                slideView.bindData(homeData.getHomeActiveResult().getHomePicInfoList());
            }
        } else {
            activeContainer.setVisibility(View.GONE);
            activeTitle.setVisibility(View.GONE);
        }

        //广告
        if(homeData.homeAdInfo!=null && !TextUtils.isEmpty(homeData.homeAdInfo.getImg())) {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setData(homeData.homeAdInfo);
        } else {
            recommendView.setVisibility(View.GONE);
        }

    }

    /**
     * The image always loads when all three arguments are present; name and color replace the
     * row's label only when non-empty, so a blank name keeps the current text.
     */
    private void bindIconItem(TextView title, ImageView img, HomeIconInfo item) {
        if (title == null || img == null || item == null) {
            return;
        }

        loadImage(img, item.getImg());
        if (!TextUtils.isEmpty(item.getName())) {
            title.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getFontColor())) {
            title.setTextColor(Color.parseColor(item.getFontColor()));
        }
    }

    @Override
    protected String getPageName() {
        return HomeSquareFragment.class.getSimpleName();
    }
}
