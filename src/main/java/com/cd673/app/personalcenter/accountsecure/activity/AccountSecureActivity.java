/*
 * Shows the account's phone number and pay-password state, and opens the screens that change the
 * phone, the login password or the pay password. initView builds a PersonalInfoPresenter with this
 * activity as its view and asks it to load. The result arrives in showPersonalInfo, which keeps it
 * in personalInfo for the click handler to use. The phone and pay-password screens are started for
 * a result, and an OK result from either makes the presenter load again so the screen refreshes.
 * The login-password screen is started without a request code.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.accountsecure.contract.PersonalInfoContract;
import com.cd673.app.personalcenter.accountsecure.presenter.PersonalInfoPresenter;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

/**
 * 账号安全类
 */

public class AccountSecureActivity extends BaseActivity implements View.OnClickListener, PersonalInfoContract.View {

    private TextView telText; //手机号码
    private TextView loginPwdText; // 登录密码
    private TextView payPwdText; //支付密码

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_secure;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        telText = findView(R.id.tv_tel, this);
        loginPwdText = findView(R.id.tv_login_pwd, this);
        payPwdText = findView(R.id.tv_pay_pwd, this);

        // The presenter is kept in the field so that onActivityResult can reload through the same
        // presenter later.
        presenter = new PersonalInfoPresenter(this, this);
        presenter.loadPersonalInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel: //变更手机号
                // Until info arrives, personalInfo is null, so the next screen gets an empty phone
                // string instead of null.
                Intent telIntent = ModifyTelCheckOldActivity.createIntent(this, personalInfo == null ? "" : personalInfo.getTel());
                toActivity(telIntent, REQUEST_CHANGE_TEL);
                break;
            case R.id.tv_login_pwd: // 变更登录密码
                Intent intent = ModifyLoginPwdActivity.newIntent(this, personalInfo == null ? "" : personalInfo.getTel());
                toActivity(intent);
                break;
            case R.id.tv_pay_pwd: // 重置、修改 支付密码
                // With no info loaded yet the tap does nothing, and a pay-password value other
                // than 0 or 1 also opens nothing.
                if (personalInfo != null) {
                    if (personalInfo.getPayPassword() == 0) { // 未设置
                        Intent payPwdIntent = ModifyPayPwdSetResetActivity.createIntent(this, false);
                        toActivity(payPwdIntent, REQUEST_PAY_PWD_RESET);
                    } else if (personalInfo.getPayPassword() == 1) { // 已设置
                        Intent payPwdIntent = new Intent(this, ModifyPayPwdActivity.class);
                        toActivity(payPwdIntent, REQUEST_PAY_PWD_RESET);
                    }

                }
                break;
        }
    }

    private static final int REQUEST_PAY_PWD_RESET = 1603;
    private static final int REQUEST_CHANGE_TEL = 1601;//变更手机号

    private PersonalInfo personalInfo;

    @Override
    public void showPersonalInfo(PersonalInfo info) {
        personalInfo = info;
        // A null info is still stored, so later taps pass an empty phone, but the views keep their
        // old text. A value other than 0 or 1 leaves the pay-password text unchanged.
        if (info != null) {
            telText.setText(info.getTel());
            if (info.getPayPassword() == 0) {
                payPwdText.setText("");
                payPwdText.setHint("未设置");
            } else if (info.getPayPassword() == 1) {
                payPwdText.setText("已设置");
            }
        }
    }


    @Override
    protected String getPageName() {
        return AccountSecureActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled child screen leaves the shown info as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_PWD_RESET:
                case REQUEST_CHANGE_TEL:
                    presenter.loadPersonalInfo();

                    break;
            }
        }
    }

    private PersonalInfoContract.Presenter presenter;

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {

    }
}
