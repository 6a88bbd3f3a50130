/*
 * Shows every offer on one demand as a list, with a count. initView runs the base recycler setup,
 * then creates the presenter and calls loadOffers. showOffers passes the list to setList and
 * writes its size into the count view.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.adapter.DemandOfferAdapter;
import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.demand.contract.DemandDetailOfferContract;
import com.cd673.app.demand.presenter.DemandOfferDetailPresenter;

import java.util.List;

/**
 * 全部报价界面
 */

public class DemandOfferListActivity extends BaseRecyclerActivity<DemandDetailOffer, RecyclerView,
        DemandOfferAdapter.OfferViewHolder, DemandOfferAdapter> implements
        DemandDetailOfferContract.View {

    /**
     * 需求编号
     */
    private String demandNum;

    /**
     * Uses the same "demand_num" extra key that initData reads.
     */
    public static Intent newIntent(Context context, String demandNum) {
        Intent intent = new Intent(context, DemandOfferListActivity.class);
        intent.putExtra(DemandKeys.KEY_DEMAND_NUM, demandNum);
        return intent;
    }

    private TextView offerCountView;

    private DemandOfferDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_offer_list;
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
        offerCountView = findView(R.id.tv_num);
        recyclerView.setNestedScrollingEnabled(false);

        presenter = new DemandOfferDetailPresenter(this, this);
        presenter.loadOffers(demandNum);
    }

    @Override
    public void setList(final List<DemandDetailOffer> offers) {
        // Installs a provider that holds this offer list: getAdapter makes a fresh
        // DemandOfferAdapter with the same false flag the detail screen uses, and bindData sets
        // the list on the inherited adapter field.
        setAdapterProvider(new BaseRecyclerActivity.AdapterProvider() {

            @Override
            public RecyclerView.Adapter getAdapter() {
                return newAdapter();
            }

            public DemandOfferAdapter newAdapter() {
                return new DemandOfferAdapter(DemandOfferListActivity.this, false);
            }

            @Override
            public void bindData() {
                DemandOfferListActivity.this.adapter.setData(offers);
            }
        });
    }

    /**
     * Offer rows do nothing when tapped.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showOffers(List<DemandDetailOffer> offers) {
        setList(offers);

        // The count is the size of the returned list, not a separate total: a null list shows 0
        // and three offers show 3.
        if (offers == null) {
            offerCountView.setText("0");
        } else {
            offerCountView.setText(offers.size() + "");
        }
    }

    /**
     * The presenter is created in initView, so this setter is left empty.
     */
    @Override
    public void setPresenter(DemandDetailOfferContract.Presenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandOfferListActivity.class.getSimpleName();
    }
}
