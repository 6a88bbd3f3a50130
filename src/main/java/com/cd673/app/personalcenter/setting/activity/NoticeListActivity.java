/*
 * Shows all notices in a list. initView sets a fixed title, builds a BaseListAdapter whose rows
 * are NoticeListView items and asks NoticeListPresenter to load. The presenter delivers the list
 * through showNoticeList, which hands it straight to the adapter. Opening a notice is handled
 * inside NoticeListView, not here.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.view.BaseListAdapter;
import com.cd673.app.personalcenter.setting.bean.NoticeListInfo;
import com.cd673.app.personalcenter.setting.contract.NoticeListContract;
import com.cd673.app.personalcenter.setting.presenter.NoticeListPresenter;
import com.cd673.app.personalcenter.setting.view.NoticeListView;
import com.cd673.app.view.TitleWithBackView;

import java.util.List;

/**
 * 通知列表，点击一项打开通知详情（见NoticeListView）
 */
public class NoticeListActivity extends BaseActivity implements NoticeListContract.NoticeListView {

    /**
     * Created in initView before the load starts, so it already exists when showNoticeList is
     * called.
     */
    private BaseListAdapter<NoticeListInfo, NoticeListView> adapter;

    private NoticeListContract.NoticeListPresenter presenter;

    @Override
    public int getLayoutId() {
        // Reuses the help list layout, which must provide the title and lv ids used below.
        return R.layout.activity_help_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ((TitleWithBackView) findView(R.id.title)).setTitle("通知");
        ListView listView = findView(R.id.lv);
        // The anonymous subclass only supplies how a row holder is created. Everything else comes
        // from BaseListAdapter.
        adapter = new BaseListAdapter<NoticeListInfo, NoticeListView>(this) {
            @Override
            public NoticeListView onCreateHolder(int position, ViewGroup parent) {
                return new NoticeListView(activity, resources);
            }
        };
        listView.setAdapter(adapter);

        presenter = new NoticeListPresenter(this, this);
        presenter.loadNoticeList();
    }

    @Override
    public void setPresenter(NoticeListContract.NoticeListPresenter presenter) {

    }

    @Override
    public void showNoticeList(List<NoticeListInfo> noticeList) {
        // The list is passed on as received. Any handling of a null list is left to
        // BaseListAdapter.
        adapter.setData(noticeList);
    }

    @Override
    protected String getPageName() {
        return NoticeListActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
