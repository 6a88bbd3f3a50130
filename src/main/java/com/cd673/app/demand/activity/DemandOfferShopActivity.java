/*
 * Shows the shops quoted for one demand and hands the tapped shop back to the calling screen as an
 * activity result. The demand number comes in as an intent extra written by newIntent and is read
 * in initData. initView then builds the presenter and asks it to load shops for that number, so
 * initData has to run first. The presenter answers through showOfferShops, which writes the count
 * and installs an adapter provider via setList. Tapping a row puts that DemandOfferShopInfo under
 * GOODS_INFO_KEY, sets RESULT_OK and closes the page.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.adapter.DemandOfferShopAdapter;
import com.cd673.app.demand.bean.DemandOfferShopInfo;
import com.cd673.app.demand.contract.DemandOfferShopContract;
import com.cd673.app.demand.presenter.DemandOfferShopPresenter;

import java.util.List;

/**
 * 报价店铺
 */
public class DemandOfferShopActivity
        extends BaseRecyclerActivity<DemandOfferShopInfo, RecyclerView, DemandOfferShopAdapter.ShopViewHolder, DemandOfferShopAdapter>
        implements DemandOfferShopContract.View {

    /**
     * Extra key under which the chosen shop goes back to the caller. The object can travel in the
     * intent because DemandOfferShopInfo is Serializable.
     */
    public static final String GOODS_INFO_KEY = "goods_info";
    /**
     * Demand whose quoted shops are loaded. It stays null if the launching intent lacks the extra,
     * and is passed to the presenter unchanged.
     */
    private String demandNum;

    private DemandOfferShopContract.Presenter presenter;

    private TextView countView;

    /**
     * Builds the launch intent. Start it for a result to receive the picked shop under
     * GOODS_INFO_KEY.
     */
    public static Intent newIntent(Context context, String demandNum) {
        Intent intent = new Intent(context, DemandOfferShopActivity.class);
        intent.putExtra(DemandKeys.KEY_DEMAND_NUM, demandNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_offer_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            demandNum = getIntent().getStringExtra(DemandKeys.KEY_DEMAND_NUM);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up before loading starts, because showOfferShops writes the count into this view.
        countView = findView(R.id.tv_num);
        recyclerView.setNestedScrollingEnabled(false);
        // The presenter is created here and not through setPresenter, which does nothing in this
        // class.
        presenter = new DemandOfferShopPresenter(this, this);
        // Loading starts only after countView and the recycler view exist, since the callback
        // touches both.
        presenter.loadOfferShops(demandNum);
    }

    @Override
    public void setList(final List<DemandOfferShopInfo> data) {
        // Each call installs a new provider, and createAdapter builds a fresh adapter that
        // replaces the adapter field.
        setAdapterProvider(new BaseRecyclerActivity.AdapterProvider() {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return createAdapter();
            }

            public DemandOfferShopAdapter createAdapter() {
                adapter = new DemandOfferShopAdapter(DemandOfferShopActivity.this);
                adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        DemandOfferShopInfo info = adapter.getItem(position);
                        // getItem can yield null for a position. Only a non-null shop is returned
                        // and closes the page.
                        if (info != null) {
                            Intent intent = new Intent();
                            intent.putExtra(GOODS_INFO_KEY, info);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                return adapter;
            }

            @Override
            public void bindData() {
                // Binds the list captured from the setList call that created this provider.
                adapter.setData(data);
            }
        });
    }

    /**
     * Left empty: every shop arrives in the single load started in initView, so there are no
     * further pages.
     */
    @Override
    public void onLoadMore(int pageNumber) {

    }

    @Override
    public void showOfferShops(List<DemandOfferShopInfo> data) {
        // A null list leaves both the count and the list unchanged. An empty list shows "0" and an
        // empty adapter, and a list of 3 shops shows "3".
        if (data != null) {
            countView.setText(data.size() + "");
            setList(data);
        }
    }

    /**
     * Intentionally empty, since initView creates the presenter.
     */
    @Override
    public void setPresenter(DemandOfferShopContract.Presenter presenter) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandOfferShopActivity.class.getSimpleName();
    }
}
