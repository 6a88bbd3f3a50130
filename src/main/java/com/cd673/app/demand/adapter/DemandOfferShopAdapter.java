/*
 * Shows the shops offered against a demand, with cover image, title and a current/original price
 * pair. bindShop styles the original price according to whether a special price exists, then sets
 * its text.
 */
package com.cd673.app.demand.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.decoration.SimpleViewHolder;
import com.cd673.app.demand.bean.DemandOfferShopInfo;

/**
 * Adapter for shops offered against a demand.
 */
public class DemandOfferShopAdapter extends ClickableRecyclerAdapter<DemandOfferShopInfo, DemandOfferShopAdapter.ShopViewHolder> {

	public DemandOfferShopAdapter(Activity context) {
		super(context);
	}

	@Override
	public ShopViewHolder onCreateHolder(int viewType, ViewGroup parent) {
		return createHolder(viewType, parent);
	}

	public ShopViewHolder createHolder(int viewType, ViewGroup parent) {
		return new ShopViewHolder(activity);
	}

	public class ShopViewHolder extends SimpleViewHolder<DemandOfferShopInfo> {

		private ImageView coverImage;
		private TextView titleText;
		private TextView curPriceText;
		private TextView oriPriceText;

		public ShopViewHolder(Activity context) {
			super(context, R.layout.item_demand_offer_shop);
		}

		@Override
		public void bindData(DemandOfferShopInfo info) {
			bindShop(info);
		}

		/**
		 * 创建View
		 */
		@Override
		public View createView(LayoutInflater inflater) {
			// assign views
			coverImage = findView(R.id.img_cover);
			titleText = findView(R.id.tv_shop_title);
			curPriceText = findView(R.id.tv_cur_price);
			oriPriceText = findView(R.id.tv_ori_price);

			return itemView;
		}

		public void bindShop(DemandOfferShopInfo info) {
			if(info != null) {
				// The cover is loaded from cate_img with no empty check.
				DemandOfferShopAdapter.this.loadImage(coverImage, info.cate_img);

				if(!TextUtils.isEmpty(info.title)) {
					titleText.setText(info.title);
				}

				// With a special price, it goes in the current price field and the original price
				// is struck through in gray. Without one, the current price field is cleared and the
				// original price is shown in red, not struck through, instead.
				if(!TextUtils.isEmpty(info.special_price)) {
					curPriceText.setText(info.special_price);
					// setFlags here replaces all paint flags with only strike-through.
					oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					oriPriceText.setTextColor(DemandOfferShopAdapter.this.resources.getColor(R.color.gray_9));
				}else{
					curPriceText.setText("");
					// This branch clears just the strike-through bit and keeps the paint's other
					// flags.
					oriPriceText.getPaint().setFlags(oriPriceText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
					oriPriceText.setTextColor(DemandOfferShopAdapter.this.resources.getColor(R.color.red));
				}

				// The original price text is set after its styling, and only when non-empty.
				if(!TextUtils.isEmpty(info.goods_price)) {
					oriPriceText.setText(info.goods_price);
				}
			}
		}

	}
}
