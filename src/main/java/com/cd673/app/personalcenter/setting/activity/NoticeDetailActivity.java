/*
 * Shows one notice. The notice id comes from the intent and goes to NoticeDetailPresenter through
 * the ArticleListContract loadArticleList call. The returned list's first entry fills the title
 * and the HTML body. The screen reuses the help detail layout, so the views and the rendering
 * match HelpDetailActivity.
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
import com.cd673.app.personalcenter.setting.contract.ArticleListContract;
import com.cd673.app.personalcenter.setting.presenter.NoticeDetailPresenter;

import java.util.List;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends BaseActivity implements ArticleListContract.ArticleListView {

    private String noticeId;
    private TextView titleText;
    private TextView contentText;

    private ArticleListContract.ArticleListPresenter presenter;

    public static Intent newIntent(Context context, String noticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(SettingKeys.NOTICE_ID_KEY, noticeId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        // Shares the help detail layout, so the layout must keep the tv_title and tv_content ids
        // that initView looks up.
        return R.layout.activity_help_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        noticeId = getIntent().getStringExtra(SettingKeys.NOTICE_ID_KEY);
    }

    @Override
    public void initView() {
        titleText = findView(R.id.tv_title);
        contentText = findView(R.id.tv_content);

        presenter = new NoticeDetailPresenter(this, this);
        // The views are bound before loading, because showArticleList writes straight into them.
        presenter.loadArticleList(noticeId);
    }

    @Override
    public void setPresenter(ArticleListContract.ArticleListPresenter presenter) {

    }

    @Override
    public void showArticleList(List<HelpInfoDetail> details) {
        // A null or empty list leaves the layout defaults. Only index 0 is displayed.
        if (details != null && !details.isEmpty()) {
            titleText.setText(details.get(0).title);
            // A null text becomes an empty string. Any other text is rendered as HTML.
            contentText.setText(details.get(0).text == null ? "" : Html.fromHtml(details.get(0).text));
        }
    }

    @Override
    protected String getPageName() {
        return NoticeDetailActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
