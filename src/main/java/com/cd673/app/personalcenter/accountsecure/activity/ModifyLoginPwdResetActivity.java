/*
 * Second step of the login-password change: collects the new password twice and gives it, with the
 * phone number verified in ModifyLoginPwdCheckActivity, to ResetPwdPresenterImpl.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.TelVerifyContract;
import com.cd673.app.personalcenter.accountsecure.presenter.ResetPwdPresenterImpl;

public class ModifyLoginPwdResetActivity extends BaseModifyPwdResetActivity implements TelVerifyContract.View {

    private TelVerifyContract.Presenter presenter;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_password_modify_title);
    }

    @Override
    protected void initPresenter() {
        // The number comes from the TEL_KEY extra that ModifyLoginPwdCheckActivity.onCheckSuccess
        // puts in. It is read only once, here, when the presenter is built.
        presenter = new ResetPwdPresenterImpl(this, this, getIntent().getStringExtra(ModifyLoginPwdCheckActivity.TEL_KEY));
    }

    @Override
    protected void submitPassword(String password, String rePassword) {
        presenter.resetPassword(password, rePassword);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyLoginPwdResetActivity.class.getSimpleName();
    }

    // TelVerifyContract.View ---------------------------------------------------------------------------------------------

    @Override
    public void setPresenter(TelVerifyContract.Presenter presenter) {
    }

    @Override
    public void onResetSuccess() {
        // RESULT_OK lets the check screen, which waits on request 1602, close as well.
        setResult(RESULT_OK);
        finish();
    }

}
