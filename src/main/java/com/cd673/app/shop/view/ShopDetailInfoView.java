/*
 * Fills the basic-info section of a shop-listing detail page from a ShopDetailResult. createView
 * inflates the layout, caches every child view in fields, sets up the image banner and attaches
 * the grid adapter; bind must run after it because it writes only into those cached fields. bind
 * reads the goods record, re-reads the shared settings so that relative image paths can be
 * prefixed with the picture base URL, and hands the title, countdown, tag chips, info grid and
 * qualification icons to helper methods. The countdown registers a one-second listener under TAG
 * with the shared TimeRefresher and removes it by the same key once the end time is reached. Many
 * sections write only when their source value is present, so a missing value leaves the view's
 * earlier content in place.
 */
package com.cd673.app.shop.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;
import com.cd673.app.shop.adapter.ShopDetailInfoAdapter;
import com.cd673.app.shop.bean.ShopDetailGoods;
import com.cd673.app.shop.bean.ShopDetailResult;
import com.cd673.app.shop.bean.ShopDetailScore;
import com.cd673.app.shop.bean.ShopDetailThumb;
import com.cd673.app.view.CenteredImageSpan;
import com.cd673.app.view.adapterview.NoScrollGridView;
import com.cd673.app.view.banner.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;
import zuo.biao.library.ui.banner.Banner;

/**
 * 店铺详情-基本信息
 */

public class ShopDetailInfoView extends BaseViewHolder<ShopDetailResult> {

    /**
     * Key under which the countdown listener is registered, so that stopCountdown can remove it
     * with the same key.
     */
    public static final String TAG = ShopDetailInfoView.class.getSimpleName();

    /**
     * Set at the start of every bind; showTitle reads it to prefix relative icon paths, so
     * showTitle relies on bind having set it first.
     */
    private CommonSettingResult commonSetting;

    // Banner
    private Banner banner;

    // 商品名称
    private TextView titleView;

    // 当前价格
    private TextView curPriceView;

    // 原价
    private TextView originalPriceView;

    // 倒计时
    private TextView dayView;
    /**
     * dayView, hourView, minuteView and secondView receive indices 0, 1, 2 and 3 of the array that
     * TimeUtil.splitDuration returns, on each countdown tick.
     */
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    // 保证金
    private TextView customerDepositsView;
    /**
     * Shown only when goods.isReturnCustomer equals "1"; null or any other value hides it.
     */
    private TextView depositsDesView;

    // 技术服务费
    private TextView techFeeView;
    /**
     * Shown only when goods.isReturnAnnual equals "1"; null or any other value hides it.
     */
    private TextView feeDesView;

    // 商品标签
    private LinearLayout labelContainer;

    // 商品描述
    private TextView descriptionView;

    // 推荐语
    private TextView sendWordsView;

    /**
     * Receives goods.goodsNum unchanged, with no empty check.
     */
    private TextView shopNumView;

    // 店铺经营范围
    private TextView dredgeCategoryView;

    // 动态评分
    private TextView dynamicScore1View;
    /**
     * Entry i of goods.scoreDynamic fills pair i+1 of these score and level views. Entries past
     * the third are ignored, and the level view's background depends on whether the level is "低".
     */
    private TextView dynamicLevel1View;
    private TextView dynamicScore2View;
    private TextView dynamicLevel2View;
    private TextView dynamicScore3View;
    private TextView dynamicLevel3View;

    // 扣分标准
    private TextView deductNormalView;
    /**
     * The three deduction texts are written only when goods.scoreDeduct holds at least three
     * entries.
     */
    private TextView deductSeriousView;
    private TextView deductFakeView;

    // 基础信息
    private NoScrollGridView gridView;

    // 商标分类
    private TextView brandCategoryView;

    // 店铺资质
    private LinearLayout aptitudeContainer;

    /**
     * Backs the basic-info grid; showLabels replaces its whole data list on every bind.
     */
    private ShopDetailInfoAdapter labelAdapter;

    public ShopDetailInfoView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_* attributes are not applied at this
        // point.
        convertView = inflater.inflate(R.layout.view_shop_detail_info, null);
        banner = findViewById(R.id.banner);
        banner.setBannerStyle(Banner.STYLE_CIRCLE);
        // The banner is set to a 2000 ms delay with auto-play off, and it stays hidden until bind
        // finds at least one thumbnail.
        banner.setDelayTime(2000);
        banner.setAutoPlay(false);
        banner.setImageLoader(new GlideImageLoader());
        banner.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);
        curPriceView = findViewById(R.id.tv_cur_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        dayView = findViewById(R.id.tv_day);
        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_min);
        secondView = findViewById(R.id.tv_sec);
        customerDepositsView = findViewById(R.id.tv_customer_deposits);
        depositsDesView = findViewById(R.id.tv_deposits_des);
        techFeeView = findViewById(R.id.tv_tec_fee);
        feeDesView = findViewById(R.id.tv_fee_des);
        labelContainer = findViewById(R.id.ll_label_container);
        descriptionView = findViewById(R.id.tv_description);
        sendWordsView = findViewById(R.id.tv_send_words);
        shopNumView = findViewById(R.id.tv_shop_num);
        dredgeCategoryView = findViewById(R.id.tv_shop_dredge_category);
        deductNormalView = findViewById(R.id.tv_deduct_normal);
        deductSeriousView = findViewById(R.id.tv_deduct_serious);
        deductFakeView = findViewById(R.id.tv_deduct_fake);
        gridView = findViewById(R.id.grid);
        // The adapter is attached once here; later binds only swap its data through showLabels.
        labelAdapter = new ShopDetailInfoAdapter(activity);
        gridView.setAdapter(labelAdapter);
        brandCategoryView = findViewById(R.id.tv_brand_category);
        aptitudeContainer = findViewById(R.id.ll_shop_aptitude);
        dynamicScore1View = findViewById(R.id.tv_dynamic_score_1);
        dynamicLevel1View = findViewById(R.id.tv_dynamic_level_1);
        dynamicScore2View = findViewById(R.id.tv_dynamic_score_2);
        dynamicLevel2View = findViewById(R.id.tv_dynamic_level_2);
        dynamicScore3View = findViewById(R.id.tv_dynamic_score_3);
        dynamicLevel3View = findViewById(R.id.tv_dynamic_level_3);
        return convertView;
    }

    @Override
    public void bind(ShopDetailResult result) {
        // Without a goods record bind returns before touching any view.
        if (result == null || result.goods == null) return;
        ShopDetailGoods goods = result.goods;

        // Re-read on each bind so that the picture base URL used for relative paths is the current
        // one.
        commonSetting = SettingsStore.getInstance(activity).getSetting();

        // 缩略图
        if (goods.goodsThumb != null && !goods.goodsThumb.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            for (ShopDetailThumb thumb : goods.goodsThumb) {
                // A path starting with "http" is used as is. Any other path is appended to the
                // picture URL with no separator, so a base "P" and path "img/1.jpg" give
                // "Pimg/1.jpg". If no settings exist, an empty string is added, which keeps the
                // image count equal to the thumbnail count.
                String url = thumb.thumbPath.startsWith("http") ? thumb.thumbPath : SettingsStore.getInstance(activity).getSetting() != null ? SettingsStore.getInstance(activity).getSetting().getPictureUrl() + thumb.thumbPath : "";
                imgList.add(url);
            }
            banner.setImages(imgList);
        }

        // 商品名称
        showTitle(goods);

        // 当前价格
        if (result.goods.isSpecialPrice && !TextUtils.isEmpty(goods.specialPrice)) {
            // Needs both isSpecialPrice and a non-empty specialPrice; otherwise curPriceView keeps
            // whatever text it already had.
            curPriceView.setText("￥" + StringUtil.getPrice(goods.specialPrice));
            // The original price is struck through only in the special-price case.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The bit is cleared explicitly because the paint keeps its flags across binds, so a
            // strike-through set by an earlier special-price bind would otherwise remain.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 原价
        if (!TextUtils.isEmpty(goods.goodsPrice)) {
            // The price string is formatted by StringUtil.getPrice and prefixed with the yuan
            // sign.
            originalPriceView.setText("￥" + StringUtil.getPrice(goods.goodsPrice));
        }

        // 倒计时
        showCountdown(result);

        // 保证金
        if (!TextUtils.isEmpty(goods.customerPrice)) {
            customerDepositsView.setText(goods.customerPrice);
        }
        // TextUtils.equals is null-safe, so a null flag takes the hiding branch.
        if (TextUtils.equals(goods.isReturnCustomer, "1")) {
            depositsDesView.setVisibility(View.VISIBLE);
        } else {
            depositsDesView.setVisibility(View.GONE);
        }

        // 技术服务费
        if (!TextUtils.isEmpty(goods.annualFee)) {
            techFeeView.setText(goods.annualFee);
        }
        if (TextUtils.equals(goods.isReturnAnnual, "1")) {
            feeDesView.setVisibility(View.VISIBLE);
        } else {
            feeDesView.setVisibility(View.GONE);
        }

        // 商品标签
        addTagViews(labelContainer, goods.tagName);

        // 描述
        descriptionView.setText(goods.describe);

        // 推荐语
        sendWordsView.setText(goods.recommend);

        shopNumView.setText(goods.goodsNum);

        // 店铺经营范围
        dredgeCategoryView.setText(goods.cate);

        // 扣分说明
        if (goods.scoreDeduct != null && goods.scoreDeduct.size() >= 3) {
            // Fixed order: index 0 is normal, index 1 serious and index 2 counterfeit sales. For
            // example, a first entry of 2 shows "一般:  2分".
            deductNormalView.setText("一般:  " + goods.scoreDeduct.get(0) + "分");
            deductSeriousView.setText("严重:  " + goods.scoreDeduct.get(1) + "分");
            deductFakeView.setText("售假:  " + goods.scoreDeduct.get(2) + "分");
        }

        // 基础信息
        showLabels(result);

        // 商标分类
        if (!TextUtils.isEmpty(goods.tradeCateSmall)) {
            // The brand row is shown or hidden as a whole, depending on tradeCateSmall.
            findViewById(R.id.ll_brand).setVisibility(View.VISIBLE);
            brandCategoryView.setText(goods.tradeCateSmall);
        } else {
            findViewById(R.id.ll_brand).setVisibility(View.GONE);
        }

        // 店铺资质
        showAptitudes(result);

        // 动态评分
        if (goods.scoreDynamic != null) {
            // Only indices 0 to 2 match a case in the switch; any further entries fall through
            // with no effect.
            for (int i = 0; i < goods.scoreDynamic.size(); i++) {
                ShopDetailScore score = goods.scoreDynamic.get(i);
                switch (i) {
                    case 0:
                        dynamicScore1View.setText(score.source);
                        dynamicLevel1View.setText(score.level);
                        // Only the exact level "低" gets the fixed colour; any other value,
                        // including null, gets the red resource colour. Cases 1 and 2 below repeat
                        // the same rule.
                        if (TextUtils.equals(score.level, "低")) {
                            dynamicLevel1View.setBackgroundColor(Color.parseColor("#10e201"));
                        } else {
                            dynamicLevel1View.setBackgroundColor(activity.getResources().getColor(R.color.red));
                        }
                        break;
                    case 1:
                        dynamicScore2View.setText(score.source);
                        dynamicLevel2View.setText(score.level);
                        if (TextUtils.equals(score.level, "低")) {
                            dynamicLevel2View.setBackgroundColor(Color.parseColor("#10e201"));
                        } else {
                            dynamicLevel2View.setBackgroundColor(activity.getResources().getColor(R.color.red));
                        }
                        break;
                    case 2:
                        dynamicScore3View.setText(score.source);
                        dynamicLevel3View.setText(score.level);
                        if (TextUtils.equals(score.level, "低")) {
                            dynamicLevel3View.setBackgroundColor(Color.parseColor("#10e201"));
                        } else {
                            dynamicLevel3View.setBackgroundColor(activity.getResources().getColor(R.color.red));
                        }
                        break;
                }
            }
        }
    }

    /**
     * 显示商品名称
     */
    private void showTitle(ShopDetailGoods goods) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Two leading spaces are reserved; the first one is later covered by the shop-type icon
        // that loads asynchronously below.
        builder.append("  " + goods.title);
        if (TextUtils.equals(goods.isSole, "1")) {
            builder.append("  ");
            Drawable d = getResources().getDrawable(R.drawable.ic_label_du);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(d);
            // Each badge appends two spaces, and the span covers only the last one, so the icon
            // replaces one space and the other stays as a gap.
            builder.setSpan(span, builder.length() - 1, builder.length(), 1);
        }
        // The second badge is added only when the shop type maps to TAOBAOC.
        if (ShopType.valueOfType(goods.shopType) == ShopType.TAOBAOC) {
            builder.append("  ");
            Drawable d = getResources().getDrawable(R.drawable.ic_label_qi);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(d);
            builder.setSpan(span, builder.length() - 1, builder.length(), 1);
        }
        // This last badge is appended on every call, whatever the flags.
        builder.append("  ");
        Drawable d = getResources().getDrawable(R.drawable.ic_label_pei);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        CenteredImageSpan span = new CenteredImageSpan(d);
        builder.setSpan(span, builder.length() - 1, builder.length(), 1);
        titleView.setText(builder);

        if (!TextUtils.isEmpty(goods.shopTypeImg)) {
            // If the path is relative and there is no usable picture URL, url stays empty and is
            // still passed to Glide.
            String url = "";
            if (goods.shopTypeImg.startsWith("http")) {
                url = goods.shopTypeImg;
            } else {
                if (commonSetting != null && !TextUtils.isEmpty(commonSetting.getPictureUrl())) {
                    url = commonSetting.getPictureUrl() + goods.shopTypeImg;
                }
            }
            // 店铺类型图标加载后放在标题开头的空格处
            Glide.with(activity)
                    .load(url)
                    .into(new SimpleTarget<Drawable>(ScreenUtil.dip2px(activity, 20), ScreenUtil.dip2px(activity, 14)) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Bounds come from the drawable's minimum size, since the span draws
                            // the drawable using its bounds.
                            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                            CenteredImageSpan span = new CenteredImageSpan(resource);
                            // The icon span covers index 0, the first reserved space. setText runs
                            // again so that the view shows the span added to builder after the
                            // first setText.
                            builder.setSpan(span, 0, 1, 1);
                            titleView.setText(builder);
                        }
                    });
        }
    }

    private void showCountdown(ShopDetailResult result) {
        // Returning here leaves the countdown container's visibility unchanged.
        if (result == null || result.goods == null || result.activeInfo == null) return;
        // The countdown applies only when the status maps to SELLING and the goods are on special
        // price; any other case hides the container.
        if (ReleaseShopBean.ShopReleaseStatus.valueOfDes(result.goods.status) == ReleaseShopBean.ShopReleaseStatus.SELLING && result.goods.isSpecialPrice) {
            if (result.activeInfo != null) {
                // Both times arrive as strings; Long.parseLong throws NumberFormatException for
                // text that is not numeric.
                final long endTime = Long.parseLong(result.activeInfo.end);
                // A one-element array, so that the anonymous listener can advance it. It starts
                // from the result's now value rather than from the device clock.
                final long[] curTime = {Long.parseLong(result.activeInfo.now)};
                // If the end has already passed, no listener is registered and the container's
                // visibility stays as it was.
                if (endTime > curTime[0]) {
                    findViewById(R.id.active_container).setVisibility(View.VISIBLE);
                    zuo.biao.library.b.TimeRefresher.getInstance().addTimeRefreshListener(TAG, 1000L, new zuo.biao.library.b.TimeRefresher.OnTimeRefreshListener() {
                        @Override
                        public void onTimerStart() {

                        }

                        @Override
                        public void onTimerRefresh() {
                            // Each tick advances the local time by exactly 1000 ms. For example,
                            // with end 10000 and now 5000, the first tick sets 6000 and shows the
                            // split of 4000, and the fifth tick reaches 10000 and stops.
                            curTime[0] += 1000;
                            if (curTime[0] >= endTime) {
                                // After the listener is removed, the four views keep the last
                                // values written to them.
                                stopCountdown();
                                return;
                            }
                            long[] remaining = TimeUtil.splitDuration(endTime - curTime[0]);
                            dayView.setText("" + remaining[0]);
                            hourView.setText("" + remaining[1]);
                            minuteView.setText("" + remaining[2]);
                            secondView.setText("" + remaining[3]);
                        }

                        @Override
                        public void onTimerStop() {

                        }
                    });
                }
            }
        } else {
            findViewById(R.id.active_container).setVisibility(View.GONE);
        }
    }

    private void stopCountdown() {
        // Removes the listener by TAG, the same key used when it was added.
        zuo.biao.library.b.TimeRefresher.getInstance().removeTimeRefreshListener(TAG);
    }

    private void addTagViews(LinearLayout container, List<String> labels) {
        // Null or empty labels return before removeAllViews, so the chips from an earlier bind
        // remain.
        if (container == null || labels == null || labels.isEmpty()) return;
        container.removeAllViews();
        // One params object, with a 5 dp right margin, is shared by every chip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtil.dip2px(activity, 5);
        // Running total of label characters. The label that pushes it past 24 ends the loop, so
        // that label and all later ones are dropped. For example, lengths 10, 10 and 6 give 10, 20
        // and 26, and only the first two are shown.
        int len = 0;
        for (String s : labels) {
            len += s.length();
            if (len > 24) break;
            TextView labelView = new TextView(activity);
            labelView.setPadding(ScreenUtil.dip2px(activity, 5), 0, ScreenUtil.dip2px(activity, 5), 0);
            labelView.setBackgroundResource(R.drawable.corners_gray_0_1);
            labelView.setLayoutParams(params);
            labelView.setText(s);
            labelView.setTextColor(activity.getResources().getColor(R.color.gray_9));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            labelView.setSingleLine(true);
            container.addView(labelView);
        }
    }

    private void showLabels(ShopDetailResult result) {
        if (result == null || result.goods == null) return;
        ShopDetailGoods goods = result.goods;
        // Rows are added in a fixed order: the first eight only when their source field is
        // non-empty, and the last four always, with "是" or "否".
        List<CommonLabelBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(goods.shopTypeName)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "网店平台:";
            label.labelValue = goods.shopTypeName;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.region)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "所在地区:";
            label.labelValue = goods.region;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.cateName)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "店铺类目:";
            label.labelValue = goods.cateName;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.goodsType)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "店铺类型:";
            label.labelValue = goods.goodsType;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.shopTime)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "入驻时间:";
            label.labelValue = goods.shopTime;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.brandType)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "商标类型:";
            label.labelValue = goods.brandType;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.taxpayer)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "纳税资质:";
            label.labelValue = goods.taxpayer;
            list.add(label);
        }
        if (!TextUtils.isEmpty(goods.brandHolder)) {
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = "商标归属:";
            label.labelValue = goods.brandHolder;
            list.add(label);
        }
        CommonLabelBean label = new CommonLabelBean();
        label.labelKey = "正在经营:";
        // "是" is shown only when isSole equals "1"; null or any other value gives "否". The next
        // two rows follow the same rule.
        if (TextUtils.equals(goods.isSole, "1")) {
            label.labelValue = "是";
        } else {
            label.labelValue = "否";
        }
        list.add(label);
        CommonLabelBean tradeTransferLabel = new CommonLabelBean();
        tradeTransferLabel.labelKey = "商标过户:";
        if (TextUtils.equals(goods.isTakeTrade, "1")) {
            tradeTransferLabel.labelValue = "是";
        } else {
            tradeTransferLabel.labelValue = "否";
        }
        list.add(tradeTransferLabel);
        CommonLabelBean takeGoodsLabel = new CommonLabelBean();
        takeGoodsLabel.labelKey = "是否带货:";
        if (TextUtils.equals(goods.isTake, "1")) {
            takeGoodsLabel.labelValue = "是";
        } else {
            takeGoodsLabel.labelValue = "否";
        }
        list.add(takeGoodsLabel);
        CommonLabelBean supplyLabel = new CommonLabelBean();
        supplyLabel.labelKey = "提供货源:";
        // "是" when tagId contains the substring "12" anywhere; an empty or null tagId gives "否".
        if (!TextUtils.isEmpty(goods.tagId) && goods.tagId.contains("12")) {
            supplyLabel.labelValue = "是";
        } else {
            supplyLabel.labelValue = "否";
        }
        list.add(supplyLabel);
        // Replaces the adapter's data in full, so rows from the previous bind do not carry over.
        labelAdapter.setData(list);
    }

    /**
     * Hides ll_aptitude when there are no images. Otherwise the images replace any views already
     * in aptitudeContainer.
     */
    private void showAptitudes(ShopDetailResult result) {
        if (result == null || result.goods == null) return;
        if (result.goods.aptitudeImg == null || result.goods.aptitudeImg.isEmpty()) {
            findViewById(R.id.ll_aptitude).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.ll_aptitude).setVisibility(View.VISIBLE);
        aptitudeContainer.removeAllViews();
        for (String s : result.goods.aptitudeImg) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each icon is a fixed 16 x 16 dp with a 4 dp gap, whatever the size of the image.
            params.width = ScreenUtil.dip2px(activity, 16);
            params.height = ScreenUtil.dip2px(activity, 16);
            params.rightMargin = ScreenUtil.dip2px(activity, 4);
            aptitudeContainer.addView(imageView, params);
            // The image view is added to the container before loadImage receives it together with
            // the raw path string.
            loadImage(imageView, s);
        }
    }
}
