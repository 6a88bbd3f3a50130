/*
 * Hosts the order list screen: a tab strip over a pager of five OrderListFragment pages, all fed
 * from a single load, and a title button that toggles between buyer and seller orders. initView
 * builds the pages and an OrderListRequest, loads orders for the current type and starts a
 * one-minute timer. Results arrive in showOrderListInfo or showOrderListResult, which sort the
 * orders by status and give each page its list. The timer counts down each order in orderList and
 * redraws every page. An OrderPlaceholder event on EventBus triggers a fresh load.
 */
package com.cd673.app.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.order.bean.OrderInfo;
import com.cd673.app.order.bean.OrderListInfo;
import com.cd673.app.order.bean.OrderListResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderListContract;
import com.cd673.app.order.placeholder.OrderPlaceholder;
import com.cd673.app.order.request.OrderListRequest;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.b.TimeRefresher;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment implements OrderListContract.OrderListView {

    private TextView titleText;
    private TextView switchText;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * The five pages are kept in the order they are added to the adapter, and the tab titles from
     * R.array.order_list are matched to them by position.
     */
    private OrderListFragment listFragment;
    private OrderListFragment waitingFragment;
    private OrderListFragment passFragment;
    private OrderListFragment finishFragment;
    private OrderListFragment cancelFragment;

    /**
     * The full list from the last load. The timer counts down only the orders held here, then
     * refreshes all five pages.
     */
    private List<OrderInfo> orderList;

    private OrderListContract.OrderListPresenter presenter;

    /**
     * Starts as BUYER and is flipped only by the title-bar switch.
     */
    private OrderType orderType = OrderType.BUYER;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        titleText = findView(R.id.tv_title);
        switchText = findView(R.id.tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title names the type being shown, and the button names the one it switches
                // to.
                switch (orderType) {
                    case BUYER:
                        orderType = OrderType.SELLER;
                        titleText.setText("卖家订单");
                        switchText.setText("买家订单");
                        break;
                    case SELLER:
                        orderType = OrderType.BUYER;
                        titleText.setText("买家订单");
                        switchText.setText("卖家订单");
                        break;
                }
                // The five list fragments take the new type, so their rows show its buttons.
                for (OrderListFragment fragment : new OrderListFragment[]{listFragment, waitingFragment, passFragment, finishFragment, cancelFragment}) {
                    fragment.setOrderType(orderType);
                }
                loadOrders();
            }
        });

        tabStrip = findView(R.id.pager_tabs);

        viewPager = findView(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<Fragment>();
        listFragment = OrderListFragment.newInstance(orderType);
        fragments.add(listFragment);
        waitingFragment = OrderListFragment.newInstance(orderType);
        fragments.add(waitingFragment);
        passFragment = OrderListFragment.newInstance(orderType);
        fragments.add(passFragment);
        finishFragment = OrderListFragment.newInstance(orderType);
        fragments.add(finishFragment);
        cancelFragment = OrderListFragment.newInstance(orderType);
        fragments.add(cancelFragment);
        // Child fragments go through getChildFragmentManager, so their lifecycle follows this
        // fragment.
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.order_list));

        // With five pages, a limit of 5 keeps every page alive, so showOrderList and refreshList
        // reach pages that are off screen.
        viewPager.setOffscreenPageLimit(5);

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        presenter = new OrderListRequest(context, this);
        // The first load goes out before the timer starts.
        loadOrders();
        startCountDownTimer();
    }

    private void loadOrders() {
        presenter.loadOrders(orderType);
    }

    private void startCountDownTimer() {
        // The period of 60,000 ms matches refreshTimeCountDown(60 * 1000L). Each onTimerRefresh() takes one
        // minute off every order and redraws all five lists. The registration is removed in
        // onDestroy.
        TimeRefresher.getInstance().addTimeRefreshListener(countDownTag, 60 * 1000L, new TimeRefresher.OnTimeRefreshListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerRefresh() {
                if(orderList != null) {
                    for (OrderInfo orderInfo : orderList) {
                        orderInfo.refreshTimeCountDown(60 * 1000L); // 1分钟刷新一次
                    }
                }
                if (listFragment != null) {
                    listFragment.refreshList();
                }
                if (waitingFragment != null) {
                    waitingFragment.refreshList();
                }
                if (passFragment != null) {
                    passFragment.refreshList();
                }
                if (finishFragment != null) {
                    finishFragment.refreshList();
                }
                if (cancelFragment != null) {
                    cancelFragment.refreshList();
                }
            }

            @Override
            public void onTimerStop() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregister in onDestroy, limits onOrderChanged to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with startCountDownTimer, so the timer stops refreshing lists that no longer
        // exist.
        TimeRefresher.getInstance().removeTimeRefreshListener(countDownTag);
    }

    @Override
    public void setPresenter(OrderListContract.OrderListPresenter presenter) {

    }

    @Override
    public void showOrderListInfo(OrderListInfo orderListInfo) {
        if (orderListInfo != null) {
            // The status lists are filled by classifyOrderByStatus, so it must run before they are
            // read below.
            orderListInfo.classifyOrderByStatus();

            orderList = orderListInfo.list;
            listFragment.showOrderList(orderList);
            waitingFragment.showOrderList(orderListInfo.waitingList);
            passFragment.showOrderList(orderListInfo.passList);
            finishFragment.showOrderList(orderListInfo.finishList);
            cancelFragment.showOrderList(orderListInfo.cancelList);
        }
    }

    @Override
    public void showOrderListResult(OrderListResult orderListResult) {
        // Does the same distribution as showOrderListInfo, but reads the list object nested in the
        // result. A null result or a null order leaves the pages unchanged.
        if (orderListResult != null && orderListResult.order != null) {
            orderListResult.order.classifyOrderByStatus();

            orderList = orderListResult.order.list;
            listFragment.showOrderList(orderList);
            waitingFragment.showOrderList(orderListResult.order.waitingList);
            passFragment.showOrderList(orderListResult.order.passList);
            finishFragment.showOrderList(orderListResult.order.finishList);
            cancelFragment.showOrderList(orderListResult.order.cancelList);
        }
    }

    /**
     * Delivered on the main thread, so loadOrders, and any list updates that follow, start from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChanged(OrderPlaceholder event) {
        loadOrders();
    }

    @Override
    protected String getPageName() {
        return OrderFragment.class.getSimpleName();
    }
}
