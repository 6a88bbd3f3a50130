/*
 * Shows a second page of goods filters for the FilterInfo and ShopType handed in by
 * ShopBaseFilterActivity, with two rows whose kind depends on the shop type. Both values survive
 * recreation through the saved-instance bundle. Tapping back returns the FilterInfo with RESULT_OK
 * under "shop_filter_info", and the caller rebuilds its rows from it. Tapping the mask closes the
 * page without a result. getSelectedLabels turns the current selections into one dash-joined
 * string.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.filter.FilterItemView;

import zuo.biao.library.util.ScreenUtil;

/**
 * 商品其他筛选界面
 */
public class ShopOtherFilterActivity extends BaseActivity implements View.OnClickListener {

    private FilterInfo filterInfo;
    private ShopType shopType;

    private LinearLayout container;
    private FilterItemView commentFilter;
    private FilterItemView virtualFilter;
    private FilterItemView taxpayerFilter;
    private FilterItemView brandCategoryFilter;

    public static Intent newIntent(Activity activity, ShopType shopType, FilterInfo filterInfo) {
        Intent intent = new Intent(activity, ShopOtherFilterActivity.class);
        intent.putExtra("shop_type", shopType);
        intent.putExtra("shop_filter_info", filterInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_shop_other_filter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A saved bundle wins over the intent, so after recreation the page uses the FilterInfo as
        // saved rather than as first passed in.
        if (savedInstanceState != null) {
            shopType = (ShopType) savedInstanceState.getSerializable("shop_type");
            filterInfo = (FilterInfo) savedInstanceState.getSerializable("shop_filter_info");
        } else if (getIntent() != null) {
            shopType = (ShopType) getIntent().getSerializableExtra("shop_type");
            filterInfo = (FilterInfo) getIntent().getSerializableExtra("shop_filter_info");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("shop_type", shopType);
        outState.putSerializable("shop_filter_info", filterInfo);
    }

    @Override
    public void initView() {
        findView(R.id.mask, this);

        // The container also gets this click listener, which makes it clickable; onClick ignores
        // its id, so taps on it do nothing.
        container = findView(R.id.container, this);
        findView(R.id.tv_back, this);

        initFilterViews();
    }

    private void initFilterViews() {
        // Without filterInfo the page opens with no rows.
        if (filterInfo != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // TAOBAO and TAOBAOC get comment and virtual rows; every other type gets taxpayer and
            // brand-category rows, the two lists that ShopBaseFilterActivity.resetFilters clears.
            if (shopType == ShopType.TAOBAO || shopType == ShopType.TAOBAOC) {
                commentFilter = new FilterItemView(this, getResources());
                container.addView(commentFilter.createView(inflater), params);
                commentFilter.setData(filterInfo.commentFilter);

                // A new params object carries the 30dp top gap for the second row only, leaving
                // the first row flush with the container top.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtil.dip2px(this, 30.0F);
                virtualFilter = new FilterItemView(this, getResources());
                container.addView(virtualFilter.createView(inflater), params);
                virtualFilter.setData(filterInfo.virtualFilter);
            } else {
                taxpayerFilter = new FilterItemView(this, getResources());
                container.addView(taxpayerFilter.createView(inflater), params);
                taxpayerFilter.setData(filterInfo.goodsTaxpayerFilter);

                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtil.dip2px(this, 30.0F);
                brandCategoryFilter = new FilterItemView(this, getResources());
                container.addView(brandCategoryFilter.createView(inflater), params);
                brandCategoryFilter.setData(filterInfo.brandCategoryFilter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mask:
                // Finishing without setResult reports RESULT_CANCELED, so the caller keeps its
                // current rows.
                finish();
                break;
            case R.id.tv_back:
                Intent intent = new Intent();
                // The key must match the one ShopBaseFilterActivity reads in its CODE_1801 branch.
                intent.putExtra("shop_filter_info", filterInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public String getSelectedLabels() {
        // Starts empty; each part is appended only when its row exists and has a selected label.
        String params = "";

        // TAOBAO types join label values; other types join label keys, with the taxpayer key
        // prefixed by "z". Example: keys k1 and k2 give "zk1-k2".
        if (shopType == ShopType.TAOBAO || shopType == ShopType.TAOBAOC) {
            if (commentFilter != null && commentFilter.getFirstSelectedLabel() != null) {
                params = commentFilter.getFirstSelectedLabel().labelValue;
            }

            if (virtualFilter != null && virtualFilter.getFirstSelectedLabel() != null) {
                params += "-" + virtualFilter.getFirstSelectedLabel().labelValue;
            }
        } else {
            if (taxpayerFilter != null && taxpayerFilter.getFirstSelectedLabel() != null) {
                params = "z" + taxpayerFilter.getFirstSelectedLabel().labelKey;
            }

            if (brandCategoryFilter != null && brandCategoryFilter.getFirstSelectedLabel() != null) {
                params += "-" + brandCategoryFilter.getFirstSelectedLabel().labelKey;
            }
        }

        // If only the second row has a selection, the string starts with a dash, which is dropped:
        // "-v2" becomes "v2". With nothing selected the result is empty.
        if (params.startsWith("-")) {
            params = params.substring(1, params.length());
        }
        return params;
    }

    @Override
    protected String getPageName() {
        return ShopOtherFilterActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
