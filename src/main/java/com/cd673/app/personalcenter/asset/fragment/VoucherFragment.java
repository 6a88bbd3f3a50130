/*
 * Shows one category of the user's vouchers in a list. newInstance stores the type int in the
 * fragment arguments, initData reads it back, and initView styles the list, switches off refresh
 * and paging, and asks VoucherPresenterImpl to load vouchers for that type as a string. The
 * presenter answers through showVouchers, which shows an empty image for null or passes the list
 * to setData. setData then builds an adapter that carries the same type. Because voucherType feeds
 * both the load request and the adapter, it must be set before initView and setData run.
 */
package com.cd673.app.personalcenter.asset.fragment;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseListFragment;
import com.cd673.app.personalcenter.asset.adapter.VoucherItemFactory;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;
import com.cd673.app.personalcenter.asset.contract.VoucherContract;
import com.cd673.app.personalcenter.asset.presenter.VoucherPresenterImpl;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;

public class VoucherFragment extends BaseListFragment<UserVoucher, ListView, VoucherItemFactory> implements VoucherContract.View {

    private VoucherContract.Presenter presenter;
    public static final String KEY_TYPE = "key_type";
    /**
     * Used as-is when the fragment has no arguments bundle at all.
     */
    private int voucherType = UserVoucher.TYPE_ACTIVE;

    public static VoucherFragment newInstance(int type) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when KEY_TYPE is absent, so a bundle without that key sets
            // the type to 0 rather than keeping the TYPE_ACTIVE default.
            voucherType = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // A transparent divider with a height of 15 dp spaces the items apart without drawing a
        // line between them.
        listView.setDivider(getResources().getDrawable(R.drawable.transparent));
        listView.setDividerHeight(ScreenUtil.dip2px(context, 15.0F));

        // Refresh and load-more are both off, so the list comes from the single load below; this
        // is why onLoadMore has an empty body.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

        presenter = new VoucherPresenterImpl(context, this);
        // "" + voucherType turns the int into its decimal text, so type 2 is requested as "2".
        presenter.loadVouchers("" + voucherType);
    }

    @Override
    public void setData(final List list) {
        // The callback's createListAdapter builds the adapter into the inherited adapter field and
        // gives it the voucher type. refreshAdapter then pushes this list into whatever adapter
        // that field holds.
        setData(new zuo.biao.library.a.AdapterCallBack() {

            @Override
            public BaseAdapter createListAdapter() {
                return createAdapter();
            }

            public VoucherItemFactory createAdapter() {
                adapter = new VoucherItemFactory(context);
                adapter.setStatus(voucherType);
                return adapter;
            }

            @Override
            public void refreshAdapter() {
                adapter.setData(list);
            }

        });
    }

    @Override
    public void onLoadMore(int pageNum) {

    }

    @Override
    public void showVouchers(List<UserVoucher> list) {
        // Only null shows the empty image; an empty but non-null list still goes to setData and
        // produces an empty list.
        if (list == null) {
            showEmptyImage(R.drawable.bg_voucher_empty);
        } else {
            setData(list);
        }
    }

    @Override
    public void setPresenter(VoucherContract.Presenter presenter) {

    }

    @Override
    protected String getPageName() {
        return VoucherFragment.class.getSimpleName();
    }
}
