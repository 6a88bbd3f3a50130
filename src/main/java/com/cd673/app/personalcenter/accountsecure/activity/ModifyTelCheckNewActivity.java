/*
 * Last step of changing the phone number. It sends an SMS code to the new number and submits the
 * number and code together to TelCheckNewPresenterImpl.changeTel, so the change is made in the
 * same request as the code check. On success it returns RESULT_OK to ModifyTelCheckOldActivity,
 * which then closes too.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.ResetPasswordContract;
import com.cd673.app.personalcenter.accountsecure.presenter.TelCheckNewPresenterImpl;

import zuo.biao.library.util.ToastUtil;

public class ModifyTelCheckNewActivity extends BaseCheckTelActivity implements ResetPasswordContract.View {

    private ResetPasswordContract.Presenter presenter;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.title_modify_tel);
    }

    @Override
    protected void initPresenter() {
        presenter = new TelCheckNewPresenterImpl(this, this);
    }

    @Override
    protected void requestSmsCode(String phone) {
        presenter.sendCode(phone);
    }

    @Override
    protected void submitCode(String phone, String verifyCode) {
        presenter.changeTel(phone, verifyCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyTelCheckNewActivity.class.getSimpleName();
    }

    // ResetPasswordContract.View ---------------------------------------------------------------------------------------

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showShortToast(this, R.string.sms_code_send);
    }

    @Override
    public void onCheckSuccess() {
        // Request 1601 in ModifyTelCheckOldActivity waits for this RESULT_OK before finishing
        // itself.
        setResult(RESULT_OK);
        finish();
    }

}
