/*
 * Shows one help question. initData reads the help id from the intent, initView binds the title
 * and content views and asks HelpDetailPresenter for the details, and showHelpDetails fills both
 * views from the first element of the returned list. Any further elements are ignored.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.SettingKeys;
import com.cd673.app.personalcenter.setting.bean.HelpInfoDetail;
import com.cd673.app.personalcenter.setting.contract.HelpDetailContract;
import com.cd673.app.personalcenter.setting.presenter.HelpDetailPresenter;

import java.util.List;

/**
 * 帮助问题详情
 */
public class HelpDetailActivity extends BaseActivity implements HelpDetailContract.HelpDetailView {

    /**
     * Comes from the intent extra and may be null if the extra is missing. It is passed to the
     * presenter unchanged.
     */
    private String helpId;
    private TextView titleText;
    private TextView contentText;

    private HelpDetailContract.HelpDetailPresenter presenter;

    public static Intent newIntent(Context context, String helpId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra(SettingKeys.HELP_ID_KEY, helpId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        helpId = getIntent().getStringExtra(SettingKeys.HELP_ID_KEY);
    }

    @Override
    public void initView() {
        titleText = findView(R.id.tv_title);
        contentText = findView(R.id.tv_content);

        presenter = new HelpDetailPresenter(this, this);
        // The views must be bound before this call, because the result is written into titleText
        // and contentText.
        presenter.loadHelpDetails(helpId);
    }

    @Override
    public void setPresenter(HelpDetailContract.HelpDetailPresenter presenter) {

    }

    @Override
    public void showHelpDetails(List<HelpInfoDetail> details) {
        // A null or empty list leaves the title and content as the layout defines them.
        if (details != null && !details.isEmpty()) {
            titleText.setText(details.get(0).title);
            // The body is parsed as HTML. A null text becomes an empty string instead of being
            // passed to Html.fromHtml.
            contentText.setText(details.get(0).text == null ? "" : Html.fromHtml(details.get(0).text));
        }
    }

    @Override
    protected String getPageName() {
        return HelpDetailActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
