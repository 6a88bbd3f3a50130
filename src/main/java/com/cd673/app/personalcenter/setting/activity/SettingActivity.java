/*
 * Settings menu that opens the personal info, security, account, address, authentication, general,
 * help, feedback and about screens, and handles logout. On creation it loads the user's info to
 * show the authentication label and the quit entry. After a logout it opens login under 1001 and
 * remembers whether the user signed in again. Leaving then returns RESULT_OK with that answer as
 * "key_edit_type", while leaving without a logout sets no result.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.LoginCache;
import com.cd673.app.personalcenter.accountsecure.activity.AccountSecureActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import com.cd673.app.personalcenter.setting.contract.SettingContract;
import com.cd673.app.personalcenter.setting.presenter.SettingPresenter;
import com.cd673.app.view.TitleWithBackView;

/**
 * 个人设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingContract.SettingView {

    /**
     * Disabled from initView until showUserInfo sees AuthenType.NOT; onLoggedOut clears its text.
     */
    private TextView authenticationView;
    private TextView quitView;

    private SettingContract.SettingPresenter presenter;

    /**
     * Set once onLoggedOut runs. From then on, both the title back button and the system back
     * return RESULT_OK carrying infoEditedFlag.
     */
    private boolean loggedOutFlag;
    /**
     * True only when login under 1001 came back RESULT_OK; any other result resets it to false. It
     * is sent back to the caller after a logout.
     */
    private boolean infoEditedFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        TitleWithBackView titleView = findView(R.id.title);
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedOutFlag) {
                    Intent intent = new Intent();
                    intent.putExtra("key_edit_type", infoEditedFlag);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Without a logout the screen just finishes, so the caller gets Android's
                    // default RESULT_CANCELED.
                    finish();
                }
            }
        });
        
        findView(R.id.tv_personal_info, this);
        findView(R.id.tv_account_security, this);
        authenticationView = findView(R.id.tv_authentication, this);
        findView(R.id.tv_account_management, this);
        findView(R.id.tv_address_management, this);
        findView(R.id.tv_common, this);
        findView(R.id.tv_help, this);
        findView(R.id.tv_proposal, this);
        findView(R.id.tv_us, this);
        quitView = findView(R.id.tv_quit, this);
        authenticationView.setEnabled(false);

        presenter = new SettingPresenter(this, this);
        // Info is loaded right away so that the quit entry and the authentication label match the
        // current account.
        presenter.loadUserInfo();
    }

    @Override
    public void setPresenter(SettingContract.SettingPresenter presenter) {

    }

    @Override
    public void showUserInfo(PersonalInfo data) {
        if (data != null) {
            // The quit entry is shown only once non-null user data arrives; a null result leaves
            // the views as they are.
            quitView.setVisibility(View.VISIBLE);
            PersonalInfo.AuthenType authenType = PersonalInfo.AuthenType.valueOfType(data.getAttType());
            authenticationView.setText(authenType.description);
            if (authenType == PersonalInfo.AuthenType.NOT) {
                authenticationView.setEnabled(true);
            } else {
                authenticationView.setEnabled(false);
            }
        }
    }

    @Override
    public void onLoggedOut() {
        // Logout order: the cache (account and stored token) is cleared, the quit entry is hidden and the label is cleared.
        // The flag is set before login opens, so leaving later reports the logout.
        LoginCache.getInstance(this).clearLoginInfo();
        LoginCache.getInstance(this).clearOriginalJson();
        quitView.setVisibility(View.GONE);
        authenticationView.setText("");
        loggedOutFlag = true;
        // Login opens for a result under 1001, which is handled in onActivityResult.
        toActivity(LoginActivity.newIntent(this), 1001);
    }

    @Override
    protected String getPageName() {
        return SettingActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_management:
                toActivity(new Intent(this, AccountManagementActivity.class));
                break;
            case R.id.tv_account_security:
                toActivity(new Intent(this, AccountSecureActivity.class));
                break;
            case R.id.tv_address_management:
                toActivity(new Intent(this, AddressManagementActivity.class));
                break;
            case R.id.tv_authentication:
                toActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.tv_common:
                toActivity(new Intent(this, CommonSettingActivity.class));
                break;
            case R.id.tv_help:
                toActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.tv_personal_info:
                toActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.tv_proposal:
                toActivity(new Intent(this, ProposalActivity.class));
                break;
            case R.id.tv_quit:
                // Logout goes through the presenter; the local cleanup happens when it calls
                // onLoggedOut.
                presenter.logout();
                break;
            case R.id.tv_us:
                toActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked per request here, so a cancelled login also reaches this case
        // and takes the else branch.
        switch (requestCode) {
            // 退出后重新登录
            case 1001:
                if (resultCode == RESULT_OK) {
                    // A new login marks the info as changed and reloads, so the quit entry and the
                    // authentication label come back.
                    infoEditedFlag = true;
                    presenter.loadUserInfo();
                } else {
                    infoEditedFlag = false;
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Example: after a logout, backing out of login leaves infoEditedFlag false, so the caller
        // gets RESULT_OK with key_edit_type false; logging in again sends true instead.
        if (loggedOutFlag) {
            Intent intent = new Intent();
            intent.putExtra("key_edit_type", infoEditedFlag);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
