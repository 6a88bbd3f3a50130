/*
 * Sets a new six-digit pay password, either as a first-time set or as the final reset step reached
 * from ModifyPayPwdCheckTelActivity. The isReset extra, which is false when absent, chooses the
 * title and whether a success toast is shown. The two entries go to PaySetResetPresenterImpl, and
 * onPasswordSaved closes the screen with RESULT_OK.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.PayPasswordContract;
import com.cd673.app.personalcenter.accountsecure.presenter.PaySetResetPresenterImpl;

import zuo.biao.library.util.ToastUtil;

public class ModifyPayPwdSetResetActivity extends BaseModifyPwdResetActivity implements PayPasswordContract.View {

    private static final String RESET_KEY = "key_is_reset";

    private PayPasswordContract.Presenter presenter;
    /**
     * getTitleText and onPasswordSaved both read this flag, so it has to be loaded from the intent
     * before either of them runs.
     */
    private boolean isReset;

    public static Intent createIntent(final Context context, boolean isReset) {
        Intent intent = new Intent(context, ModifyPayPwdSetResetActivity.class);
        intent.putExtra(RESET_KEY, isReset);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            isReset = getIntent().getBooleanExtra(RESET_KEY, false);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Set after super.initView, so this six-digit numeric prompt is the hint that stays on
        // both password fields.
        newPwdEdit.setHint("6位数字新密码");
        reNewPwdEdit.setHint("6位数字新密码");
    }

    @Override
    protected String getTitleText() {
        return !isReset ? getResources().getString(R.string.pay_password_set_title) : getResources().getString(R.string.pay_password_modify_title);
    }

    @Override
    protected void initPresenter() {
        presenter = new PaySetResetPresenterImpl(this, this);
    }

    @Override
    protected void submitPassword(String password, String rePassword) {
        presenter.resetPayPassword(password, rePassword);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyPayPwdSetResetActivity.class.getSimpleName();
    }

    // PayPasswordContract.View ---------------------------------------------------------------------------------------------

    @Override
    public void setPresenter(PayPasswordContract.Presenter presenter) {
    }

    @Override
    public void onPasswordSaved() {
        // In reset mode the toast is left to ModifyPayPwdActivity, which shows the modify-success
        // message when the chain returns to it.
        if (!isReset) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.pay_password_set_success));
        }
        setResult(RESULT_OK);
        finish();
    }

}
