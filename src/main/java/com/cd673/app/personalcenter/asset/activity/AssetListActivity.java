/*
 * Lists the user's asset flow entries and lets the user narrow them by direction. initView wires
 * the title button, row taps and the presenter, then asks it to load; showAssetDetail keeps the
 * whole result and shows its flow list. The title button opens a bottom menu under request 1901,
 * and the chosen item id picks a type filter that rebuilds the list from the kept result. Tapping
 * a row opens AssetDetailActivity for that entry.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseListActivity;
import com.cd673.app.common.view.LabelSelectPopup;
import com.cd673.app.personalcenter.asset.adapter.AssetDetailAdapter;
import com.cd673.app.personalcenter.asset.bean.AssetDetailInfo;
import com.cd673.app.personalcenter.asset.bean.AssetDetailResult;
import com.cd673.app.personalcenter.asset.contract.AssetDetailContract;
import com.cd673.app.personalcenter.asset.presenter.AssetDetailPresenterImpl;
import com.cd673.app.view.BottomMenuWindow;
import com.cd673.app.view.TitleWithBackView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.a.AdapterCallBack;

public class AssetListActivity extends BaseListActivity<AssetDetailInfo, ListView, AssetDetailAdapter>
        implements AssetDetailContract.View {

    private AssetDetailContract.Presenter presenter;
    private LabelSelectPopup dialog;
    /**
     * Last full result from the presenter; filters always start from its flow list, so picking one
     * filter after another never narrows an already filtered list.
     */
    private AssetDetailResult detailResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        ((TitleWithBackView) findView(R.id.title)).setOnRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The menu offers AssetDetailInfo.FILTER_ITEMS; the picked id comes back in
                // onActivityResult under request 1901.
                toActivity(BottomMenuWindow.createIntent(AssetListActivity.this, AssetDetailInfo.FILTER_ITEMS), 1901);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry comes from the adapter, so after filtering the position maps into the
                // filtered list.
                AssetDetailInfo info = adapter.getItem(position);
                toActivity(AssetDetailActivity.newIntent(AssetListActivity.this, info));
            }
        });
        presenter = new AssetDetailPresenterImpl(this, this);
        presenter.loadAssetDetail();
    }

    @Override
    public void setList(final List<AssetDetailInfo> details) {
        setLoader(new AdapterCallBack() {
            @Override
            public BaseAdapter createListAdapter() {
                return createAdapter();
            }

            public AssetDetailAdapter createAdapter() {
                return new AssetDetailAdapter(AssetListActivity.this);
            }

            @Override
            public void refreshAdapter() {
                adapter.setData(details);
            }
        });
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void showAssetDetail(AssetDetailResult result) {
        // A null result leaves both the kept result and the shown list unchanged.
        if (result != null) {
            detailResult = result;
            setList(detailResult.flow);
        }
    }

    @Override
    public void setPresenter(AssetDetailContract.Presenter presenter) {

    }

    @Override
    protected String getPageName() {
        return AssetListActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1901:
                    handleFilterResult(data);
                    break;
            }
        }
    }

    private void handleFilterResult(Intent data) {
        if (data != null) {
            // A missing id reads as 0; any id matching neither filter constant leaves the list as
            // it is.
            int id = data.getIntExtra(BottomMenuWindow.RESULT_ITEM_ID, 0);
            switch (id) {
                case AssetDetailInfo.FILTER_TYPE_IN:
                    filterByType(AssetDetailInfo.TYPE_IN);
                    break;
                case AssetDetailInfo.FILTER_TYPE_OUT:
                    filterByType(AssetDetailInfo.TYPE_OUT);
                    break;
            }
        }
    }

    private void filterByType(String type) {
        // Without loaded data there is nothing to filter and the current list stays.
        if (detailResult == null || detailResult.flow == null || detailResult.flow.isEmpty()) return;
        List<AssetDetailInfo> details = new ArrayList<>();
        for (AssetDetailInfo info : detailResult.flow) {
            // TextUtils.equals is null-safe, so entries with no type never match; for example five
            // entries of which two have type TYPE_IN give a two-row list for the in filter.
            if (TextUtils.equals(type, info.type)) {
                details.add(info);
            }
        }
        setList(details);
    }

}
