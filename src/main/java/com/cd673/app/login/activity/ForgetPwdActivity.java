/*
 * First step of password recovery: the user types a phone number, asks the presenter to send a
 * code, types the code, and the presenter verifies it. On success onVerified opens
 * ResetPwdActivity with request code 1002, and a successful reset is passed back up through
 * setResult. The flags counting, phoneValid and codeValid are shared by the two text watchers and
 * the countdown. Together they decide when the get-code and next buttons are enabled. The
 * countdown runs a CountdownTimer whose callbacks go through runOnUi, and resetCountDown restores
 * the get-code button when it ends.
 */
package com.cd673.app.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.login.CountdownTimer;
import com.cd673.app.login.contract.ForgetPwdContract;
import com.cd673.app.login.presenter.ForgetSmsPresenter;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, ForgetPwdContract.View {

    /**
     * In this page phoneValid tracks the phone length and codeValid tracks the code length, as the
     * field comments say.
     */
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetVcode;
    /**
     * Assigned last in initView; the watchers touch it only on later text changes.
     */
    private TextView tvNext;

    // 验证码倒计时状态
    private boolean counting;

    // 手机号码长度是否有效
    private boolean phoneValid;

    // 验证码长度是否有效
    private boolean codeValid;

    private ForgetPwdContract.Presenter presenter;

    /**
     * Captured when Next is tapped, so onVerified passes on the number that was verified even if
     * the field is edited later.
     */
    private String phone;


    public static Intent newIntent(Context context) {
        return new Intent(context, ForgetPwdActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built in initData, before initView wires the buttons that call it.
        presenter = new ForgetSmsPresenter(context, this);
    }

    @Override
    public void initView() {
        etPhone = findView(R.id.et_phone);
        etCode = findView(R.id.et_code);
        tvGetVcode = findView(R.id.tv_get_vcode, this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // The raw length is used, not trimmed. 11 characters enable the code button unless
                // a countdown is running. Next also needs codeValid.
                if (input.length() == 11) {
                    phoneValid = true;
                    if (!counting) {
                        tvGetVcode.setEnabled(phoneValid);
                    }
                    if (codeValid) {
                        tvNext.setEnabled(codeValid);
                    }
                } else {
                    phoneValid = false;
                    // Any length other than 11 disables both buttons, even during a countdown. If
                    // the number becomes valid again mid-countdown, the counting check keeps
                    // get-code disabled until resetCountDown.
                    tvGetVcode.setEnabled(phoneValid);
                    tvNext.setEnabled(phoneValid);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Exactly 4 characters sets codeValid. Next is enabled only if the phone length
                // was already valid.
                if (input.length() == 4) {
                    codeValid = true;
                    // 手机号码有效，才会判断验证码
                    if (phoneValid) {
                        tvNext.setEnabled(codeValid);
                    }
                } else {
                    codeValid = false;
                    // Any length but 4 disables Next whatever the phone state.
                    tvNext.setEnabled(codeValid);
                }
            }
        });

        findView(R.id.tv_voice, this);
        tvNext = findView(R.id.tv_next, this);
    }



    /**
     * counting is set before the button is disabled so the phone watcher does not re-enable it
     * while the countdown runs. The label starts at CountdownTimer.DEFAULT_SECONDS followed by the
     * seconds string and is replaced on each tick.
     */
    private void startCountDown() {
        counting = true;
        // 获取验证码按钮不可点击，及时更新倒计时文字
        tvGetVcode.setEnabled(false);
        tvGetVcode.setText(CountdownTimer.DEFAULT_SECONDS + getString(R.string.label_second));
        new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int second) {
                // The tick and finish callbacks go through runOnUi before touching the button.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        tvGetVcode.setText(second + getString(R.string.label_second));
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        resetCountDown();
                    }
                });
            }
        }).start();
    }

    /**
     * Re-enables get-code only if the trimmed phone is 11 characters long. phoneValid itself is
     * left as the watcher last set it.
     */
    private void resetCountDown() {
        counting = false;
        // 手机号码有效时恢复获取验证码按钮
        if (etPhone.getEditableText().toString().trim().length() == 11) {
            tvGetVcode.setEnabled(true);
        } else {
            tvGetVcode.setEnabled(false);
        }
        tvGetVcode.setText("获取验证码");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_voice:
                SettingsStore.getInstance(this).openCodeNotSendPage();
                break;
            case R.id.tv_get_vcode:
                // The countdown starts before the request is made, whatever the request's outcome.
                startCountDown();
                presenter.requestVcode(etPhone.getText().toString().trim());
                break;
            case R.id.tv_next:
                phone = etPhone.getText().toString().trim();
                // Both values are sent trimmed; the watchers check untrimmed lengths.
                presenter.verifyVcode(phone, etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setPresenter(ForgetPwdContract.Presenter presenter) {

    }

    @Override
    public void onVerified() {
        // Request code 1002 is the one matched in onActivityResult.
        toActivity(ResetPwdActivity.newIntent(this, phone), 1002);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ForgetPwdActivity.class.getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 重设密码成功
                case 1002:
                    // The reset screen's result intent is handed on unchanged to whoever started
                    // this activity.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }
}
