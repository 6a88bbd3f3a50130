/*
 * Changes the pay password using the old one, and offers a forgotten-password route that depends
 * on the user's real-name authentication state. Submitting sends the old, new and repeated
 * passwords to PayPwdPresenterImpl, and onModifySuccess ends the screen with RESULT_OK. The forget
 * route loads personal info. A verified user is sent to phone-and-ID verification (request 1603).
 * Any other user who is not under review is offered the authentication screen (request 1501);
 * after that the info is reloaded and the same decision runs again.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Intent;

import com.cd673.app.R;
import com.cd673.app.common.view.AuthenticationDialog;
import com.cd673.app.personalcenter.accountsecure.contract.AccountSecureContract;
import com.cd673.app.personalcenter.accountsecure.presenter.PayPwdPresenterImpl;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

import zuo.biao.library.util.ToastUtil;

/*
 * 修改支付密码流程是这样的：
 *
 * 修改支付密码（实名认证没通过，则实名认证）---------------》修改支付密码验证手机号------------》设置支付密码
 * */
public class ModifyPayPwdActivity extends BaseModifyPwdActivity implements AccountSecureContract.View {

    private AccountSecureContract.Presenter presenter;
    private PersonalInfo personalInfo;
    /**
     * Created on first use and then kept, so repeated taps reuse one dialog and one listener.
     */
    private AuthenticationDialog authDialog;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.pay_password_modify_title);
    }

    @Override
    protected void onForgetClicked() {
        presenter.loadPersonalInfo();
    }

    @Override
    protected void initSubViews() {
        presenter = new PayPwdPresenterImpl(this, this);
    }

    @Override
    protected void submit(String oldPwd, String newPwd, String rePwd) {
        presenter.changePayPassword(oldPwd, newPwd, rePwd);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyPayPwdActivity.class.getSimpleName();
    }

    // AccountSecureContract.View ---------------------------------------------------------------------------------------------

    @Override
    public void setPresenter(AccountSecureContract.Presenter presenter) {
    }

    @Override
    public void onPersonalInfoLoaded(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        // A null result does nothing: no toast and no navigation.
        if (this.personalInfo != null) {
            // Only OK and ING have their own branches. Every other value, including a null from
            // valueOfType, falls to the authentication dialog.
            PersonalInfo.AuthenType authenType = PersonalInfo.AuthenType.valueOfType(this.personalInfo.getAttType());
            if (authenType == PersonalInfo.AuthenType.OK) {
                toActivity(new Intent(ModifyPayPwdCheckTelActivity.createIntent(this, this.personalInfo.getTel())), 1603);
            } else if (authenType == PersonalInfo.AuthenType.ING) {
                // Tells the user that real-name authentication is still under review. Nothing else
                // happens until forget is tapped again.
                ToastUtil.showShortToast(this, "实名认证正在审核中，请稍后");
            } else {
                if (authDialog == null) {
                    authDialog = new AuthenticationDialog(this);
                    authDialog.setListener(new AuthenticationDialog.AuthenticationListener() {
                        @Override
                        public void onConfirm() {
                            toActivity(new Intent(ModifyPayPwdActivity.this, AuthenticationActivity.class), 1501);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }
                authDialog.show();
                authDialog.setContent("请先进行实名认证再进行身份验证");
            }
        }
    }

    @Override
    public void onModifySuccess() {
        finishWithSuccess();
    }

    private void finishWithSuccess() {
        // Shared by the direct change and by the forgotten-password route returning from request
        // 1603, so both show the same success toast and result.
        ToastUtil.showShortToast(this, getResources().getString(R.string.pay_password_modify_success));
        setResult(RESULT_OK);
        finish();
    }

    // activity result -------------------------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1501:
                    // After authentication succeeds, the info is fetched again. If the state is
                    // now OK, the flow goes on to the phone check; if it is still under review,
                    // only the toast shows.
                    presenter.loadPersonalInfo();//auth success
                    break;
                case 1603:
                    finishWithSuccess();
                    break;
                default:
                    break;
            }
        }
    }

}
