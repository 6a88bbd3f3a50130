/*
 * Lists the offers received for one demand and lets the owner accept, refuse or delete each one.
 * initView creates an OfferPresenterImpl and loads the offers for the demand number taken from the
 * intent, and showOffers installs a fresh adapter for each result. The adapter reports row actions
 * back through OfferActionListener, those actions go to the presenter, and every successful action
 * reloads the whole list.
 */
package com.cd673.app.personalcenter.release.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.demand.adapter.DemandOfferAdapter;
import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.personalcenter.release.contract.DemandOfferContract;
import com.cd673.app.personalcenter.release.presenter.OfferPresenterImpl;
import com.cd673.app.view.InputDialog;

import java.util.List;

/**
 * 我的需求收到的报价：采纳、拒绝、删除后重新加载列表
 */
public class ReleaseOfferActivity extends BaseRecyclerActivity<DemandDetailOffer, RecyclerView, DemandOfferAdapter.OfferViewHolder, DemandOfferAdapter>
        implements DemandOfferContract.DemandOfferView, DemandOfferAdapter.OfferActionListener {

    public static final String KEY_DEMAND_NUM = "key_demand_num";

    private DemandOfferContract.DemandOfferPresenter presenter;
    /**
     * Read from the intent in initData and reused for the first load and for every reload after an
     * action.
     */
    private String demandNum;

    public static Intent newIntent(Context context, String demandNum) {
        return new Intent(context, ReleaseOfferActivity.class).putExtra(KEY_DEMAND_NUM, demandNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_offer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra this is null, and that null is sent to loadOffers.
        demandNum = getIntent().getStringExtra(KEY_DEMAND_NUM);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter is built here, after super.initView, and stored only in this field;
        // setPresenter below ignores its argument.
        presenter = new OfferPresenterImpl(this, this);
        presenter.loadOffers(demandNum);
    }

    @Override
    public void showOffers(final List<DemandDetailOffer> offers) {
        setAdapterProvider(new AdapterProvider() {
            @Override
            public RecyclerView.Adapter getAdapter() {
                // Each new adapter is built with the true flag and this activity as its action
                // listener, so row actions come back to onAccept, onReject and onDelete.
                DemandOfferAdapter offerAdapter = new DemandOfferAdapter(ReleaseOfferActivity.this, true);
                offerAdapter.setOfferActionListener(ReleaseOfferActivity.this);
                return offerAdapter;
            }

            @Override
            public void bindData() {
                adapter.setData(offers);
            }
        });
    }

    @Override
    public void onAccept(DemandDetailOffer offer) {
        // Accepting goes straight to the presenter with no prompt, unlike refusing and deleting.
        presenter.acceptOffer(offer.id);
    }

    @Override
    public void onReject(final DemandDetailOffer offer) {
        new InputDialog(this, "请输入拒绝原因", "", true, 0, new InputDialog.Callback() {
            @Override
            public void onInputResult(int target, boolean confirm, String content) {
                // Only a confirmed dialog sends the request, with whatever text was entered as the
                // reason; cancelling does nothing.
                if (confirm) {
                    presenter.refuseOffer(offer.id, content);
                }
            }
        }).show();
    }

    @Override
    public void onDelete(final DemandDetailOffer offer) {
        new InputDialog(this, "请输入删除理由", "", true, 0, new InputDialog.Callback() {
            @Override
            public void onInputResult(int target, boolean confirm, String content) {
                if (confirm) {
                    presenter.deleteOffer(offer.id, content);
                }
            }
        }).show();
    }

    @Override
    public void onOfferAccepted() {
        presenter.loadOffers(demandNum);
    }

    @Override
    public void onOfferRefused() {
        presenter.loadOffers(demandNum);
    }

    @Override
    public void onOfferDeleted() {
        presenter.loadOffers(demandNum);
    }

    @Override
    public void setPresenter(DemandOfferContract.DemandOfferPresenter presenter) {

    }

    @Override
    protected String getPageName() {
        return ReleaseOfferActivity.class.getSimpleName();
    }
}
