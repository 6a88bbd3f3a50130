/*
 * Shows the user's released goods, where each row can be taken off the shelf, put forward for a
 * special price, republished or deleted. initView switches off refresh and load-more, creates
 * ShopReleasePresenterImpl and loads the list. The presenter delivers it through showList into an
 * adapter callback. Row actions reach this fragment through ShopActionListener and go to the
 * presenter. After a hide, delete or special-price request succeeds, the full list is loaded
 * again.
 */
package com.cd673.app.personalcenter.release.fragment;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cd673.app.base.BaseListFragment;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.personalcenter.release.adapter.ShopReleaseAdapter;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;
import com.cd673.app.personalcenter.release.contract.ReleaseShopContract;
import com.cd673.app.personalcenter.release.presenter.ShopReleasePresenterImpl;

import java.util.List;

/**
 * 我的发布商品：下架、申请特价、删除后重新加载列表
 */
public class ShopReleaseFragment extends BaseListFragment<ReleaseShopBean, ListView, ShopReleaseAdapter>
        implements ReleaseShopContract.ReleaseShopView, ShopReleaseAdapter.ShopActionListener {

    /**
     * Set in initView and used by every row action, so those actions depend on initView having run
     * first.
     */
    private ReleaseShopContract.ReleaseShopPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        presenter = new ShopReleasePresenterImpl(context, this);
        presenter.loadShops();
    }

    @Override
    public void setData(final List<ReleaseShopBean> list) {
        // The adapter is built with this fragment as its action listener. refreshAdapter pushes
        // the list captured from this call into it. BaseListFragment decides when each method is
        // called.
        setData(new zuo.biao.library.a.AdapterCallBack() {
            @Override
            public BaseAdapter createListAdapter() {
                adapter = new ShopReleaseAdapter(context);
                adapter.setListener(ShopReleaseFragment.this);
                return adapter;
            }

            @Override
            public void refreshAdapter() {
                adapter.setData(list);
            }
        });
    }

    @Override
    public void showList(List<ReleaseShopBean> list) {
        setData(list);
    }

    @Override
    public void onShopHidden() {
        // The full list is reloaded rather than one row being updated, so a hidden item shows the
        // state the server now reports.
        presenter.loadShops();
    }

    @Override
    public void onShopDeleted() {
        presenter.loadShops();
    }

    @Override
    public void onSpecialPriceApplied() {
        presenter.loadShops();
    }

    @Override
    public void onApplySpecial(ReleaseShopBean shop) {
        presenter.applySpecialPrice(shop);
    }

    @Override
    public void onRepublish(ReleaseShopBean shop) {
        // Republishing does not go through the presenter. It opens the goods publish page through
        // SettingsStore instead.
        SettingsStore.getInstance(context).openGoodsPublishPage();
    }

    @Override
    public void onOffShelf(ReleaseShopBean shop) {
        presenter.hideShop(shop);
    }

    @Override
    public void onViewOrder(ReleaseShopBean shop) {

    }

    @Override
    public void onDelete(ReleaseShopBean shop) {
        presenter.deleteShop(shop);
    }

    @Override
    public void setPresenter(ReleaseShopContract.ReleaseShopPresenter presenter) {

    }

    @Override
    protected String getPageName() {
        return ShopReleaseFragment.class.getSimpleName();
    }
}
