/*
 * Shows one order's detail for a buyer or a seller and offers the actions that its status allows.
 * A caller builds the intent with createIntent, and initData reads the type and id back. initView
 * binds the section views, creates an OrderDetailRequest as presenter and asks it for the detail.
 * The presenter answers through showOrderDetail, which fills every section, starts a one-minute
 * countdown and rebuilds the action buttons. Each button either calls the presenter or opens
 * another screen, and every success callback reloads the detail so the screen follows the order's
 * new status.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.CustomerService;
import com.cd673.app.order.bean.OrderConfirmData;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderDetailResult;
import com.cd673.app.order.bean.OrderInfo;
import com.cd673.app.order.bean.OrderOperation;
import com.cd673.app.order.bean.OrderStatus;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderDetailContract;
import com.cd673.app.order.request.OrderDetailRequest;
import com.cd673.app.order.view.OrderDetailAddressViewLayout;
import com.cd673.app.order.view.OrderDetailBalanceViewLayout;
import com.cd673.app.order.view.OrderDetailBaseInfoViewLayout;
import com.cd673.app.order.view.OrderDetailGoodsInfoViewLayout;
import com.cd673.app.order.view.OrderDetailLogisticsViewLayout;
import com.cd673.app.order.view.OrderDetailProgressViewLayout;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.cd673.app.view.InputDialog;

import java.util.Map;

import zuo.biao.library.b.TimeRefresher;
import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.TimeUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailContract.OrderDetailView {

    /**
     * Extra keys written by createIntent and read back in initData, so the two must stay equal.
     */
    private static final String KEY_ORDER_TYPE = "key_order_type";
    private static final String KEY_ORDER_ID = "key_order_id";

    /**
     * Request codes matched in onActivityResult. TAG_FOR_UPDATE_ORDER is used when the comment
     * screen is opened, so a RESULT_OK return from it reloads the detail.
     */
    private static final int TAG_FOR_CHOOSE_ADDRESS = 3002;
    private static final int TAG_FOR_UPDATE_ORDER = 4001;

    /**
     * Set once from the intent. It picks the buyer or seller button set in updateOperationButtons
     * and is passed on to presenter and comment calls.
     */
    private OrderType orderType;
    private String orderId;

    /**
     * Last loaded result, null until the first showOrderDetail. The click handlers and timer
     * callbacks check it before use, and the countdown changes its orderData in place between
     * reloads.
     */
    private OrderDetailResult orderDetail;

    private View waitingPayView;
    private TextView statusText;
    private TextView timeText;
    private OrderDetailProgressViewLayout progressView;
    private OrderDetailGoodsInfoViewLayout goodsInfoView;
    private OrderDetailBalanceViewLayout balanceInfoView;
    private OrderDetailAddressViewLayout addressView;
    private OrderDetailLogisticsViewLayout logisticsView;
    private OrderDetailBaseInfoViewLayout baseInfoView;
    private LinearLayout buttonsContainer;

    /**
     * Assigned only in initView, because setPresenter ignores its argument.
     */
    private OrderDetailContract.OrderDetailPresenter presenter;

    // 选择的地址
    private AddressInfo selectedAddress;

    /**
     * 创建意图
     */
    public static Intent createIntent(Context context, OrderType orderType, String orderId) {
        // The enum goes in as a Serializable extra, which is why initData reads it back with
        // getSerializableExtra and a cast.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getIntent() != null) {
            orderType = (OrderType)getIntent().getSerializableExtra(KEY_ORDER_TYPE);
            orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        }
        // Without a type or an id no detail can be requested, so the screen closes.
        if(orderType == null || TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    public void initView() {
        waitingPayView = findView(R.id.ll_waiting_pay);
        statusText = findView(R.id.tv_status);
        timeText = findView(R.id.tv_time);
        progressView = findView(R.id.progress_view);
        goodsInfoView = findView(R.id.goods_info_view);
        balanceInfoView = findView(R.id.balance_info_view);
        addressView = findView(R.id.address_view);
        logisticsView = findView(R.id.logistics_view);
        baseInfoView = findView(R.id.base_info_view);

        findView(R.id.tv_service, this);

        buttonsContainer = findView(R.id.ll_buttons_container);

        // This activity is passed both as context and as the view callback, so the loaded data
        // comes back through showOrderDetail and the other view methods below.
        presenter = new OrderDetailRequest(this, this);
        presenter.loadOrderDetail(orderType, orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                // Any missing link in kf.personal leaves the button without effect. Opening the
                // mqqwpa URI needs an app that handles that scheme, or a toast asks for QQ.
                if(orderDetail != null && orderDetail.kf != null && orderDetail.kf.personal != null) {
                    // The contact's qq value is appended unchanged as the uin query parameter.
                    String toQqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + orderDetail.kf.personal.qq;
                    CustomerService.openChat(context, toQqUrl);
                }
                break;
        }
    }

    /**
     * Left empty: the presenter is built directly in initView instead of being injected here.
     */
    @Override
    public void setPresenter(OrderDetailContract.OrderDetailPresenter presenter) {
    }

    @Override
    public void showOrderDetail(OrderDetailResult orderDetailResult) {
        // A null result keeps whatever the screen already shows. A non-null one replaces
        // orderDetail before the sections and buttons read it.
        if(orderDetailResult != null) {
            this.orderDetail = orderDetailResult;
            // 开始倒计时
            startCountDown();
            // 状态进度
            progressView.setData(orderDetail);
            // 商品信息
            goodsInfoView.setData(orderDetailResult.orderData);
            // 费用明细
            balanceInfoView.setData(orderDetailResult);
            // 收货地址
            addressView.setData(OrderAddressConverter.getDefaultAddress(orderDetailResult.address));
            // 物流信息
            if(orderDetail.logistics instanceof Boolean) {
                // logistics has no fixed type. False hides the section, true leaves its visibility
                // unchanged, a String is shown as the logistics text, and any other value changes
                // nothing.
                if(!(Boolean)orderDetail.logistics) {
                    logisticsView.setVisibility(View.GONE);
                }
            } else if(orderDetail.logistics instanceof String) {
                logisticsView.setVisibility(View.VISIBLE);
                logisticsView.setData((String)orderDetail.logistics);
            }

            // 基本信息
            baseInfoView.setData(orderDetail.orderData);
            // 操作按钮
            updateOperationButtons();
        }
    }

    /**
     * Shows the status name first, then registers the per-minute listener under countDownTag. It
     * runs on every showOrderDetail, including each reload.
     */
    private void startCountDown() {
        if(orderDetail != null && orderDetail.orderData != null && !TextUtils.isEmpty(orderDetail.orderData.order_status_name)) {
            statusText.setText(orderDetail.orderData.order_status_name);
        }
        // Registered under countDownTag and removed in onDestroy. The period, 60 * 1000L = 60,000
        // ms, equals what onTimerRefresh() subtracts, so each call moves the shown time on by one minute.
        TimeRefresher.getInstance().addTimeRefreshListener(countDownTag, 60 * 1000L, new TimeRefresher.OnTimeRefreshListener() {
            @Override
            public void onTimerStart() {
                // onTimerStart() redraws the label without changing the remaining time.
                updateCancelCountDown();
            }

            @Override
            public void onTimerRefresh() {
                if (orderDetail != null && orderDetail.orderData != null) {
                    // 时间过去1分钟
                    orderDetail.orderData.refreshTimeCountDown(60 * 1000L);
                }
                updateCancelCountDown();
            }

            @Override
            public void onTimerStop() {
            }
        });
    }

    /**
     * Picks the first positive value among cancel_time, deposit_two_cancel, freeze1 and freeze2,
     * in that order. For example, with cancel_time 0, deposit_two_cancel 0, freeze1 0 and freeze2
     * 90000, freeze2 is shown.
     */
    private void updateCancelCountDown() {
        if(orderDetail != null && orderDetail.orderData != null) {
            long cancelTime = 0;
            if(orderDetail.orderData.cancel_time > 0) {
                cancelTime = orderDetail.orderData.cancel_time;
            } else if(orderDetail.orderData.deposit_two_cancel > 0) {
                cancelTime = orderDetail.orderData.deposit_two_cancel;
            } else if(orderDetail.orderData.freeze != null) {
                if(orderDetail.orderData.freeze.freeze1 > 0) {
                    cancelTime = orderDetail.orderData.freeze.freeze1;
                } else if(orderDetail.orderData.freeze.freeze2 > 0) {
                    cancelTime = orderDetail.orderData.freeze.freeze2;
                }
            }
            // When no deadline is positive, the whole waiting-pay block is hidden. Nothing in this
            // class makes it visible again.
            if(cancelTime > 0) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(formatCountDown(cancelTime));
            } else {
                waitingPayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the first three entries of TimeUtil.splitDuration are read, as days, hours and minutes.
     * Seconds are left out because the label changes once per minute.
     */
    private String formatCountDown(long timeCountDown) {
        long[] timeArrays = TimeUtil.splitDuration(timeCountDown);
        return "剩余 " + timeArrays[0] + "天"
                + timeArrays[1] + "时"
                + timeArrays[2] + "分 自动关闭";
    }

    /**
     * The container is cleared first so that a reload never stacks a second set of buttons. The
     * order of addOperationButton calls is the left-to-right order on screen. Statuses not listed
     * for a role get no buttons.
     */
    private void updateOperationButtons() {
        if(orderDetail != null && orderDetail.orderData != null) {
            OrderConfirmData orderData = orderDetail.orderData;

            buttonsContainer.removeAllViews();

            boolean needSupplyPrice = false;
            boolean needPay = false;

            OrderStatus status = OrderStatus.valueOfStatus(orderData.order_status);
            switch (orderType) {
                case BUYER:
                    switch (status) {
                        case CANCELED:
                            addOperationButton(OrderOperation.ORDER_AGAIN, false);
                            addOperationButton(OrderOperation.DELETE, false);
                            break;
                        case WAITING_PAY:
                            addOperationButton(OrderOperation.CANCEL, false);
                            addOperationButton(OrderOperation.PAY, true);
                            break;
                        case PAYED:
                            addOperationButton(OrderOperation.REFUND, false);
                            if(orderData.deposit_two) {
                                addOperationButton(OrderOperation.PAY, true);
                            }
                            break;
                        case PASSING:
                            // A positive freeze value means the loan path: REFUND appears only
                            // while the sub-status is at most 18, and LOAN is always added as the
                            // highlighted action. For example, sub-status "19" gives LOAN alone.
                            if(orderData.freeze != null && (orderData.freeze.freeze1 > 0 || orderData.freeze.freeze2 > 0)) {
                                // order_sub_status is a String. A value that is not an integer
                                // makes Integer.parseInt throw NumberFormatException.
                                if(Integer.parseInt(orderData.order_sub_status) <= 18) {
                                    addOperationButton(OrderOperation.REFUND, false);
                                }
                                addOperationButton(OrderOperation.LOAN, true);
                            } else {
                                // Sub-status 4 is handled apart from the price checks: it offers a
                                // refund plus the highlighted store check.
                                if(Integer.parseInt(orderData.order_sub_status) == 4) {
                                    addOperationButton(OrderOperation.REFUND, false);
                                    addOperationButton(OrderOperation.CHECK_STORE, true);
                                } else {
                                    // Both prices arrive as Strings and are parsed as floats. For
                                    // example, add_wait_price "12.5" and wait_pay_price "0" give
                                    // needSupplyPrice true and needPay false.
                                    needSupplyPrice = Float.parseFloat(orderData.add_wait_price) > 0;
                                    needPay = Float.parseFloat(orderData.wait_pay_price) > 0;
                                    if (Integer.parseInt(orderData.order_sub_status) <= 18) {
                                        addOperationButton(OrderOperation.REFUND, false);
                                    }
                                    // Both amounts give two buttons, with PAY highlighted. Only a
                                    // pay amount gives PAY alone. Every other case, including both
                                    // amounts at zero, falls to a highlighted SUPPLY_FEE.
                                    if (needSupplyPrice && needPay) {
                                        addOperationButton(OrderOperation.SUPPLY_FEE, false);
                                        addOperationButton(OrderOperation.PAY, true);
                                    } else if(needPay) {
                                        addOperationButton(OrderOperation.PAY, true);
                                    } else {
                                        addOperationButton(OrderOperation.SUPPLY_FEE, true);
                                    }
                                }
                            }
                            break;
                        case FINISH:
                            addOperationButton(OrderOperation.DELETE, false);
                            // A buyer may comment while nobody has commented, or when only the
                            // seller has.
                            if(TextUtils.equals(orderData.is_comment, OrderInfo.COMMENT_NOT) || TextUtils.equals(orderData.is_comment, OrderInfo.COMMENT_BY_SELLER)) {
                                addOperationButton(OrderOperation.COMMENT, false);
                            }
                            break;
                    }
                    break;
                // The seller gets fewer actions. Its refund cut-off is sub-status 17, against the
                // buyer's 18, and it applies in PAYED instead of PASSING.
                case SELLER:
                    switch (status) {
                        case CANCELED:
                            addOperationButton(OrderOperation.DELETE, false);
                            break;
                        case PAYED:
                            if(Integer.parseInt(orderData.order_sub_status) <= 17) {
                                addOperationButton(OrderOperation.REFUND, false);
                            }
                            break;
                        case FINISH:
                            addOperationButton(OrderOperation.DELETE, false);
                            // A seller may comment while nobody has commented, or when only the
                            // buyer has.
                            if(TextUtils.equals(orderData.is_comment, OrderInfo.COMMENT_NOT) || TextUtils.equals(orderData.is_comment, OrderInfo.COMMENT_BY_BUYER)) {
                                addOperationButton(OrderOperation.COMMENT, false);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Builds one button as a TextView: 75 dp wide, with a 10 dp right margin and 10 dp vertical
     * padding, converted by dip2px. needRed selects the red background and text for the main
     * action of a row.
     */
    private void addOperationButton(OrderOperation orderOperation, boolean needRed) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtil.dip2px(this, 10.0F);
        params.width = ScreenUtil.dip2px(this, 75.0F);

        TextView view = new TextView(this);
        view.setPadding(0, ScreenUtil.dip2px(this, 10.0F), 0, ScreenUtil.dip2px(this, 10.0F));
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setText(orderOperation.description);
        if(needRed) {
            view.setBackgroundResource(R.drawable.corners_red_2);
            view.setTextColor(getResources().getColor(R.color.red));
        } else {
            view.setBackgroundResource(R.drawable.corners_gray_0_1);
            view.setTextColor(getResources().getColor(R.color.gray_9));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        view.setSingleLine(true);
        // The listener captures orderOperation, so each button keeps its own action. A null
        // presenter makes every button inert.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null) {
                    switch (orderOperation) {
                        case DELETE:
                            presenter.deleteOrder(orderType, orderId);
                            break;
                        case ORDER_AGAIN:
                            presenter.createOrder(orderId);
                            break;
                        case PAY:
                            // 支付
                            toActivity(OrderConfirmActivity.newIntent(OrderDetailActivity.this, orderId));
                            break;
                        case REFUND:
                            // 申请退款
                            new InputDialog(context, "请输入原因", "", true, 0, new InputDialog.Callback() {
                                @Override
                                public void onInputResult(int target, boolean confirm, String content) {
                                    if(confirm) {
                                        if(TextUtils.isEmpty(content)) {
                                            return;
                                        }
                                        presenter.applyCancelOrder(orderId, content);
                                    }
                                }
                            }).show();
                            break;
                        case CANCEL:
                            // 取消订单
                            presenter.cancelOrder(orderId);
                            break;
                        case COMMENT:
                            // 评价订单
                            if(orderDetail != null) {
                                // The order's kf data goes along to the comment screen. Its
                                // RESULT_OK return triggers a reload in onActivityResult.
                                startActivityForResult(OrderCommentActivity.newIntent(context, orderType, orderId, orderDetail.kf), TAG_FOR_UPDATE_ORDER);
                            }
                            break;
                        case LOAN:
                            presenter.ensureLoan(orderId);
                            break;
                        case CHECK_STORE:
                            // 验货，需输入备注
                            new InputDialog(context, "请输入备注", "", true, 0, new InputDialog.Callback() {
                                @Override
                                public void onInputResult(int target, boolean confirm, String content) {
                                    if(confirm) {
                                        if(TextUtils.isEmpty(content)) {
                                            return;
                                        }
                                        presenter.verifyStoreVisit(orderId, content);
                                    }
                                }
                            }).show();
                            break;
                        case SUPPLY_FEE:
                            // 补差价
                            toActivity(OrderConfirmActivity.newIntent(OrderDetailActivity.this, orderId));
                            break;
                    }
                }
            }
        });
        buttonsContainer.addView(view);
    }

    @Override
    public void showPayInfo(Map<String, String> params) {
        // Leaves the screen unchanged unless params is non-empty and has a non-empty "orderId".
        if(params == null || params.isEmpty()) {
            return;
        }
        if(TextUtils.isEmpty(params.get("orderId"))) {
            return;
        }
        // This local orderId shadows the field, so the confirm screen gets the id the presenter
        // returned.
        String orderId = params.get("orderId");
        // 支付
        toActivity(OrderConfirmActivity.newIntent(this, orderId));
    }

    /**
     * Intentionally empty: this screen shows no confirm result.
     */
    @Override
    public void showConfirmResult(OrderConfirmResult resultInfo) {

    }

    /**
     * Every success callback, deleting included, reloads the same type and id. showOrderDetail
     * then redraws the sections and replaces the buttons.
     */
    @Override
    public void onCancelApplied() {
        reloadOrderDetail();
    }

    @Override
    public void onOrderCanceled() {
        reloadOrderDetail();
    }

    @Override
    public void onLoanEnsured() {
        reloadOrderDetail();
    }

    @Override
    public void onStoreVerified() {
        reloadOrderDetail();
    }

    @Override
    public void onOrderDeleted() {
        reloadOrderDetail();
    }

    @Override
    public void onOrderCommented() {
        reloadOrderDetail();
    }

    private void reloadOrderDetail() {
        presenter.loadOrderDetail(orderType, orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addTimeRefreshListener call in startCountDown, so the timer stops calling
        // into this activity once it is destroyed.
        TimeRefresher.getInstance().removeTimeRefreshListener(countDownTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which leaves the address and order data
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAG_FOR_CHOOSE_ADDRESS:
                if (data != null) {
                    // If data is null, selectedAddress keeps its earlier value, and the address
                    // view is still set from it below.
                    selectedAddress = (AddressInfo) data.getSerializableExtra("key_choose_address_info");
                }
                addressView.setData(selectedAddress);
                break;
            case TAG_FOR_UPDATE_ORDER:
                reloadOrderDetail();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return OrderDetailActivity.class.getSimpleName();
    }
}
