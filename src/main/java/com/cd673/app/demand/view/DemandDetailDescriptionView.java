/*
 * Turns one demand detail record into label/value rows and shows them in a grid that does not
 * scroll. createView inflates the layout, finds the grid and attaches a new adapter. bind must run
 * after createView, because it writes its rows into that adapter. Text fields become rows only
 * when they are non-empty, and the rows keep a fixed order. The "take goods" and "offer supply"
 * rows are added on every bind, whatever the data holds.
 */
package com.cd673.app.demand.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.demand.bean.DemandDetailInfo;
import com.cd673.app.shop.adapter.ShopDetailInfoAdapter;
import com.cd673.app.view.adapterview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购·求购详情·描述
 *
 */
public class DemandDetailDescriptionView extends BaseViewHolder<DemandDetailInfo>{
    public DemandDetailDescriptionView(Activity context, Resources resources) {
        super(context, resources);
    }

    private NoScrollGridView gridView;
    private ShopDetailInfoAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_demand_description, null);

        gridView = findViewById(R.id.grid);
        // The adapter is created once here and reused by every later bind, so calling bind before
        // createView would fail on a null adapter.
        adapter = new ShopDetailInfoAdapter(activity);
        gridView.setAdapter(adapter);

        return convertView;
    }

    @Override
    public void bind(DemandDetailInfo data) {
        // With null data nothing is pushed to the adapter, so the grid keeps showing whatever rows
        // the previous bind set.
        if(data != null){
            // A new list is built on every bind and replaces the adapter's rows rather than adding
            // to them.
            List<CommonLabelBean> commonLabelBeans = new ArrayList<>();
            // 求购店铺
            if(!TextUtils.isEmpty(data.shop_type_name)){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = "求购店铺:";
                bean.labelValue = data.shop_type_name;
                commonLabelBeans.add(bean);
            }
            // 店铺类目
            if(!TextUtils.isEmpty(data.first_cate_name)){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = "店铺类目:";
                bean.labelValue = data.first_cate_name;
                commonLabelBeans.add(bean);
            }
            // 开通类目
            if(!TextUtils.isEmpty(data.cate)){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = "开通类目:";
                bean.labelValue = data.cate;
                commonLabelBeans.add(bean);
            }
            // 商城类型
            if(!TextUtils.isEmpty(data.goods_type_name)){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = "商城类型:";
                bean.labelValue = data.goods_type_name;
                commonLabelBeans.add(bean);
            }
            // 商标类型
            if(!TextUtils.isEmpty(data.brand_type_name)){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = "商标类型:";
                bean.labelValue = data.brand_type_name;
                commonLabelBeans.add(bean);
            }
            // 是否带货
            CommonLabelBean bean = new CommonLabelBean();
            bean.labelKey = "是否带货:";
            // TextUtils.equals is null-tolerant, so a null is_take matches neither "1" nor "2" and
            // falls through to the "不限" (unrestricted) label.
            if(TextUtils.equals(data.is_take,"1")){
                bean.labelValue = "是";
            }else if(TextUtils.equals(data.is_take,"2")){
                bean.labelValue = "否";
            }else{
                bean.labelValue = "不限";
            }
            commonLabelBeans.add(bean);

            // 求购地区
            if(!TextUtils.isEmpty(data.region)){
                CommonLabelBean regionBean = new CommonLabelBean();
                regionBean.labelKey = "求购地区:";
                regionBean.labelValue = data.region;
                commonLabelBeans.add(regionBean);
            }

            // 动态评分
            if(!TextUtils.isEmpty(data.score_dynamic)){
                CommonLabelBean scoreBean = new CommonLabelBean();
                scoreBean.labelKey = "动态评分:";
                // The value is the raw score with a suffix meaning "and above", so "4.8" is shown
                // as "4.8分以上"; any non-empty text is used as is, without parsing.
                scoreBean.labelValue = data.score_dynamic + "分以上";
                commonLabelBeans.add(scoreBean);
            }

            // 提供货源
            CommonLabelBean offerBean = new CommonLabelBean();
            offerBean.labelKey = "提供货源:";
            if(TextUtils.equals(data.is_offer,"1")){
                offerBean.labelValue = "提供";
            }else if(TextUtils.equals(data.is_offer,"2")){
                offerBean.labelValue = "不提供";
            }else{
                offerBean.labelValue = "不限";
            }
            commonLabelBeans.add(offerBean);

            // The rows reach the grid only through this call, so a row built above but not added
            // to the list never appears.
            adapter.setData(commonLabelBeans);
        }
    }
}
