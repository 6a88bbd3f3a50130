/*
 * Hosts the purchase-section holder inside a BaseModelViewLayout. The three constructors only
 * forward to the superclass, and setActivity creates a new ShopDetailPurchaseView with this
 * layout's resources after the base handling has run.
 */
package com.cd673.app.shop.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cd673.app.base.view.BaseModelViewLayout;

/**
 * 店铺详情-采购相关
 *
 */

public class ShopDetailPurchaseViewLayout extends BaseModelViewLayout {
    public ShopDetailPurchaseViewLayout(Context context) {
        super(context);
    }

    public ShopDetailPurchaseViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopDetailPurchaseViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);
        setHolder(new ShopDetailPurchaseView(activity, getResources()));
    }
}
