/*
 * Verifies the account's phone number by SMS code as the first step of changing the login
 * password, then opens ModifyLoginPwdResetActivity. requestSmsCode and submitCode pass the entered
 * number and code to LoginPwdCheckPresenterImpl, which answers through onCodeSent and
 * onCheckSuccess. When the reset screen returns RESULT_OK for request 1602, this screen also
 * finishes with RESULT_OK, so the whole chain closes for its own caller.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.PasswordContract;
import com.cd673.app.personalcenter.accountsecure.presenter.LoginPwdCheckPresenterImpl;

import zuo.biao.library.util.ToastUtil;

public class ModifyLoginPwdCheckActivity extends BaseCheckTelActivity implements PasswordContract.View {
    /**
     * Extra key for the phone number. ModifyLoginPwdResetActivity reads the same key to get the
     * number passed on after a successful check.
     */
    public static final String TEL_KEY = "key_tel";

    private PasswordContract.Presenter presenter;

    private String tel;

    public static Intent createIntent(final Context context, String tel) {
        Intent intent = new Intent(context, ModifyLoginPwdCheckActivity.class);
        intent.putExtra(TEL_KEY, tel);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            tel = getIntent().getStringExtra(TEL_KEY);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // A passed-in number is shown and locked, so the code can only go to that number. With a
        // null or empty extra the field stays editable. This relies on tel having been read in
        // initData first.
        if (!TextUtils.isEmpty(tel)) {
            phoneEdit.setText(tel);
            phoneEdit.setEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPwdCheckPresenterImpl(this, this);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.password_modify_check_title);
    }

    @Override
    protected void requestSmsCode(String phone) {
        presenter.sendCode(phone);
    }

    @Override
    protected void submitCode(String phone, String verifyCode) {
        presenter.checkCode(phone, verifyCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyLoginPwdCheckActivity.class.getSimpleName();
    }

    // PasswordContract.View -----------------------------------------------------------------------------------

    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showShortToast(this, R.string.sms_code_send);
    }

    @Override
    public void onCheckSuccess() {
        // Passes the trimmed text of the field to the reset screen under TEL_KEY; when the field
        // was locked, that text is the prefilled number. Request code 1602 is matched in
        // onActivityResult.
        toActivity(new Intent(this, ModifyLoginPwdResetActivity.class).putExtra(TEL_KEY, phoneEdit.getText().toString().trim()), 1602);
    }

    // activity result -------------------------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The reset screen finished with RESULT_OK, so success is passed on and this step
                // closes too. Any other code or result is ignored and leaves this screen open.
                case 1602:

                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
