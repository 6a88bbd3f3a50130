/*
 * Base screen for a filter window that receives a ShopType and a FilterInfo, lets a subclass build
 * the filter groups, and hands the FilterInfo back to the caller. createIntent packs both values,
 * and initData reads them from saved state or the intent. initView wires the mask, reset and
 * finish buttons, then calls initContent so the subclass can fill the container. Finish returns
 * the current filterInfo with RESULT_OK. Reset clears every FilterItemView that the subclass put
 * in filterViews.
 */
package com.cd673.app.common.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.bean.ShopType;

import java.util.List;

public abstract class BaseFilterActivity extends BaseActivity implements View.OnClickListener {

    public static final String SHOP_TYPE_KEY = "shop_type";
    public static final String FILTER_INFO_KEY = "filter_info";

    /**
     * This class never assigns filterViews; subclasses fill it, and resetFilters does nothing
     * while it is null or empty.
     */
    protected List<FilterItemView> filterViews;

    protected ShopType shopType;
    protected FilterInfo filterInfo;
    protected LinearLayout container;

    /**
     * The extras go in under the same keys that initData reads back with getSerializableExtra, so
     * the keys and the casts must stay in step.
     */
    public static Intent createIntent(Activity activity, Class<? extends BaseFilterActivity> cls,
                                      ShopType shopType, FilterInfo filterInfo) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(SHOP_TYPE_KEY, shopType);
        intent.putExtra(FILTER_INFO_KEY, filterInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_base_filter;
    }

    @Override
    public void initData(Bundle bundle) {
        // Saved state takes precedence over the intent, so after recreation the values saved by
        // onSaveInstanceState are used. If neither source exists, both fields stay null.
        if (null != bundle) {
            shopType = (ShopType) bundle.getSerializable(SHOP_TYPE_KEY);
            filterInfo = (FilterInfo) bundle.getSerializable(FILTER_INFO_KEY);
        } else if (null != getIntent()) {
            shopType = (ShopType) getIntent().getSerializableExtra(SHOP_TYPE_KEY);
            filterInfo = (FilterInfo) getIntent().getSerializableExtra(FILTER_INFO_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current objects keeps any edits to filterInfo across recreation, instead of
        // falling back to the original intent extras.
        outState.putSerializable(SHOP_TYPE_KEY, shopType);
        outState.putSerializable(FILTER_INFO_KEY, filterInfo);
    }

    @Override
    public void initView() {
        // A tap on the mask closes the screen without setting a result, so the caller gets
        // Android's default RESULT_CANCELED and no FilterInfo.
        findView(R.id.mask, this);

        container = findView(R.id.container);
        findView(R.id.tv_reset, this);
        findView(R.id.tv_finish, this);

        // initContent runs last, after container is found, so subclasses can add their views to
        // it.
        initContent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mask:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                // onClick itself reads nothing from the item views. The result is filterInfo
                // exactly as it stands, under the same key used for the input.
                intent.putExtra(FILTER_INFO_KEY, filterInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_reset:
                // Reset only clears the selections and keeps the screen open; nothing is returned
                // until finish is pressed.
                resetFilters();
                break;
            default:
                break;
        }
    }

    public void resetFilters() {
        if (filterViews == null || filterViews.isEmpty()) {
            return;
        }
        for (FilterItemView itemView : filterViews) {
            itemView.clearSelection();
        }
    }

    protected abstract void initContent();
}
