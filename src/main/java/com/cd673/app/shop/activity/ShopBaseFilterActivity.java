/*
 * Builds the goods filter screen from the inherited filterInfo and shopType. It adds one labelled
 * row per filter to the inherited container, and the shop type decides which rows appear. The
 * "others" button opens ShopOtherFilterActivity with request code CODE_1801 and hands it the same
 * FilterInfo. When that page returns RESULT_OK with an updated object, the rows are removed and
 * initContent runs again on it. resetFilters extends the base reset to the price seek bar and to
 * two label lists that belong to the second page.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.BaseFilterActivity;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.filter.FilterItemView;
import com.cd673.app.common.filter.PriceFilterView;
import com.cd673.app.util.ActivityCodes;

import java.util.ArrayList;

import zuo.biao.library.util.ScreenUtil;

/**
 * 商品的筛选界面
 */
public class ShopBaseFilterActivity extends BaseFilterActivity {
    //品牌分类
    private FilterItemView brandTypeFilter;
    private FilterItemView goodsTypeFilter;
    private FilterItemView regionFilter;
    private FilterItemView cateFilter;
    private FilterItemView scoreTypeFilter;
    private FilterItemView goodsTagFilter;
    private FilterItemView goodsLevelFilter;

    //店铺类型
    private FilterItemView storeTypeFilter;

    private FilterItemView certifyFilter;

    private PriceFilterView priceFilter;

    @Override
    public void initView() {
        super.initView();
        // Passes the current shopType and filterInfo to the second page; its answer comes back in
        // onActivityResult under CODE_1801.
        findView(R.id.tv_others, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(ShopOtherFilterActivity.newIntent(ShopBaseFilterActivity.this,
                        shopType,
                        filterInfo),
                        ActivityCodes.CODE_1801);
            }
        });
    }

    @Override
    protected void initContent() {
        // With no filterInfo nothing is added, so the container stays empty and filterViews is not
        // reassigned.
        if (filterInfo != null) {
            //初始化控件
            filterViews = new ArrayList<>();
            //添加到container里的时候，设置topMargin
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same LayoutParams instance goes to every addView below, so every row, including
            // the first, gets the same 30dp top gap.
            params.topMargin = ScreenUtil.dip2px(this, 30.0F);

            // Rows appear in insertion order. For example, TAOBAOC gives certify, region,
            // category, price, goods level, score, tag. OTHERS gives store type, region, category,
            // price, goods type, brand type, score, tag.
            if (shopType == ShopType.TAOBAOC) {
                certifyFilter = new FilterItemView(this, getResources());
                container.addView(certifyFilter.createView(inflater), params);
                certifyFilter.setData(filterInfo.certifyFilter);
                filterViews.add(certifyFilter);
            }

            //如果是其他店铺，店铺类型要显示
            if (shopType == ShopType.OTHERS) {
                storeTypeFilter = new FilterItemView(this, getResources());
                container.addView(storeTypeFilter.createView(inflater), params);
                storeTypeFilter.setData(filterInfo.storeTypeFilter);
                filterViews.add(storeTypeFilter);
            }

            //地区
            regionFilter = new FilterItemView(this, getResources());
            container.addView(regionFilter.createView(inflater), params);
            regionFilter.setData(filterInfo.regionFilter);
            filterViews.add(regionFilter);

            //类目
            cateFilter = new FilterItemView(this, getResources());
            container.addView(cateFilter.createView(inflater), params);
            cateFilter.setData(filterInfo.cateFilter);
            filterViews.add(cateFilter);

            //价格
            priceFilter = new PriceFilterView(this, getResources());
            container.addView(priceFilter.createView(inflater), params);
            // The price row is not added to filterViews; resetFilters resets its seek bar
            // directly.
            priceFilter.setData(filterInfo.priceFilter);

            // TAOBAO and TAOBAOC show a goods-level row; every other type shows goods type and
            // brand type rows instead.
            if (shopType == ShopType.TAOBAO || shopType == ShopType.TAOBAOC) {
                goodsLevelFilter = new FilterItemView(this, getResources());
                container.addView(goodsLevelFilter.createView(inflater), params);
                goodsLevelFilter.setData(filterInfo.goodsLevelFilter);
                filterViews.add(goodsLevelFilter);
            } else {
                goodsTypeFilter = new FilterItemView(this, getResources());
                container.addView(goodsTypeFilter.createView(inflater), params);
                goodsTypeFilter.setData(filterInfo.goodsTypeFilter);
                filterViews.add(goodsTypeFilter);

                //品牌分类
                brandTypeFilter = new FilterItemView(this, getResources());
                container.addView(brandTypeFilter.createView(inflater), params);
                brandTypeFilter.setData(filterInfo.brandTypeFilter);
                filterViews.add(brandTypeFilter);
            }

            //评分
            scoreTypeFilter = new FilterItemView(this, getResources());
            container.addView(scoreTypeFilter.createView(inflater), params);
            scoreTypeFilter.setData(filterInfo.scoreTypeFilter);
            filterViews.add(scoreTypeFilter);

            //标签
            goodsTagFilter = new FilterItemView(this, getResources());
            container.addView(goodsTagFilter.createView(inflater), params);
            goodsTagFilter.setData(filterInfo.goodsTagFilter);
            filterViews.add(goodsTagFilter);
        }
    }

    @Override
    public void resetFilters() {
        // Runs the base reset first, then resets the price row. It also clears the brand-category
        // and taxpayer label lists in filterInfo. Those two lists are rows on
        // ShopOtherFilterActivity, not on this screen, so selections made there are cleared too.
        super.resetFilters();
        // priceFilter stays null until initContent has run with a non-null filterInfo.
        if (priceFilter != null) {
            priceFilter.resetSeekBar();
        }

        if (filterInfo != null && filterInfo.brandCategoryFilter != null) {
            CommonLabelUtils.clearSelection(filterInfo.brandCategoryFilter.labelList);
        }

        if (filterInfo != null && filterInfo.goodsTaxpayerFilter != null) {
            CommonLabelUtils.clearSelection(filterInfo.goodsTaxpayerFilter.labelList);
        }
    }

    @Override
    protected String getPageName() {
        return ShopBaseFilterActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, such as closing the second page through its mask, leaves the current
        // rows and filterInfo as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityCodes.CODE_1801:
                    if (data != null) {
                        // The extra key must match the one ShopOtherFilterActivity puts in its
                        // result. The rows are built again on the returned object.
                        filterInfo = (FilterInfo) data.getSerializableExtra("shop_filter_info");
                        // Without removing the old rows first, initContent would append a second
                        // copy of every row below the first.
                        container.removeAllViews();
                        initContent();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
