/*
 * Binds ShopInfo entries to item_shop_list rows in a clickable recycler list. onCreateHolder makes
 * one ShopItemHolder per row. createView looks up its views once, and bindData then fills them for
 * each item, toggling badges, price styling and cancel-collect controls from the item's flags.
 * Because holders are reused, bindData sets both the shown and hidden states of each view it
 * toggles, and addTags clears old tag views before adding new ones. Taps on the long
 * cancel-collect icon are passed to the ShopSelectListener if one is set.
 */
package com.cd673.app.shop.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.decoration.SimpleViewHolder;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.StringUtil;

/**
 * 店铺列表适配器
 */

public class ShopListAdapter extends ClickableRecyclerAdapter<ShopInfo, ShopListAdapter.ShopItemHolder> {
    /**
     * Optional; while it is null, taps on the long cancel-collect icon do nothing.
     */
    private ShopSelectListener listener;
    public interface ShopSelectListener{
        void onShopSelected(ShopInfo shopInfo);
    }
    public ShopListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public ShopItemHolder onCreateHolder(int viewType, ViewGroup parent) {
        // ShopItemHolder is an inner class, so each holder reads this adapter's listener at click
        // time.
        return new ShopItemHolder(activity);
    }

    public void setShopSelectListener(ShopSelectListener listener){
        this.listener = listener;
    }

    public class ShopItemHolder extends SimpleViewHolder<ShopInfo>{
        private ImageView specialIcon;
        private ImageView duIcon;
        private ImageView qiIcon;
        private ImageView coverIcon;
        private TextView shopTypeText;
        private TextView regionText;
        private LinearLayout typeBrandLayout;
        private TextView goodsTypeText;
        private ImageView levelIcon;
        private TextView titleText;
        private LinearLayout tagLayout;
        private TextView curPriceText;
        private TextView originalPriceText;
        private ImageView cancelCollectIcon;
        private ImageView cancelCollectLongIcon;
        private RelativeLayout cancelCollectLongLayout;

        public ShopItemHolder(Activity activity) {
            super(activity,R.layout.item_shop_list);
        }

        @Override
        public View createView(LayoutInflater layoutInflater) {
            // Runs once per holder; the views it finds are reused by every later bindData.
            specialIcon = findView(R.id.img_special);
            duIcon = findView(R.id.img_du);
            qiIcon = findView(R.id.img_qi);
            coverIcon = findView(R.id.img_cover);
            shopTypeText = findView(R.id.tv_shop_type);
            regionText = findView(R.id.tv_region);
            typeBrandLayout = findView(R.id.ll_type_brand);
            goodsTypeText = findView(R.id.tv_goods_type);
            levelIcon = findView(R.id.img_level);
            titleText = findView(R.id.tv_title);
            tagLayout = findView(R.id.ll_tag);
            curPriceText = findView(R.id.tv_cur_price);
            originalPriceText = findView(R.id.tv_original_price);
            cancelCollectIcon = findView(R.id.img_cancel_collect);
            cancelCollectLongIcon = findView(R.id.img_cancel_collect_long);
            cancelCollectLongLayout = findView(R.id.rl_cancel_collect_long);
            return view;
        }

        @Override
        public void bindData(final ShopInfo info) {
            // A null item returns before touching any view, so a recycled row keeps what it showed
            // last.
            if(info == null) return;
            specialIcon.setVisibility(info.is_special()?View.VISIBLE:View.GONE);
            // duIcon appears only when is_sole equals the string "1"; null or any other value
            // hides it.
            if(TextUtils.equals ( info.is_sole,"1" ))
                duIcon.setVisibility ( View.VISIBLE );
            else
                duIcon.setVisibility ( View.GONE );
            // qiIcon shows only for TAOBAOC shops.
            if(ShopType.valueOfType(info.getShop_type())==ShopType.TAOBAOC)
                qiIcon.setVisibility ( View.VISIBLE );
            else qiIcon.setVisibility ( View.GONE );
            loadImage(coverIcon,info.getCate_img());
            // OTHERS rows show the platform name from storeTypeName; all other types show
            // shop_type_name.
            if(ShopType.valueOfType(info.getShop_type()) == ShopType.OTHERS){
                shopTypeText.setText(info.storeTypeName);
            }else {
                shopTypeText.setText(info.getShop_type_name());
            }
            regionText.setText(info.getRegion_name());

            // The mall-type row is hidden for TAOBAO and TAOBAOC, and whenever the goods type name
            // is empty.
            if(ShopType.valueOfType(info.getShop_type()) != ShopType.TAOBAO && ShopType.valueOfType(info.getShop_type()) != ShopType.TAOBAOC && !TextUtils.isEmpty(info.getGoods_type_name())){
                goodsTypeText.setText(info.getGoods_type_name());
                typeBrandLayout.setVisibility(View.VISIBLE);
            }else{
                typeBrandLayout.setVisibility(View.GONE);
            }

            // Visibility is set in both branches, so a recycled row never keeps a level icon from
            // another shop.
            if(!TextUtils.isEmpty(info.level_img)){
                levelIcon.setVisibility(View.VISIBLE);
                loadGifWithPrefix(levelIcon,info.level_img);
            }else{
                levelIcon.setVisibility(View.GONE);
            }

            titleText.setText(info.getTitle());
            addTags(tagLayout,info.getTag_name());
            // A special item with a special price shows that price as the current price and
            // strikes through the original in gray. Otherwise the current price is blank and the
            // original is red. Clearing the flag with & ~ is needed because a reused TextView
            // keeps its paint flags from the previous item.
            if(info.is_special() && !TextUtils.isEmpty(info.getSpecial_price())){
                curPriceText.setText("￥" + StringUtil.getPrice(info.getSpecial_price()));
                originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setTextColor(resources.getColor(R.color.gray_9));
            }else{
                curPriceText.setText("");
                originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setTextColor(resources.getColor(R.color.red));
            }
            // The original price is set separately from the branch above, so a special item
            // without goods_price shows only the special price.
            if (!TextUtils.isEmpty(info.getGoods_price())) {
                originalPriceText.setText("￥" + StringUtil.getPrice(info.getGoods_price()));
            } else {
                originalPriceText.setText("");
            }
            if(info.showLongClickCancelCollect){
                cancelCollectLongLayout.setVisibility(View.VISIBLE);
            }else{
                cancelCollectLongLayout.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so the click reports the item currently bound,
            // not the one the holder first showed.
            cancelCollectLongIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onShopSelected(info);
                    }
                }
            });

            // cancelCollectIcon gets no click handler here; its image only mirrors
            // isCancelSelected.
            if(info.showClickCancelCollect){
                cancelCollectIcon.setVisibility(View.VISIBLE);
            }else{
                cancelCollectIcon.setVisibility(View.GONE);
            }

            cancelCollectIcon.setImageResource(info.isCancelSelected?R.drawable.ic_cancel_collect_selected:R.drawable.ic_cancel_collect_unselect);
        }

        // 最多显示3个标签，且标签总字数不超过11
        private void addTags(LinearLayout layout,List<String> tags){
            // Old tags are removed first because the layout belongs to a reused holder.
            if(layout != null){
                layout.removeAllViews();
            }
            if(layout != null && tags != null && !tags.isEmpty()){
                // All tag views share one LayoutParams with a 5dp right margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ScreenUtil.dip2px(activity,5);
                // Each tag's length is added before the check, so the first tag that would push
                // the total past 11 stops the loop, even if later tags are shorter. Example: tags
                // of 4, 5 and 3 characters give totals of 4, 9 and then 12, so only two are shown.
                // Once three tags are shown, the loop stops at the next one.
                int totalCount = 0;
                for(String tag:tags){
                    totalCount += tag.length();
                    if(totalCount > 11 || layout.getChildCount() >=3){
                        break;
                    }
                    TextView tagText = new TextView(activity);
                    tagText.setPadding(ScreenUtil.dip2px(activity,5),0,ScreenUtil.dip2px(activity,5),0);
                    tagText.setBackgroundResource(R.drawable.corners_white_1);
                    tagText.setLayoutParams(params);
                    tagText.setText(tag);
                    tagText.setTextColor(activity.getResources().getColor(R.color.gray_9));
                    tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                    tagText.setSingleLine(true);
                    layout.addView(tagText);
                }

            }
        }
    }
}
