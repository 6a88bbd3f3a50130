/*
 * Lets the user withdraw their balance to an Alipay or bank account. initView asks the presenter
 * for the account list and personal info. showUserAccount picks the default account and shows the
 * usable balance, and showPersonalInfo stores the info used for the pay-password and identity
 * checks. The withdraw button runs input checks and then those checks. They lead to pay-password
 * setup (request 1603), identity verification (request 1501), a review-pending toast, or the
 * password popup, whose input is sent to presenter.withdraw. On success, showWithdrawSuccess
 * closes the screen with RESULT_OK.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.view.AuthenticationDialog;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdSetResetActivity;
import com.cd673.app.personalcenter.asset.SelectAccountKeys;
import com.cd673.app.personalcenter.asset.bean.UserAccount;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;
import com.cd673.app.personalcenter.asset.contract.AccountInfoContract;
import com.cd673.app.personalcenter.asset.presenter.AccountInfoPresenterImpl;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import com.cd673.app.view.keyboard.PayPasswordPopup;

import zuo.biao.library.util.ToastUtil;

/**
 * 提现
 *
 */
public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener, AccountInfoContract.View {

    // 提现账户
    private ImageView           typeImage;
    private LinearLayout        accountContainer;
    private TextView            noAccountText;
    private TextView            accountTypeText;
    private TextView            accountNameText;
    // 提现金额
    private EditText            amountEdit;
    // 可用余额
    private TextView            balanceText;

    private AccountInfoContract.Presenter presenter;
    // 用户所有账户
    private UserAccountResult   accountResult;
    /**
     * Starts as the default account from showUserAccount and is replaced by the account picked in
     * AccountSelectActivity.
     */
    private UserAccount         selectedAccount;

    // 个人信息
    private PersonalInfo        personalInfo;

    // 没有认证的提示框
    private AuthenticationDialog authDialog;
    // 输入密码键盘
    private PayPasswordPopup payKeyboard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected String getPageName() {
        return WithdrawalsActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return WithdrawalsActivity.this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        typeImage = findView(R.id.img_type);
        noAccountText = findView(R.id.tv_no_account);
        accountContainer = findView(R.id.ll_account_container);
        accountTypeText = findView(R.id.tv_account_type);
        accountNameText = findView(R.id.tv_account_name);

        amountEdit = findView(R.id.et_amount);
        balanceText = findView(R.id.tv_balance);

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findView(R.id.ll_account, this);
        findView(R.id.tv_withdrawals, this);

        presenter = new AccountInfoPresenterImpl(this, this);

        // Both loads are requested here. Until their callbacks arrive, selectedAccount and
        // personalInfo are null, so the withdraw button only shows the choose-account toast or
        // does nothing.
        presenter.loadUserAccount();
        presenter.loadPersonalInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                Intent intent = new Intent(this, AccountSelectActivity.class);
                // Request code 2002 is matched in onActivityResult to take the picked account from
                // the result intent.
                toActivity(intent, 2002);
                break;
            case R.id.tv_withdrawals:
                boolean isVerify = checkWithdrawalInput();
                if (isVerify) {
                    checkAuthAndPay();
                }
                break;
        }
    }

    // 提现前对金额，账户的校验
    private boolean checkWithdrawalInput() {
        // The checks run in order: account, non-empty amount, a number, then balance. The balance
        // check is skipped while the account list has not loaded.
        boolean can = false;
        if (selectedAccount == null) {
            ToastUtil.showShortToast(this, "请选择提现账户");
        } else {
            String amount = amountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                ToastUtil.showShortToast(this, "请输入提现金额");
            } else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+")) {
                ToastUtil.showShortToast(this, "请输入正确的提现金额");
            } else if (accountResult != null && Float.parseFloat(amount) > Float.parseFloat(
                    accountResult.usable)) {
                ToastUtil.showShortToast(this, "您输入提现金额大于可用余额，请重新输入");
            } else {
                can = true;
            }
        }
        return can;
    }

    // 检测是否实名认证
    private void checkAuthAndPay() {
        // With no personal info loaded, the click does nothing. The checks run in order: a
        // getPayPassword value other than 1 sends the user to password setup before the
        // verification state is even looked at.
        if (personalInfo != null) {
            if (personalInfo.getPayPassword() != 1) {
                // 没有设置过支付密码
                // 跳转到设置支付密码界面
                Intent intent = ModifyPayPwdSetResetActivity.createIntent(this, false);
                toActivity(intent, 1603);
            } else if (PersonalInfo.AuthenType.valueOfType(personalInfo.getAttType())
                    == PersonalInfo.AuthenType.NOT) {
                // 没有认证，需要先进行身份认证
                showAuthDialog();
            } else if (PersonalInfo.AuthenType.valueOfType(personalInfo.getAttType())
                    == PersonalInfo.AuthenType.ING) {
                // 正在审核中
                ToastUtil.showShortToast(this, "实名认证审核中，请通过后再进行提现");
            } else {
                // 展示键盘
                showPayKeyboard();
            }
        }
    }

    private void showAuthDialog() {
        // Created once and reused; the listener and content are set only on creation.
        if (authDialog == null) {
            authDialog = new AuthenticationDialog(this);
            authDialog.setListener(new AuthenticationDialog.AuthenticationListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(WithdrawalsActivity.this,
                            AuthenticationActivity.class);
                    toActivity(intent, 1501);
                }

                @Override
                public void onClose() {

                }
            });
            authDialog.setContent("请先进行实名认证再进行提现");
        }
        authDialog.show();
    }

    private void showPayKeyboard() {
        if (payKeyboard == null) {
            payKeyboard = new PayPasswordPopup(this);
            payKeyboard.setForgetVisible(false);
            // The account and amount are read when the password is entered, not when the button
            // was tapped. If either changes in between, the current values are sent, and the
            // amount is not validated again.
            payKeyboard.setOnPayFinishedListener(new PayPasswordPopup.PayFinishedListener() {
                @Override
                public void onFinished(String payPassword) {
                    if (selectedAccount != null) {
                        String accountType = selectedAccount.accountType;
                        String accountId = selectedAccount.id;
                        String amount = amountEdit.getText().toString().trim();
                        presenter.withdraw(accountType, accountId, amount, payPassword);
                    }
                }
            });
        }

        payKeyboard.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showUserAccount(UserAccountResult result) {
        // A null result leaves the earlier account, balance and visibility as they were.
        if (result != null) {
            accountResult = result;
            // 提现账户
            selectedAccount = result.getDefaultUserAccount();
            if (selectedAccount == null) {
                noAccountText.setVisibility(View.VISIBLE);
                accountContainer.setVisibility(View.GONE);
            } else {
                noAccountText.setVisibility(View.GONE);
                accountContainer.setVisibility(View.VISIBLE);
                showAccount(selectedAccount);
            }

            // 可用余额
            balanceText.setText(accountResult.usable);
        }
    }

    @Override
    public void showLoadFailed() {
        noAccountText.setVisibility(View.VISIBLE);
        accountContainer.setVisibility(View.GONE);
    }

    private void showAccount(UserAccount account) {
        // Both Alipay types show account_name. Any other accountType is treated as a bank card and
        // shows bank and bankcard instead.
        if (TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_PERSONAL)
                || TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_ENTERPRISE)) {
            typeImage.setImageResource(R.drawable.ic_account_apay);
            accountTypeText.setText(
                    TextUtils.equals(account.accountType, UserAccount.ACCOUNT_TYPE_APAY_PERSONAL) ? "个人支付宝" : "企业支付宝");
            accountNameText.setText(account.account_name);
        } else {
            typeImage.setImageResource(R.drawable.ic_account_bank);
            accountTypeText.setText(account.bank);
            accountNameText.setText(account.bankcard);
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfo info) {
        // A null info is ignored, so earlier info, if any, is kept.
        if (info != null) {
            personalInfo = info;
        }
    }

    @Override
    public void showWithdrawSuccess() {
        ToastUtil.showShortToast(this, "提现申请成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(AccountInfoContract.Presenter presenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled result changes nothing and is not passed on to
        // the popup.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    if (data != null) {
                        selectedAccount = (UserAccount) data.getSerializableExtra(SelectAccountKeys.KEY_SELECT_ACCOUNT);
                        // Shows the account block even if the list had no default account, since a
                        // picked account now exists.
                        noAccountText.setVisibility(View.GONE);
                        accountContainer.setVisibility(View.VISIBLE);
                        showAccount(selectedAccount);
                    }
                    break;
                case 1501:
                case 1603:
                    // 实名鉴定或设置支付密码成功后重新加载个人信息
                    presenter.loadPersonalInfo();
                    break;
            }
            // 键盘可能尚未创建
            if (payKeyboard != null) {
                // Receives every RESULT_OK result, whatever its request code.
                payKeyboard.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
