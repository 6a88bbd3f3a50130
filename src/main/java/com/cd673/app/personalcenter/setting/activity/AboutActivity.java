/*
 * Shows the app version and handles taps on the about screen: the version row asks VersionUpdater
 * for an update check, and the two protocol rows open ProtocolActivity with the laws or the
 * service protocol type. initView makes this activity the click listener for those three views and
 * fills the version label from MyApplication, with a "v" prefix. The update callbacks later
 * replace that label with the server's version number and open the update dialog, or show a toast
 * when there is nothing newer.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.application.MyApplication;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.bean.ProtocolInfo;
import com.cd673.app.personalcenter.setting.bean.VersionInfo;
import com.cd673.app.util.VersionUpdater;

import zuo.biao.library.util.ToastUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText;
    private VersionInfo versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        findView(R.id.tv_service, this);
        findView(R.id.tv_laws, this);
        findView(R.id.ll_version, this);

        versionText = findView(R.id.tv_version);
        // For example, a version name of 1.2.0 shows as v1.2.0.
        versionText.setText("v" + MyApplication.getInstance().getVersionName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_version:
                VersionUpdater.checkUpdate(this, new VersionUpdater.UpdateListener() {
                    @Override
                    public void onUpdateAvailable(VersionInfo info) {
                        // Replaces the "v"-prefixed local version with the number from the check
                        // result plus a new-version note, before the dialog opens.
                        versionText.setText(info.num + "(有新版本)");
                        VersionUpdater.showUpdateDialog(AboutActivity.this, info);
                    }

                    @Override
                    public void onNoUpdate() {
                        ToastUtil.showShortToast(AboutActivity.this, R.string.common_upgrade_hasnot_version);
                    }
                });
                break;

            case R.id.tv_laws:
                toActivity(ProtocolActivity.newIntent(this, ProtocolInfo.PROTOCOL_TYPE_LAWS));
                break;

            case R.id.tv_service:
                toActivity(ProtocolActivity.newIntent(this, ProtocolInfo.PROTOCOL_TYPE_SERVICE));
                break;
        }
    }

    @Override
    protected String getPageName() {
        return AboutActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
