/*
 * Shows each CommonLabelBean as a title and content row in a list. It uses the base adapter's data
 * and inflater, and caches the row's two TextViews in a DetailHolder stored as the recycled row's
 * tag.
 */
package com.cd673.app.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.common.bean.CommonLabelBean;

/**
 * 店铺详情信息适配器
 */

public class ShopDetailInfoAdapter extends BaseListAdapter<CommonLabelBean> {

    public ShopDetailInfoAdapter(Activity activity) {
        super(activity);
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailHolder holder;
        // A null view means a fresh row: inflate it, look up its TextViews once, and store the
        // holder as the tag. Recycled rows reuse that tag.
        if(view == null){
           view = inflater.inflate(R.layout.item_shop_detail_info,null);
            holder = new DetailHolder();
            holder.nameText = view.findViewById(R.id.tv_title);
            holder.contentText = view.findViewById(R.id.tv_content);
            view.setTag(holder);
        }else{
            holder = (DetailHolder) view.getTag();
        }

        // labelKey is the row title and labelValue its content. An empty one clears the text
        // already in the view.
        CommonLabelBean bean = getData().get(i);
        // A null bean skips both setText calls, so a recycled row keeps the previous row's text.
        if(bean != null){
            if(!TextUtils.isEmpty(bean.labelKey)) {
                holder.nameText.setText(bean.labelKey);
            }else{
                holder.nameText.setText("");
            }
            if(!TextUtils.isEmpty(bean.labelValue)){
                holder.contentText.setText(bean.labelValue);
            }else{
                holder.contentText.setText("");
            }
        }

        return view;
    }

    /**
     * The fields are private, but the enclosing adapter can still reach them because this is a
     * nested class.
     */
    public static class DetailHolder{
        private TextView nameText;
        private TextView contentText;
    }
}
