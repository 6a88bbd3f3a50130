/*
 * Base screen for entering a phone number and an SMS code, leaving the sending and checking to
 * subclasses through requestSmsCode and submitCode. Two text watchers keep the phoneValid and
 * codeValid flags and switch the get-code and confirm buttons. Get-code needs an 11-character
 * phone and no running countdown, and confirm needs both an 11-character phone and a 4-character
 * code. Tapping get-code starts a 60-second countdown label before asking for the code, and when
 * the countdown ends the button is re-enabled from the current phone text. Subclasses set up their
 * presenter in initPresenter, which runs last in initView after all views exist.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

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
import com.cd673.app.view.TitleWithBackView;

/**
 * 变更手机校验码类
 */

public abstract class BaseCheckTelActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_tel;
    }


    protected EditText phoneEdit, codeEdit;
    protected TextView getCodeButton, confirmButton;
    /**
     * countingDown is true from startCountdown until stopCountdown, and while it is set the phone
     * watcher cannot enable get-code.
     */
    protected boolean phoneValid, codeValid, countingDown;

    protected abstract void submitCode(String tel, String vCode);

    protected abstract void requestSmsCode(String tel);

    protected abstract String getTitleText();


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        TitleWithBackView titleView = findView(R.id.title);
        titleView.setTitle(getTitleText());

        phoneEdit = findView(R.id.et_phone);
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, while onClick trims the number before passing it
                // on.
                if (s.toString().length() == 11) {
                    phoneValid = true;
                    // During a countdown, get-code stays disabled.
                    if (!countingDown) {
                        getCodeButton.setEnabled(true);
                    }
                    if (codeValid) {
                        confirmButton.setEnabled(true);
                    }

                } else {
                    // Any other length disables both buttons, even during a countdown, and
                    // stopCountdown later recomputes the get-code state itself.
                    phoneValid = false;
                    getCodeButton.setEnabled(false);
                    confirmButton.setEnabled(false);
                }
            }
        });
        codeEdit = findView(R.id.et_code);
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code must be exactly 4 characters, so typing a fifth turns codeValid off
                // again and disables confirm.
                if (s.toString().length() == 4) {
                    codeValid = true;
                    if (phoneValid) {
                        confirmButton.setEnabled(true);
                    }

                } else {
                    codeValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });

        getCodeButton = findView(R.id.tv_get_vcode, this);
        findView(R.id.tv_voice, this);
        confirmButton = findView(R.id.tv_confirm, this);
        // Confirm starts disabled until both watchers have passed.
        confirmButton.setEnabled(false);

        // Runs after every view lookup, so the subclass presenter can rely on all of them.
        initPresenter();
    }

    protected abstract void initPresenter();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_vcode:
                // The countdown starts before the request, so the button is locked whatever
                // requestSmsCode then does.
                startCountdown();
                requestSmsCode(phoneEdit.getText().toString().trim());
                break;
            case R.id.tv_voice:
                SettingsStore.getInstance(context).openCodeNotSendPage();
                break;
            case R.id.tv_confirm:
                // Both values are trimmed. No length check is repeated here because confirm is
                // only enabled after both watchers pass.
                submitCode(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
        }
    }


    /**
     * 开始倒计时
     */
    private void startCountdown() {
        countingDown = true;
        getCodeButton.setEnabled(false);
        // Shows 60 plus the seconds label at once, and the timer's first tick then replaces the
        // number.
        getCodeButton.setText("60" + BaseCheckTelActivity.this.getString(R.string.label_second));
        new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int seconds) {
                // Each tick's text update runs inside runOnUi, and so does the finish handling
                // below.
                runOnUi(new Runnable() {

                    @Override
                    public void run() {
                        getCodeButton.setText(seconds
                                + BaseCheckTelActivity.this.getString(R.string.label_second));
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUi(new Runnable() {

                    @Override
                    public void run() {
                        stopCountdown();
                    }
                });
            }
        }).start();
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        countingDown = false;
        // Works out the enabled state again from the trimmed phone text rather than from
        // phoneValid. For example, 11 digits enable the button and 10 leave it off.
        if (phoneEdit.getEditableText().toString().trim().length() == 11) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
        getCodeButton.setText("获取验证码");
    }
}
