/*
 * View holder for the purchase section of the shop detail page. createView inflates a fixed layout
 * with no parent and keeps it in convertView, while bind ignores its data, so everything shown
 * comes from the layout itself.
 */
package com.cd673.app.shop.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;

/**
 * 店铺详情-采购相关
 *
 */

public class ShopDetailPurchaseView extends BaseViewHolder {
    public ShopDetailPurchaseView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_shop_detail_perchase, null);
        return convertView;
    }

    @Override
    public void bind(Object data) {

    }
}
