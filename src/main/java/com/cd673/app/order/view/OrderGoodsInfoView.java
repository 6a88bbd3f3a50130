/*
 * Inflates the order confirmation goods block and fills its shop number, cover image and title
 * from an OrderConfirmData. createView must run before bind, because bind writes into the views
 * that createView looks up.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.bean.OrderConfirmData;

/**
 * @description 订单商品信息
 */
public class OrderGoodsInfoView extends BaseViewHolder<OrderConfirmData> {

    private TextView goodsNoText;
    private ImageView coverImage;
    private TextView titleText;

    public OrderGoodsInfoView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_order_goods_info, null);
        goodsNoText = findViewById(R.id.tv_no);
        coverImage = findViewById(R.id.img_cover);
        titleText = findViewById(R.id.tv_title);
        return convertView;
    }

    @Override
    public void bind(OrderConfirmData data) {
        // A null data leaves all three views as they were, and an empty goods_no or goods_title
        // keeps whatever text its view already shows. The cover is loaded from goods_img on every
        // non-null bind.
        if (data != null) {
            if (!TextUtils.isEmpty(data.goods_no)) {
                goodsNoText.setText("店铺编号:  " + data.goods_no);
            }
            loadImage(coverImage, data.goods_img);
            if (!TextUtils.isEmpty(data.goods_title)) {
                titleText.setText(data.goods_title);
            }
        }
    }

}
