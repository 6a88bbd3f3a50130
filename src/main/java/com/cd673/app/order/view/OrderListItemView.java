/*
 * Builds one row of the order list from an OrderInfo and picks the action buttons that row shows.
 * bind fills the text fields, then switches first on the role (buyer or seller) and then on the
 * order status, each branch calling addOperationButton for its actions and possibly showCountdown.
 * Each button's click handler reads the current data and orderType when tapped and forwards to the
 * OperationListener. setOrderType and setListener should be called before bind or a click, since
 * both read these fields.
 */
package com.cd673.app.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.base.CustomerService;
import com.cd673.app.order.bean.OrderInfo;
import com.cd673.app.order.bean.OrderOperation;
import com.cd673.app.order.bean.OrderStatus;
import com.cd673.app.order.bean.OrderType;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.TimeUtil;

/**
 * @description 订单列表项
 */
public class OrderListItemView extends BaseViewHolder<OrderInfo> {

    private static final String TAG = OrderListItemView.class.getSimpleName();

    private TextView orderNoText;
    private TextView statusText;
    private ImageView coverImage;
    private TextView titleText;
    private LinearLayout labelsLayout;
    private TextView timeText;
    private TextView payedText;
    private TextView totalText;
    private LinearLayout buttonContainer;

    /**
     * Chooses which button rules bind applies, so it must be set before bind runs. Click handlers
     * also pass it to delete and comment. It is BUYER until setOrderType is called.
     */
    private OrderType orderType = OrderType.BUYER;

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public OrderListItemView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.item_order, null);
        orderNoText = findViewById(R.id.tv_num);
        statusText = findViewById(R.id.tv_status);
        coverImage = findViewById(R.id.img_cover);
        titleText = findViewById(R.id.tv_title);
        labelsLayout = findViewById(R.id.ll_labels);
        timeText = findViewById(R.id.tv_time);
        payedText = findViewById(R.id.tv_payed);
        totalText = findViewById(R.id.tv_total);
        // The handler reads data when tapped, so it uses whatever order was last bound. It does
        // nothing before the first bind with non-null data.
        findClickableViewById(R.id.img_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 联系客服
                if (data != null) {
                    // The chat link is built from kf_qq and handed to whatever app handles
                    // ACTION_VIEW for it. With no such app, a toast asks for QQ.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.kf_qq;
                    CustomerService.openChat(activity, url);
                }
            }
        });
        buttonContainer = findViewById(R.id.ll_btn_container);
        return convertView;
    }

    @Override
    public void bind(final OrderInfo data) {
        // Storing data here is what the service icon and the operation buttons read at click time.
        // A null data is stored too, which turns those clicks into no-ops.
        this.data = data;
        if (data != null) {
            // An empty order_no, status_name or goods_title leaves the text already in that view
            // unchanged, so a reused row can keep the previous order's value.
            if (!TextUtils.isEmpty(data.order_no)) {
                orderNoText.setText("订单编号:  " + data.order_no);
            }
            if (!TextUtils.isEmpty(data.status_name)) {
                statusText.setText(data.status_name);
            }
            loadImage(coverImage, data.goods_cate_img);
            if (!TextUtils.isEmpty(data.goods_title)) {
                titleText.setText(data.goods_title);
            }
            // The prices are appended as they are, so paid_price 12.5 shows "已付:  ￥12.5".
            payedText.setText("已付:  ￥" + data.paid_price);
            totalText.setText("合计:  ￥" + data.total_price);

            // The countdown is hidden and every earlier button removed on each bind, so a reused
            // row starts empty and only the branches below add back what this order needs.
            timeText.setVisibility(View.GONE);
            buttonContainer.removeAllViews();
            // Statuses that the switches below do not list add no buttons and leave the countdown
            // hidden.
            OrderStatus status = OrderStatus.valueOfStatus(data.status);
            switch (orderType) {
                case SELLER:
                    switch (status) {
                        case CANCELED:
                            addOperationButton(OrderOperation.DELETE, false);
                            break;
                        case PAYED:
                            // sub_status is parsed as a decimal integer, so a non-numeric value
                            // throws NumberFormatException. For example, "17" offers a refund here
                            // and "18" does not.
                            if (Integer.parseInt(data.sub_status) <= 17) {
                                addOperationButton(OrderOperation.REFUND, false);
                            }
                            break;
                        case FINISH:
                            addOperationButton(OrderOperation.DELETE, false);
                            // A seller may comment while no one has commented, or when only the
                            // buyer has.
                            if (TextUtils.equals(data.is_comment, OrderInfo.COMMENT_NOT) || TextUtils.equals(data.is_comment, OrderInfo.COMMENT_BY_BUYER)) {
                                addOperationButton(OrderOperation.COMMENT, false);
                            }
                            break;
                    }
                    break;
                case BUYER:
                    switch (status) {
                        case CANCELED:
                            addOperationButton(OrderOperation.ORDER_AGAIN, false);
                            addOperationButton(OrderOperation.DELETE, false);
                            break;
                        // The countdown uses cancel_time, so cancel_time 0 hides it while the two
                        // buttons still show.
                        case WAITING_PAY:
                            addOperationButton(OrderOperation.CANCEL, false);
                            addOperationButton(OrderOperation.PAY, true);
                            showCountdown(data.cancel_time);
                            break;
                        // Refund is always offered here, and a highlighted pay button is added
                        // only when deposit_two is set. The countdown uses deposit_two_cancel and
                        // is hidden when that value is not positive.
                        case PAYED:
                            addOperationButton(OrderOperation.REFUND, false);
                            if (data.deposit_two) {
                                addOperationButton(OrderOperation.PAY, true);
                            }
                            showCountdown(data.deposit_two_cancel);
                            break;
                        case PASSING:
                            // If freeze2 is positive it overrides freeze1, so freeze1 3600 with
                            // freeze2 7200 counts down 7200. The loan button is always highlighted
                            // in this branch, and refund is offered only while sub_status is at
                            // most 18.
                            if (data.freeze != null && (data.freeze.freeze1 > 0 || data.freeze.freeze2 > 0)) {
                                long countdown = 0;
                                if (data.freeze.freeze1 > 0) {
                                    countdown = data.freeze.freeze1;
                                }
                                if (data.freeze.freeze2 > 0) {
                                    countdown = data.freeze.freeze2;
                                }
                                showCountdown(countdown);
                                if (Integer.parseInt(data.sub_status) <= 18) {
                                    addOperationButton(OrderOperation.REFUND, false);
                                }
                                addOperationButton(OrderOperation.LOAN, true);
                            } else {
                                // With no positive freeze value, sub_status 4 offers a refund plus
                                // a highlighted store check.
                                if (Integer.parseInt(data.sub_status) == 4) {
                                    addOperationButton(OrderOperation.REFUND, false);
                                    addOperationButton(OrderOperation.CHECK_STORE, true);
                                } else {
                                    // The highlighted button depends on the two amounts. With both
                                    // positive, supply fee is plain and pay is highlighted. With
                                    // only wait_pay_price positive, only pay is shown. In every
                                    // other case, including both zero, only a highlighted supply
                                    // fee is shown.
                                    boolean isAddPrice = data.add_price > 0;
                                    boolean isWaitPayPrice = data.wait_pay_price > 0;
                                    if (Integer.parseInt(data.sub_status) <= 18) {
                                        addOperationButton(OrderOperation.REFUND, false);
                                    }
                                    if (isAddPrice && isWaitPayPrice) {
                                        addOperationButton(OrderOperation.SUPPLY_FEE, false);
                                        addOperationButton(OrderOperation.PAY, true);
                                    } else if (isWaitPayPrice) {
                                        addOperationButton(OrderOperation.PAY, true);
                                    } else {
                                        addOperationButton(OrderOperation.SUPPLY_FEE, true);
                                    }
                                }
                            }
                            break;
                        case FINISH:
                            addOperationButton(OrderOperation.DELETE, false);
                            // Mirrors the seller rule: a buyer may comment while no one has
                            // commented, or when only the seller has.
                            if (TextUtils.equals(data.is_comment, OrderInfo.COMMENT_NOT) || TextUtils.equals(data.is_comment, OrderInfo.COMMENT_BY_SELLER)) {
                                addOperationButton(OrderOperation.COMMENT, false);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * A time of zero or less hides the countdown, so callers can pass an unset value without
     * checking it first.
     */
    private void showCountdown(long time) {
        if (time > 0) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(formatCountdown(time));
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the first three entries of TimeUtil.splitDuration as day, hour and minute. The values {2, 5, 30} print
     * "2天5时30分".
     */
    private String formatCountdown(long time) {
        long[] timeDiffs = TimeUtil.splitDuration(time);
        return timeDiffs[0] + "天" + timeDiffs[1] + "时" + timeDiffs[2] + "分";
    }

    /**
     * Creates a fixed-width button (75dp wide, 10dp right margin, 10dp vertical padding) labelled
     * with the operation's description. It appends the button to the container, so buttons appear
     * in the order bind adds them.
     */
    private void addOperationButton(final OrderOperation operation, boolean isHighlight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtil.dip2px(activity, 10F);
        layoutParams.width = ScreenUtil.dip2px(activity, 75F);
        TextView button = new TextView(activity);
        button.setPadding(0, ScreenUtil.dip2px(activity, 10F), 0, ScreenUtil.dip2px(activity, 10F));
        button.setLayoutParams(layoutParams);
        button.setGravity(Gravity.CENTER);
        button.setText(operation.description);
        // Highlighted buttons get the red rounded background and red text, and the others get the
        // gray style.
        if (isHighlight) {
            button.setBackgroundResource(R.drawable.corners_red_2);
            button.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            button.setBackgroundResource(R.drawable.corners_gray_0_1);
            button.setTextColor(activity.getResources().getColor(R.color.gray_9));
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
        button.setSingleLine(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener and data are read at click time, so a listener set after bind still
                // receives the click. A null listener or null data makes the tap do nothing.
                if (listener != null && data != null) {
                    switch (operation) {
                        case DELETE:
                            listener.delete(orderType, data);
                            break;
                        case ORDER_AGAIN:
                            listener.orderAgain(data);
                            break;
                        case PAY:
                            listener.pay(data);
                            break;
                        case REFUND:
                            // 申请退款
                            listener.refund(data);
                            break;
                        case CANCEL:
                            listener.cancel(data);
                            break;
                        case COMMENT:
                            listener.comment(orderType, data);
                            break;
                        case LOAN:
                            listener.loan(data);
                            break;
                        case CHECK_STORE:
                            listener.checkStore(data);
                            break;
                        // Supply fee has no callback of its own and goes through the same pay
                        // callback as PAY.
                        case SUPPLY_FEE:
                            listener.pay(data);
                            break;
                    }
                }
            }
        });
        buttonContainer.addView(button);
    }

    /**
     * Receives every button action. It may stay null, in which case button taps are ignored.
     */
    private OperationListener listener;

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    public interface OperationListener {
        void orderAgain(OrderInfo data);

        void delete(OrderType orderType, OrderInfo data);

        void pay(OrderInfo data);

        void comment(OrderType orderType, OrderInfo data);

        void refund(OrderInfo data);

        void cancel(OrderInfo data);

        void loan(OrderInfo data);

        void checkStore(OrderInfo data);
    }

}
