/*
 * Fills the shared filter screen with demand filter rows built from filterInfo, and hides the
 * tv_others view. Each row, a FilterItemView or a PriceFilterView, is created, added to container,
 * then given its data. FilterItemView rows are also collected in the inherited filterViews list.
 * The price row is left out of that list, so resetFilters resets it separately.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.BaseFilterActivity;
import com.cd673.app.common.filter.FilterItemView;
import com.cd673.app.common.filter.PriceFilterView;

import java.util.ArrayList;

import zuo.biao.library.util.ScreenUtil;

public class DemandFilterActivity extends BaseFilterActivity {

    private FilterItemView regionFilter;
    private FilterItemView cateFilter;
    private FilterItemView goodsTypeFilter;
    private FilterItemView brandTypeFilter;
    private FilterItemView goodsLevelFilter;
    private PriceFilterView priceFilter;
    private FilterItemView goodsTagFilter;

    @Override
    public void initView() {
        super.initView();
        findView(R.id.tv_others).setVisibility(View.GONE);
    }

    @Override
    protected void initContent() {
        // Nothing is built when filterInfo is null.
        if (filterInfo != null) {
            filterViews = new ArrayList<>();
            // The same params object is shared by every row, which is fine since all rows use
            // identical values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 30 dp is converted to pixels for the current screen density, so rows keep the same
            // spacing on any device.
            params.topMargin = ScreenUtil.dip2px(this, 30.0F);

            regionFilter = new FilterItemView(this, getResources());
            container.addView(regionFilter.createView(inflater), params);
            regionFilter.setData(filterInfo.regionFilter);
            filterViews.add(regionFilter);

            cateFilter = new FilterItemView(this, getResources());
            container.addView(cateFilter.createView(inflater), params);
            cateFilter.setData(filterInfo.cateFilter);
            filterViews.add(cateFilter);

            // Shop types TAOBAO and TAOBAOC get a goods-level row; every other type gets
            // goods-type and brand-type rows instead.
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

                brandTypeFilter = new FilterItemView(this, getResources());
                container.addView(brandTypeFilter.createView(inflater), params);
                brandTypeFilter.setData(filterInfo.brandTypeFilter);
                filterViews.add(brandTypeFilter);
            }

            // The price row is not added to filterViews, which is why resetFilters resets its seek
            // bar by hand.
            priceFilter = new PriceFilterView(this, getResources());
            container.addView(priceFilter.createView(inflater), params);
            priceFilter.setData(filterInfo.priceFilter);

            goodsTagFilter = new FilterItemView(this, getResources());
            container.addView(goodsTagFilter.createView(inflater), params);
            goodsTagFilter.setData(filterInfo.goodsTagFilter);
            filterViews.add(goodsTagFilter);
        }
    }

    @Override
    public void resetFilters() {
        // The base reset runs first, then the price seek bar, which sits outside filterViews, is
        // reset here.
        super.resetFilters();

        priceFilter.resetSeekBar();
    }

    @Override
    protected String getPageName() {
        return DemandFilterActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
