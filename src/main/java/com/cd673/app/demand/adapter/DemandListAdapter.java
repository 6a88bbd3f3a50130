/*
 * Shows a list of demands, one row per DemandInfo. createView looks up each row's views once, and
 * bindDemand then fills them. Binding builds a line of labels from category, region, mall type and
 * brand with addLabels, and toggles the level and cancel-collect icons from the demand's fields.
 * Because rows are recycled, binding resets the title, content, label line and both icons on every
 * call.
 */
package com.cd673.app.demand.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.decoration.SimpleViewHolder;
import com.cd673.app.demand.bean.DemandInfo;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.ui.CircleImageView;

/**
 * List adapter for demands.
 */
public class DemandListAdapter extends ClickableRecyclerAdapter<DemandInfo, DemandListAdapter.DemandViewHolder> {

	public DemandListAdapter(Activity context) {
		super(context);
	}

	@Override
	public DemandViewHolder onCreateHolder(int viewType, ViewGroup parent) {
		return createHolder(viewType, parent);
	}

	public DemandViewHolder createHolder(int viewType, ViewGroup parent) {
		// viewType and parent are ignored; all rows share one holder type.
		return new DemandViewHolder(activity);
	}

	public class DemandViewHolder extends SimpleViewHolder<DemandInfo> {

		private CircleImageView headImage;
		private TextView titleText;
		private TextView contentText;
		private TextView priceText;
		private LinearLayout labelContainer;
		private ImageView levelIcon;
		private ImageView cancelIcon;

		public DemandViewHolder(Activity context) {
			super(context, R.layout.item_demand);
		}

		@Override
		public void bindData(DemandInfo demand) {
			bindDemand(demand);
		}

		/**
		 * 创建View
		 */
		@Override
		public View createView(LayoutInflater inflater) {

			// assign views
			headImage = findView(R.id.img_head);
			titleText = findView(R.id.tv_title);
			contentText	= findView(R.id.tv_content);
			priceText	= findView(R.id.tv_price);
			labelContainer = findView(R.id.ll_label_container);
			levelIcon = findView(R.id.img_level);
			// The cancel-collect icon; its visibility and image come from the demand's flags on
			// each bind.
			cancelIcon = findView(R.id.img_cancel_collect);

			return itemView;
		}

		/**
		 * 绑定需求信息到View
		 *
		 * @param demand 需求信息
         */
		public void bindDemand(DemandInfo demand) {
			// A null demand leaves the row as it was.
			if(demand != null) {
				if(!TextUtils.isEmpty(demand.head_img)) {
					DemandListAdapter.this.loadHeadImage(headImage, demand.head_img);
				}

				// An empty title or description is cleared rather than skipped, so a recycled row
				// does not keep old text.
				if(!TextUtils.isEmpty(demand.title)) {
					titleText.setText(demand.title);
				} else {
					titleText.setText("");
				}

				if(!TextUtils.isEmpty(demand.describe)) {
					contentText.setText(demand.describe);
				} else {
					contentText.setText("");
				}

				// Always shown as "￥ min-max", e.g. min 100 and max 500 give "￥ 100-500".
				priceText.setText("￥ " + demand.min_price + "-" + demand.max_price);

				// 添加标签
				List<String> labels = new ArrayList<>();

				// Labels keep this order (category, region, mall type, brand), and empty names are
				// left out.
				if(!TextUtils.isEmpty(demand.cate_name)) {
					labels.add(demand.cate_name);
				}

				if(!TextUtils.isEmpty(demand.region_name)) {
					labels.add(demand.region_name);
				}

				if(!TextUtils.isEmpty(demand.goods_type_name)) {
					labels.add(demand.goods_type_name);
				}

				if(!TextUtils.isEmpty(demand.brand_type_name)) {
					labels.add(demand.brand_type_name);
				}


				addLabels(labelContainer, labels);

				// 等级图片
				if(!TextUtils.isEmpty(demand.goods_level_img)) {
					// The level icon is visible only when there is an image path, loaded through
					// loadGifWithPrefix.
					levelIcon.setVisibility(View.VISIBLE);
					DemandListAdapter.this.loadGifWithPrefix(levelIcon, demand.goods_level_img);

				} else {
					levelIcon.setVisibility(View.GONE);
				}


				if (demand.showClickCancelCollect) {
					cancelIcon.setVisibility(View.VISIBLE);
				} else {
					cancelIcon.setVisibility(View.GONE);
				}

				// The image is set whether or not the icon is visible, so its selected state is
				// already right when it appears.
				cancelIcon.setImageResource(demand.isCancelSelected ? R.drawable.ic_cancel_collect_selected : R.drawable.ic_cancel_collect_unselect);
			}
		}

		/**
		 * 添加标签到父容器
		 * @param parent		父容器
		 * @param labels		标签值
		 */
		private void addLabels(LinearLayout parent, List<String> labels) {
			if(parent == null)
				return;

			// Cleared first so a recycled row does not keep the previous demand's labels.
			parent.removeAllViews();
			// After clearing, an empty or null list leaves the container empty.
			if(labels == null || labels.isEmpty())
				return;

			// labelParams and dividerParams are shared by every view added in this call.
			LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			labelParams.rightMargin = ScreenUtil.dip2px(DemandListAdapter.this.activity, 2f);

			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dividerParams.rightMargin = ScreenUtil.dip2px(DemandListAdapter.this.activity, 2f);
			// Dividers are 1dp wide and 11dp tall, with the same 2dp right margin as the labels.
			dividerParams.width = ScreenUtil.dip2px(DemandListAdapter.this.activity, 1f);
			dividerParams.height = ScreenUtil.dip2px(DemandListAdapter.this.activity, 11f);

			for(int i = 0; i < labels.size(); i++) {
				String value = labels.get(i);
				TextView tv = new TextView(DemandListAdapter.this.activity);
				tv.setPadding(0, 0, 0, 0);
				tv.setLayoutParams(labelParams);
				tv.setText(value);
				tv.setTextColor(DemandListAdapter.this.activity.getResources().getColor(R.color.gray_9));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				tv.setSingleLine(true);
				parent.addView(tv);

				// A divider goes only between labels: three labels give label, divider, label,
				// divider, label, which is five children.
				if(i < labels.size() - 1) {
					View split = new View(DemandListAdapter.this.activity);
					split.setLayoutParams(dividerParams);
					split.setBackgroundResource(R.color.gray_9);
					parent.addView(split);
				}
			}
		}

	}

}
