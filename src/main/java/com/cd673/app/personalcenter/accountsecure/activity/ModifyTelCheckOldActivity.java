/*
 * First step of changing the phone number. It proves control of the current number by SMS code
 * through TelCheckOldPresenterImpl, then opens ModifyTelCheckNewActivity for the new number. The
 * current number arrives as an extra and is shown locked. The confirm button is relabeled "下一步"
 * (next step), since no change happens on this screen. When the new-number step returns RESULT_OK
 * for request 1601, this screen also finishes with RESULT_OK.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cd673.app.R;
import com.cd673.app.personalcenter.accountsecure.contract.ChangeTelContract;
import com.cd673.app.personalcenter.accountsecure.presenter.TelCheckOldPresenterImpl;

import zuo.biao.library.util.ToastUtil;

/**
 * 修改手机号
 */
public class ModifyTelCheckOldActivity extends BaseCheckTelActivity implements ChangeTelContract.View {

    /**
     * Has the same key string as the other screens' TEL_KEY; in this class it is filled by
     * createIntent and read by initData.
     */
    public static final String TEL_KEY = "key_tel";

    private ChangeTelContract.Presenter presenter;

    private String tel;

    public static Intent createIntent(final Context context, String tel) {
        Intent intent = new Intent(context, ModifyTelCheckOldActivity.class);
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

        // With a null or empty extra the field stays editable and the user types the number;
        // otherwise codes can only go to the passed-in number. tel must be read in initData before
        // this runs.
        if (!TextUtils.isEmpty(tel)) {
            phoneEdit.setText(tel);
            phoneEdit.setEnabled(false);
        }

        // Set after super.initView, so it replaces whatever label the base screen gives the
        // button.
        confirmButton.setText("下一步");
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.title_modify_tel_check);
    }

    @Override
    protected void initPresenter() {
        presenter = new TelCheckOldPresenterImpl(this, this);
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
        return ModifyTelCheckOldActivity.class.getSimpleName();
    }

    // ChangeTelContract.View --------------------------------------------------------------------------------------------------

    @Override
    public void setPresenter(ChangeTelContract.Presenter presenter) {
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showShortToast(this, R.string.sms_code_send);
    }

    @Override
    public void onCheckSuccess() {
        // No number is passed on, because the next screen takes the new number from its own input.
        toActivity(new Intent(this, ModifyTelCheckNewActivity.class), 1601);
    }

    // activity result -------------------------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1601:
                    // Success of the new-number step closes this step too. Any other result leaves
                    // this screen open for another try.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
