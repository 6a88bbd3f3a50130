/*
 * Renders the user's published goods as list rows with action buttons that depend on status.
 * getView reuses recycled rows through a ShopViewHolder and shows the cover, title, seller price
 * and the status_name label. It then converts the raw status code through
 * ShopReleaseStatus.valueOfType and rebuilds the button strip for that status. Every button click,
 * including republish, goes to a ShopActionListener supplied by the host, and with none set the
 * clicks are ignored.
 */
package com.cd673.app.personalcenter.release.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.adapter.BaseListAdapter;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;

import zuo.biao.library.util.ScreenUtil;

public class ShopReleaseAdapter extends BaseListAdapter<ReleaseShopBean> {

    private ShopActionListener listener;

    public ShopReleaseAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder viewHolder = null;
        // Child views are looked up only on inflation. Recycled rows bring their holder as their
        // tag, so each bound field is reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_release, null);
            viewHolder = new ShopViewHolder();

            viewHolder.cover = convertView.findViewById(R.id.img_cover);
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.price = convertView.findViewById(R.id.tv_price);
            viewHolder.tagLayout = convertView.findViewById(R.id.ll_tag);
            viewHolder.status = convertView.findViewById(R.id.tv_status);
            viewHolder.buttonLayout = convertView.findViewById(R.id.btn_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) convertView.getTag();
        }

        final ReleaseShopBean shop = getData().get(position);
        // For a null element nothing is bound, so the row keeps its earlier content.
        if (shop != null) {
            loadImage(shop.cate_img, viewHolder.cover);
            viewHolder.title.setText(shop.title);
            // Shows a single price, e.g. seller_price "88" appears as "￥88".
            viewHolder.price.setText("￥" + shop.seller_price);
            // The label comes from status_name, while the buttons are chosen from the status code,
            // so the two come from separate fields.
            viewHolder.status.setText(shop.status_name);

            ReleaseShopBean.ShopReleaseStatus status = ReleaseShopBean.ShopReleaseStatus.valueOfType(shop.status);
            // Cleared before adding because recycled rows keep the previous goods' buttons.
            viewHolder.buttonLayout.removeAllViews();
            // Buttons per status, in the order added: SOLD gets delete; SELLING gets apply-special
            // then off-shelf; CHECK_UN_PASS and SOLD_OUT get republish then delete; WAIT_CHECK
            // gets republish only; any other status gets none.
            switch (status) {
                case SOLD:
                    viewHolder.buttonLayout.addView(createDeleteButton(shop));
                    break;
                case SELLING:
                    viewHolder.buttonLayout.addView(createApplySpecialButton(shop));
                    viewHolder.buttonLayout.addView(createOffShelfButton(shop));
                    break;
                case CHECK_UN_PASS:
                    viewHolder.buttonLayout.addView(createRepublishButton(shop));
                    viewHolder.buttonLayout.addView(createDeleteButton(shop));
                    break;
                case SOLD_OUT:
                    viewHolder.buttonLayout.addView(createRepublishButton(shop));
                    viewHolder.buttonLayout.addView(createDeleteButton(shop));
                    break;
                case WAIT_CHECK:
                    viewHolder.buttonLayout.addView(createRepublishButton(shop));
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * Matches createButton in size, padding, margin and text size but uses a red rounded
     * background and red text. It is wired straight to onApplySpecial.
     */
    private TextView createApplySpecialButton(final ReleaseShopBean shop) {
        final TextView button = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        button.setPadding(ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8),
                ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8));
        params.setMargins(0, 0, ScreenUtil.dip2px(activity, 15), 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.corners_red);
        button.setText("申请特价");
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        button.setTextColor(resources.getColor(R.color.red));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplySpecial(shop);
                }
            }
        });

        return button;
    }

    /**
     * Returns a gray rounded button with 13 dp text, 15 by 8 dp padding, a 15 dp right margin and
     * no click handler; the create methods below attach one.
     */
    private TextView createButton(String title) {
        final TextView button = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        button.setPadding(ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8),
                ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 8));
        params.setMargins(0, 0, ScreenUtil.dip2px(activity, 15), 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.corners_gray);
        button.setText(title);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        button.setTextColor(resources.getColor(R.color.gray_6));

        return button;
    }

    /**
     * Republish goes through the listener here, so the host decides what republishing a goods
     * entry does.
     */
    private TextView createRepublishButton(final ReleaseShopBean shop) {
        TextView button = createButton("重新发布");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRepublish(shop);
                }
            }
        });
        return button;
    }

    /**
     * The click reports the bean captured at bind time, which matches its row because buttons are
     * rebuilt on every bind.
     */
    private TextView createDeleteButton(final ReleaseShopBean shop) {
        TextView button = createButton("删除");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(shop);
                }
            }
        });
        return button;
    }

    /**
     * Offered only to SELLING rows, and the click is handed to onOffShelf.
     */
    private TextView createOffShelfButton(final ReleaseShopBean shop) {
        TextView button = createButton("下架");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOffShelf(shop);
                }
            }
        });
        return button;
    }

    private TextView createViewOrderButton(final ReleaseShopBean shop) {
        TextView button = createButton("查看订单");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewOrder(shop);
                }
            }
        });
        return button;
    }

    /**
     * The listener is read at click time, so setting it later also affects buttons already shown.
     */
    public void setListener(ShopActionListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's child views so that recycled rows skip the lookups.
     */
    public static class ShopViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView price;
        LinearLayout tagLayout;
        private TextView status;
        LinearLayout buttonLayout;
    }

    /**
     * Host callbacks for the row actions; each is given the bean of the clicked row.
     */
    public interface ShopActionListener {
        void onApplySpecial(ReleaseShopBean shop);
        void onRepublish(ReleaseShopBean shop);
        void onOffShelf(ReleaseShopBean shop);
        void onViewOrder(ReleaseShopBean shop);
        void onDelete(ReleaseShopBean shop);
    }
}
