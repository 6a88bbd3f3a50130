/*
 * Lists the questions in one help category. The category type arrives in the intent and sets the
 * title through HelpCategory. It is also sent to HelpListPresenter to load the questions.
 * showHelpList keeps the returned list in helpList and shows only the titles. A tap then uses the
 * same position in helpList to open HelpDetailActivity with that question's id.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.SettingKeys;
import com.cd673.app.personalcenter.setting.bean.HelpCategory;
import com.cd673.app.personalcenter.setting.bean.HelpInfoList;
import com.cd673.app.personalcenter.setting.contract.HelpListContract;
import com.cd673.app.personalcenter.setting.presenter.HelpListPresenter;
import com.cd673.app.view.TitleWithBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助分类下的问题列表
 */
public class HelpListActivity extends BaseActivity implements HelpListContract.HelpListView {

    /**
     * The raw type string from the intent. It is used both to look up the displayed title and as
     * the request parameter.
     */
    private String category;
    private ListView listView;
    /**
     * Keeps the same order as the titles given to the adapter, so a list position maps directly to
     * the entry that was tapped.
     */
    private List<HelpInfoList> helpList;

    private HelpListContract.HelpListPresenter presenter;

    public static Intent newIntent(Context context, String category) {
        Intent intent = new Intent(context, HelpListActivity.class);
        intent.putExtra(SettingKeys.HELP_CATE_KEY, category);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        category = getIntent().getStringExtra(SettingKeys.HELP_CATE_KEY);
    }

    @Override
    public void initView() {
        // An unknown or null type gives no HelpCategory, and the title then stays at its layout
        // default.
        HelpCategory helpCategory = HelpCategory.valueOfType(category);
        if (helpCategory != null) {
            ((TitleWithBackView) findView(R.id.title)).setTitle(helpCategory.description);
        }
        listView = findView(R.id.lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into helpList. This works because showHelpList
                // builds the titles from helpList in the same order.
                toActivity(HelpDetailActivity.newIntent(HelpListActivity.this, helpList.get(position).id));
            }
        });

        presenter = new HelpListPresenter(this, this);
        // 第一个参数作为type发送
        presenter.loadHelpList(category, null);
    }

    @Override
    public void setPresenter(HelpListContract.HelpListPresenter presenter) {

    }

    @Override
    public void showHelpList(List<HelpInfoList> infoList) {
        // A null result is replaced by an empty list, so the loop below and later lookups never
        // see null.
        helpList = infoList == null ? new ArrayList<HelpInfoList>() : infoList;
        List<String> titles = new ArrayList<>();
        for (HelpInfoList info : helpList) {
            titles.add(info.title);
        }
        // Each call installs a new adapter, which replaces the previous rows. ArrayAdapter with
        // only a layout id requires item_help to be a TextView.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_help, titles));
    }

    @Override
    protected String getPageName() {
        return HelpListActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
