/*
 * Shows the offers made on a demand and, when enabled, action buttons that depend on each offer's
 * is_accept status. bindOffer fills the texts and, if showActions is set, rebuilds the button row.
 * An accepted offer gets view order, a not-accepted one gets accept and reject, and a rejected one
 * gets delete. Accept, reject and delete are handed to the OfferActionListener set by the owner,
 * while view order opens the order detail directly.
 */
package com.cd673.app.demand.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.decoration.SimpleViewHolder;
import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.order.OrderDetailActivity;
import com.cd673.app.order.bean.OrderType;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.TimeUtil;

public class DemandOfferAdapter extends ClickableRecyclerAdapter<DemandDetailOffer, DemandOfferAdapter.OfferViewHolder> {

	/**
	 * Callbacks for the reject, delete and accept buttons; each receives the offer of the row that
	 * was clicked.
	 */
	public static interface OfferActionListener{
		void onReject(DemandDetailOffer offer);
		void onDelete(DemandDetailOffer offer);
		void onAccept(DemandDetailOffer offer);
	}

	/**
	 * May stay null, in which case clicks do nothing. Buttons read it at click time, so it can be
	 * set after rows are bound.
	 */
	private OfferActionListener listener;

	/**
	 * Fixed at construction; when false, every row hides its button container.
	 */
	private boolean showActions = false;

	public DemandOfferAdapter(Activity context, boolean showActions) {
		super(context);
		this.showActions = showActions;
	}

	@Override
	public OfferViewHolder onCreateHolder(int viewType, ViewGroup parent) {
		return createHolder(viewType, parent);
	}

	public OfferViewHolder createHolder(int viewType, ViewGroup parent) {
		return new OfferViewHolder(activity);
	}

	public class OfferViewHolder extends SimpleViewHolder<DemandDetailOffer> {

		private TextView titleText;
		private TextView statusText;
		private TextView timeText;
		private TextView curPriceText;
		private TextView oriPriceText;
		private LinearLayout buttonContainer;

		public OfferViewHolder(Activity context) {
			super(context, R.layout.item_demand_offer);
		}

		@Override
		public void bindData(DemandDetailOffer offer) {
			bindOffer(offer);
		}

		/**
		 * 创建View
		 */
		@Override
		public View createView(LayoutInflater inflater) {
			// assign views
			titleText = findView(R.id.tv_title);
			statusText = findView(R.id.tv_status);
			curPriceText = findView(R.id.tv_cur_price);
			oriPriceText = findView(R.id.tv_original_price);
			timeText = findView(R.id.tv_time);
			buttonContainer = findView(R.id.btn_container);

			return itemView;
		}

		public void bindOffer(DemandDetailOffer offer) {
			if(offer != null) {

				if(!TextUtils.isEmpty(offer.title)) {
					titleText.setText(offer.title);
				}

				// is_accept "1" is accepted, "2" not accepted and "3" rejected. Any other value
				// clears the status text.
				if(TextUtils.equals(offer.is_accept, "1")) {
					statusText.setText("已采纳");

				} else if(TextUtils.equals(offer.is_accept, "2")) {
					statusText.setText("未采纳");

				} else if(TextUtils.equals(offer.is_accept, "3")) {
					statusText.setText("已拒绝");
				} else {
					statusText.setText("");
				}

				// An empty current price is cleared so a recycled row does not show the previous
				// offer's price.
				if(!TextUtils.isEmpty(offer.market_offer_price)) {
					curPriceText.setText(offer.market_offer_price);
				} else {
					curPriceText.setText("");
				}

				if(!TextUtils.isEmpty(offer.goods_price)) {
					oriPriceText.setText(offer.goods_price);
					// setFlags replaces the paint's whole flag set with only the strike-through
					// flag.
					oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					oriPriceText.setText("");
				}

				if(!TextUtils.isEmpty(offer.created_at)) {
					// created_at must be a numeric string; Long.parseLong throws
					// NumberFormatException otherwise.
					timeText.setText(TimeUtil.getDate(Long.parseLong(offer.created_at)));
				}

				if(!showActions) {
					buttonContainer.setVisibility(View.GONE);

				} else {
					buttonContainer.setVisibility(View.VISIBLE);
					// Cleared before adding so a rebound row does not pile up buttons; an
					// is_accept value other than "1", "2" or "3" leaves the container visible but
					// empty.
					buttonContainer.removeAllViews();

					if(TextUtils.equals(offer.is_accept, "1")) {
						buttonContainer.addView(createViewOrderButton(offer));

					} else if(TextUtils.equals(offer.is_accept, "2")) {
						buttonContainer.addView(createAcceptButton(offer));
						buttonContainer.addView(createRejectButton(offer));

					} else if(TextUtils.equals(offer.is_accept, "3")) {
						buttonContainer.addView(createDeleteButton(offer));
					}

				}
			}
		}

	}
	
	
	/**
	 * Shared styling for every action button: 15dp side and 8dp vertical padding, a 15dp right
	 * margin between buttons, and centered 13dp gray_6 text on the corners_gray background.
	 */
	private TextView createActionButton(String value) {
		TextView textView = new TextView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		textView.setPadding(ScreenUtil.dip2px(activity, 15f),ScreenUtil.dip2px(activity, 8f),ScreenUtil.dip2px(activity, 15f),ScreenUtil.dip2px(activity, 8f));
		
		params.setMargins(0, 0, ScreenUtil.dip2px(activity, 15f), 0);
		
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.corners_gray);
		
		textView.setText(value);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		textView.setTextColor(resources.getColor(R.color.gray_6));
		
		return textView;
	}
	
	/**
	 * offer is final so each click listener keeps the offer of the row it was built for.
	 */
	private TextView createRejectButton(final DemandDetailOffer offer) {
		TextView textView = createActionButton("拒绝");

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onReject(offer);
				}
			}
		});
		return textView;
	}
	
	private TextView createDeleteButton(final DemandDetailOffer offer) {
		TextView textView = createActionButton("删除");

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onDelete(offer);
				}
			}
		});
		return textView;
	}
	
	private TextView createAcceptButton(final DemandDetailOffer offer) {
		TextView textView = createActionButton("采纳");

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onAccept(offer);
				}
			}
		});
		return textView;
	}
	
	private TextView createViewOrderButton(final DemandDetailOffer offer) {
		TextView textView = createActionButton("查看订单");

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(offer != null) {
					// Opens the order detail from the buyer side (the demand's owner), using the offer's order_sn.
					activity.startActivity(OrderDetailActivity.createIntent(activity, OrderType.BUYER, offer.order_sn));
				}
			}
		});
		return textView;
	}

	/**
	 * 设置报价操作监听
	 *
	 * @param listener 监听器
     */
	public void setOfferActionListener(OfferActionListener listener) {
		// Replaces any earlier listener; existing buttons pick up the new one on their next click.
		this.listener = listener;
	}
}
