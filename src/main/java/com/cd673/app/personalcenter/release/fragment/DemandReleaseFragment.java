/*
 * Shows the user's released demands, where each row can be closed, deleted or opened to see its
 * offers. initView switches off pull-to-refresh and load-more, creates the presenter and starts
 * the first load. The presenter answers through showList, which hands the list to the base class
 * inside an adapter callback. Row actions come back from the adapter through DemandActionListener
 * and are forwarded to the presenter. After a close or delete succeeds, the whole list is fetched
 * again rather than changed in place.
 */
package com.cd673.app.personalcenter.release.fragment;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cd673.app.base.BaseListFragment;
import com.cd673.app.personalcenter.release.activity.ReleaseOfferActivity;
import com.cd673.app.personalcenter.release.adapter.DemandReleaseAdapter;
import com.cd673.app.personalcenter.release.bean.ReleaseDemandBean;
import com.cd673.app.personalcenter.release.contract.ReleaseDemandContract;
import com.cd673.app.personalcenter.release.presenter.DemandPresenterImpl;

import java.util.List;

/**
 * 我的发布需求：关闭、删除后重新加载列表，查看报价进入报价列表
 */
public class DemandReleaseFragment extends BaseListFragment<ReleaseDemandBean, ListView, DemandReleaseAdapter>
        implements ReleaseDemandContract.ReleaseDemandView, DemandReleaseAdapter.DemandActionListener {

    /**
     * Created in initView rather than received through setPresenter, so it stays null until
     * initView has run and every action method relies on that call having happened.
     */
    private ReleaseDemandContract.ReleaseDemandPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        presenter = new DemandPresenterImpl(context, this);
        presenter.loadDemands();
    }

    @Override
    public void setData(final List<ReleaseDemandBean> list) {
        // createListAdapter builds the adapter and registers this fragment as its row listener.
        // refreshAdapter passes it the list captured from this call. When each one runs is decided
        // by BaseListFragment.
        setData(new zuo.biao.library.a.AdapterCallBack() {
            @Override
            public BaseAdapter createListAdapter() {
                adapter = new DemandReleaseAdapter(context);
                adapter.setListener(DemandReleaseFragment.this);
                return adapter;
            }

            @Override
            public void refreshAdapter() {
                adapter.setData(list);
            }
        });
    }

    @Override
    public void showList(List<ReleaseDemandBean> list) {
        setData(list);
    }

    @Override
    public void onDemandClosed() {
        // A successful close triggers a full reload from the presenter, so the rows shown always
        // match what the server last returned.
        presenter.loadDemands();
    }

    @Override
    public void onDemandDeleted() {
        presenter.loadDemands();
    }

    @Override
    public void onDelete(ReleaseDemandBean demand) {
        presenter.deleteDemand(demand);
    }

    @Override
    public void onViewOffer(ReleaseDemandBean demand) {
        // The offer screen is opened with the demand's demand_num only, not with the whole bean.
        toActivity(ReleaseOfferActivity.newIntent(context, demand.demand_num));
    }

    @Override
    public void onClose(ReleaseDemandBean demand) {
        presenter.closeDemand(demand);
    }

    @Override
    public void setPresenter(ReleaseDemandContract.ReleaseDemandPresenter presenter) {

    }

    @Override
    protected String getPageName() {
        return DemandReleaseFragment.class.getSimpleName();
    }
}
