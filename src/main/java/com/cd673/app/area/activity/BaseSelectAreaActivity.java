/*
 * Base screen for picking one area level from a list: initView looks up the ListView, installs the
 * adapter from createAdapter, fills it with getDataList and routes item clicks to onAreaItemClick.
 * Subclasses fill the shared province, city and district fields as the user drills down, then hand
 * them back as activity results.
 */
package com.cd673.app.area.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 地区选择基类
 */

public abstract class BaseSelectAreaActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    protected ListView listView;
    protected BaseListAdapter adapter;

    /**
     * Selection state shared with subclasses; each level fills the fields it knows and passes them
     * on through Intent extras.
     */
    protected Province province;
    protected City city;
    protected District district;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        listView = findView(R.id.lv);
        // Subclasses' getDataList read the province or city set in initData, so initData has to
        // run first or the list is given null.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        adapter.setData(getDataList());

        listView.setOnItemClickListener(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        // Uses the base class name, so every subclass reports the same page name.
        return BaseSelectAreaActivity.class.getSimpleName();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onAreaItemClick(parent, view, position, id);
    }


    protected abstract BaseListAdapter createAdapter();

    protected abstract List<T> getDataList();

    protected abstract void onAreaItemClick(AdapterView<?> parent, View view, int position, long id);



}
