/*
 * One page of the order list. It shows the orders pushed in by its parent, turns each item action
 * into a presenter call or a new screen, and signals any resulting change through onOrderChanged.
 * The order type comes from the arguments, defaults to buyer, and can be changed later, which
 * rebuilds the adapter. A list set before the view exists is kept and applied when the adapter is
 * built, so showOrderList may be called at any point in the lifecycle.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.order.adapter.OrderListAdapter;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderInfo;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderManageContract;
import com.cd673.app.order.placeholder.OrderPlaceholder;
import com.cd673.app.order.request.OrderManageRequest;
import com.cd673.app.order.view.OrderListItemView;
import com.cd673.app.view.InputDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 订单列表中的一页(全部、待付款、交接中、已完成、已取消), 数据由OrderFragment传入
 */
public class OrderListFragment extends BaseFragment implements OrderListItemView.OperationListener, OrderManageContract.OrderManageView {

    private static final String KEY_ORDER_TYPE = "key_order_type";
    /**
     * Request code for the comment screen; only a RESULT_OK reply with this code triggers a change
     * event.
     */
    private static final int TAG_FOR_COMMENT = 4001;

    /**
     * Used when the arguments carry no order type; it is read by the adapter and passed to the
     * detail and comment screens.
     */
    private OrderType orderType = OrderType.BUYER;
    /**
     * The last list given to showOrderList, kept so that a rebuilt or late-created adapter can
     * show it.
     */
    private List<OrderInfo> orderList;

    private ListView listView;
    private OrderListAdapter adapter;

    /**
     * 各操作调用的接口见下面的OperationListener方法
     */
    private OrderManageContract.OrderManagePresenter presenter;

    public static OrderListFragment newInstance(OrderType orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable(KEY_ORDER_TYPE) != null) {
            orderType = (OrderType) getArguments().getSerializable(KEY_ORDER_TYPE);
        }
    }

    @Override
    public void initView() {
        listView = findView(R.id.lv_order);
        // The request object acts as the presenter and reports back to this fragment's callbacks.
        // It is created here because setPresenter ignores its argument.
        presenter = new OrderManageRequest(context, this);
        initAdapter();
    }

    /**
     * 列表项创建时取订单类型, 所以类型改变后重建adapter
     */
    private void initAdapter() {
        adapter = new OrderListAdapter(context);
        adapter.setOrderType(orderType);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<OrderInfo, OrderListItemView>() {
            @Override
            public void onItemClick(View v, int position, OrderListItemView viewHolder) {
                OrderInfo data = viewHolder.getData();
                if (data != null) {
                    // Reads the type held at click time, so a later setOrderType also changes
                    // which detail screen an item opens.
                    toActivity(OrderDetailActivity.createIntent(context, orderType, data.id));
                }
            }
        });
        listView.setAdapter(adapter);
        // 数据可能在视图创建前到达
        if (orderList != null) {
            adapter.setData(orderList);
        }
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
        // Before initView the adapter is null, so only the field is stored, and initView later
        // builds the adapter with that type.
        if (adapter != null) {
            initAdapter();
        }
    }

    public void showOrderList(List<OrderInfo> list) {
        orderList = list;
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    public void refreshList() {
        if (adapter != null) {
            // Redraws the current items without replacing the list, which suits changes made to
            // the same OrderInfo objects.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void orderAgain(OrderInfo data) {
        // 创建订单
        presenter.createOrder(data.goods_id);
    }

    @Override
    public void delete(OrderType orderType, OrderInfo data) {
        // 删除订单
        presenter.deleteOrder(orderType, data.id);
    }

    @Override
    public void pay(OrderInfo data) {
        toActivity(OrderConfirmActivity.newIntent(context, data.id));
    }

    @Override
    public void comment(OrderType orderType, OrderInfo data) {
        // Started for a result, so that a successful comment is picked up in onActivityResult.
        startActivityForResult(OrderCommentActivity.newIntent(context, orderType, data.id, data.kf), TAG_FOR_COMMENT);
    }

    @Override
    public void refund(final OrderInfo data) {
        // 申请退款, 原因为空时不提交
        new InputDialog(context, "请输入原因", "", true, 0, new InputDialog.Callback() {
            @Override
            public void onInputResult(int target, boolean confirm, String content) {
                // Both confirm and non-empty text are required, and TextUtils.isEmpty also treats
                // null as empty.
                if (confirm && !TextUtils.isEmpty(content)) {
                    presenter.applyCancelOrder(data.id, content);
                }
            }
        }).show();
    }

    @Override
    public void cancel(OrderInfo data) {
        // 取消订单
        presenter.cancelOrder(data.id);
    }

    @Override
    public void loan(OrderInfo data) {
        // 确认放款
        presenter.ensureLoan(data.id);
    }

    @Override
    public void checkStore(final OrderInfo data) {
        // 验店, 备注为空时不提交
        new InputDialog(context, "请输入备注", "", true, 0, new InputDialog.Callback() {
            @Override
            public void onInputResult(int target, boolean confirm, String content) {
                if (confirm && !TextUtils.isEmpty(content)) {
                    presenter.verifyStoreVisit(data.id, content);
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAG_FOR_COMMENT && resultCode == Activity.RESULT_OK) {
            onOrderChanged();
        }
    }

    /**
     * 订单有变化, OrderFragment收到后重新加载列表
     */
    private void onOrderChanged() {
        // Posts a new OrderPlaceholder on the default bus; this fragment never reloads its own
        // list.
        EventBus.getDefault().post(new OrderPlaceholder());
    }

    @Override
    public void setPresenter(OrderManageContract.OrderManagePresenter presenter) {
    }

    @Override
    public void showConfirmResult(OrderConfirmResult result) {
    }

    @Override
    public void showPayInfo(Map<String, String> payResult) {
        // A payment reply without an orderId is ignored. Otherwise the change is announced before
        // the confirmation screen for that order opens.
        if (payResult != null && !TextUtils.isEmpty(payResult.get("orderId"))) {
            onOrderChanged();
            toActivity(OrderConfirmActivity.newIntent(context, payResult.get("orderId")));
        }
    }

    @Override
    public void onCancelApplied() {
        // Every successful order action below funnels into the same change event, so refreshing
        // depends entirely on whoever receives that event.
        onOrderChanged();
    }

    @Override
    public void onOrderCanceled() {
        onOrderChanged();
    }

    @Override
    public void onLoanEnsured() {
        onOrderChanged();
    }

    @Override
    public void onStoreVerified() {
        onOrderChanged();
    }

    @Override
    public void onOrderDeleted() {
        onOrderChanged();
    }

    @Override
    public void onOrderCommented() {
        onOrderChanged();
    }
}
