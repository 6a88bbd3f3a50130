/*
 * Builds the help centre screen. It has a notice line that opens the notice list, one row per
 * HelpCategory constant that opens HelpListActivity for that category's type, and a video section
 * filled in from the server. The category rows are fixed and built in initView. The notice title
 * and the videos arrive later through showHelpIndex after loadHelpIndex. Every row is created by
 * addRow from the item_help layout.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.bean.HelpCategory;
import com.cd673.app.personalcenter.setting.bean.HelpIndexResult;
import com.cd673.app.personalcenter.setting.contract.HelpIndexContract;
import com.cd673.app.personalcenter.setting.presenter.HelpIndexPresenter;
import com.cd673.app.view.WebViewActivity;

import java.util.Map;

/**
 * 帮助中心：最新通知、帮助分类、视频教程
 */
public class HelpActivity extends BaseActivity implements HelpIndexContract.HelpIndexView {

    private TextView noticeText;
    private LinearLayout videoContainer;

    private HelpIndexContract.HelpIndexPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        noticeText = findView(R.id.tv_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(new Intent(HelpActivity.this, NoticeListActivity.class));
            }
        });
        videoContainer = findView(R.id.ll_video);

        // 分类：每一项打开该分类的问题列表
        LinearLayout categoryContainer = findView(R.id.ll_category);
        // Rows follow the declaration order of HelpCategory, because values() returns the
        // constants in that order.
        for (final HelpCategory category : HelpCategory.values()) {
            addRow(categoryContainer, category.description, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final category, so a row always opens the
                    // list for the type it was built with.
                    toActivity(HelpListActivity.newIntent(HelpActivity.this, category.type));
                }
            });
        }

        presenter = new HelpIndexPresenter(this, this);
        presenter.loadHelpIndex();
    }

    /**
     * The row is inflated with container as parent but not attached, so it takes the container's
     * layout params and is then added explicitly. The root of item_help must be a TextView, or the
     * cast fails.
     */
    private void addRow(ViewGroup container, String text, View.OnClickListener listener) {
        TextView row = (TextView) inflater.inflate(R.layout.item_help, container, false);
        row.setText(text);
        row.setOnClickListener(listener);
        container.addView(row);
    }

    @Override
    public void setPresenter(HelpIndexContract.HelpIndexPresenter presenter) {

    }

    @Override
    public void showHelpIndex(HelpIndexResult result) {
        // A null result changes nothing, so the layout's notice text and any earlier video rows
        // stay as they are.
        if (result == null) {
            return;
        }
        // The notice line is updated only when the title is non-empty, so a blank title keeps
        // whatever the layout already shows.
        if (result.notice != null && !TextUtils.isEmpty(result.notice.title)) {
            noticeText.setText(result.notice.title);
        }
        // The container is cleared first so that repeated results replace the video rows instead
        // of adding duplicates.
        videoContainer.removeAllViews();
        if (result.videos != null) {
            // 视频：标题 -> 地址
            for (final Map.Entry<String, String> video : result.videos.entrySet()) {
                // Rows appear in the iteration order of the videos map.
                addRow(videoContainer, video.getKey(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map key serves as both the row text and the web page title. The
                        // value is passed as the address to load.
                        toActivity(WebViewActivity.newIntent(HelpActivity.this, video.getKey(), video.getValue()));
                    }
                });
            }
        }
    }

    @Override
    protected String getPageName() {
        return HelpActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
