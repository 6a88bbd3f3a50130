/*
 * Login-password change screen built on BaseModifyPwdActivity. submit forwards the three passwords
 * to a LoginPwdPresenter, and onPasswordChanged shows a success toast and closes the screen. The
 * phone number from the launching intent is kept only to hand to the forgotten-password check
 * screen, which is started for a result. An OK result from that screen also ends here with the
 * same success toast.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.LoginPwdContract;
import com.cd673.app.personalcenter.accountsecure.presenter.LoginPwdPresenter;

import zuo.biao.library.util.ToastUtil;

/**
 * 变更登录密码类
 */

public class ModifyLoginPwdActivity extends BaseModifyPwdActivity implements LoginPwdContract.View {

    /**
     * Puts the phone under KEY_TEL, which initData reads back.
     */
    public static Intent newIntent(Context context, String tel) {
        Intent intent = new Intent(context, ModifyLoginPwdActivity.class);
        intent.putExtra(KEY_TEL, tel);
        return intent;
    }

    public static final String KEY_TEL = "key_tel";
    private static final int REQUEST_RESET_LOGIN_PWD = 1602;
    private String tel;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tel stays null when the intent lacks the extra. AccountSecureActivity passes an empty
        // string instead when it has no info.
        if (getIntent() != null) {
            tel = getIntent().getStringExtra(KEY_TEL);
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_password_modify_title);
    }

    @Override
    protected void onForgetClicked() {
        // Copies the intent built by the check screen's factory and starts it with request code
        // 1602, which onActivityResult matches.
        Intent intent = new Intent(ModifyLoginPwdCheckActivity.createIntent(this, tel));
        toActivity(intent, REQUEST_RESET_LOGIN_PWD);
    }

    @Override
    protected void initSubViews() {

        // Built here because the base class calls initSubViews at the end of initView, and submit
        // depends on this presenter.
        presenter = new LoginPwdPresenter(this, this);
    }

    private LoginPwdContract.Presenter presenter;

    @Override
    protected void submit(String oldPwd, String newPwd, String reNewPwd) {
        presenter.changeLoginPassword(oldPwd, newPwd, reNewPwd);
    }

    @Override
    public void onPasswordChanged() {
        ToastUtil.showShortToast(this, getResources().getString(R.string.login_password_modify_success));
        finish();
    }

    @Override
    public void setPresenter(LoginPwdContract.Presenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyLoginPwdActivity.class.getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_RESET_LOGIN_PWD:
                    ToastUtil.showShortToast(this, R.string.login_password_modify_success);
                    finish();
                    break;
            }
        }
    }

}
