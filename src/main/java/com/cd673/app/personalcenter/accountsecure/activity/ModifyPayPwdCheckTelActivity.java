/*
 * Verifies the phone number, an SMS code and an identity number before a forgotten pay password is
 * set again, then opens ModifyPayPwdSetResetActivity in reset mode. Three text watchers keep
 * phoneValid, codeValid and idValid purely by length (11, 4 and ID_LENGTH characters). The confirm
 * button is enabled only when all three hold, and the get-code button also depends on
 * countingDown. Tapping get-code starts a 60-second countdown and asks PayTelCheckPresenterImpl
 * for a code, while confirm sends the three trimmed values to checkIdentity. A RESULT_OK from the
 * set screen (request 1603) is passed back to the caller.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.login.CountdownTimer;
import com.cd673.app.personalcenter.accountsecure.contract.PasswordSetContract;
import com.cd673.app.personalcenter.accountsecure.presenter.PayTelCheckPresenterImpl;
import com.cd673.app.view.TitleWithBackView;

import zuo.biao.library.util.ToastUtil;

/**
 * 支付密码
 */
public class ModifyPayPwdCheckTelActivity extends BaseActivity implements View.OnClickListener, PasswordSetContract.View {
    public static final String TEL_KEY = "key_tel";
    /**
     * Required length of the identity number. Only the length is checked here, not the characters.
     */
    private static final int ID_LENGTH = 18;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText idEdit;
    private TextView getCodeView;
    private TextView confirmView;

    /**
     * Set by the watchers. Confirm may be enabled only while all three flags are true, and any
     * field leaving its length disables confirm at once.
     */
    private boolean phoneValid;
    private boolean codeValid;
    private boolean idValid;
    /**
     * True from the get-code tap until the countdown ends. While it is set, a valid phone number
     * does not re-enable the get-code button.
     */
    private boolean countingDown;
    private PasswordSetContract.Presenter presenter;

    private String tel;

    public static Intent createIntent(final Context context, String tel) {
        Intent intent = new Intent(context, ModifyPayPwdCheckTelActivity.class);
        intent.putExtra(TEL_KEY, tel);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_check_tel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getIntent() != null) {
            tel = getIntent().getStringExtra(TEL_KEY);
        }
    }

    @Override
    public void initView() {
        TitleWithBackView title = findView(R.id.title);
        title.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        phoneEdit = findView(R.id.et_phone);
        // The watchers are added before the prefilled number is set below. setText therefore fires
        // this watcher, so phoneValid starts true for a locked 11-digit number.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact length counts: 10 or 12 characters are both invalid and disable
                // both buttons, even during a countdown.
                if (editable.toString().length() == 11) {
                    phoneValid = true;
                    //获取验证码按钮逻辑控制
                    if (!countingDown) {
                        getCodeView.setEnabled(true);
                    }
                    //确认按钮逻辑控制
                    if (idValid && codeValid) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    phoneValid = false;
                    getCodeView.setEnabled(false);
                    confirmView.setEnabled(false);
                }
            }
        });
        codeEdit = findView(R.id.et_code);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A code is accepted at exactly 4 characters. The phone and ID flags must already
                // be true for confirm to turn on.
                if (editable.toString().length() == 4) {
                    codeValid = true;
                    if (phoneValid && idValid) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    codeValid = false;
                    confirmView.setEnabled(false);
                }
            }
        });
        idEdit = findView(R.id.et_id);
        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing the 18th character sets idValid and enables confirm if phone and
                // code are valid; deleting one character disables it again.
                if (editable.toString().length() == ID_LENGTH) {
                    idValid = true;
                    if (phoneValid && codeValid) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    idValid = false;
                    confirmView.setEnabled(false);
                }
            }
        });

        // getCodeView and confirmView must be found before setText on the phone field below,
        // because the phone watcher touches both and would fail on null views.
        getCodeView = findView(R.id.tv_get_vcode, this);
        findView(R.id.tv_voice, this);
        confirmView = findView(R.id.tv_confirm, this);

        // Starts disabled; only the watchers turn it on.
        confirmView.setEnabled(false);

        if (!TextUtils.isEmpty(tel)) {
            // Locking the field keeps both the code and the identity check on the number supplied
            // by ModifyPayPwdActivity.
            phoneEdit.setText(tel);
            phoneEdit.setEnabled(false);
        }

        presenter = new PayTelCheckPresenterImpl(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // 请求下一步
                presenter.checkIdentity(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), idEdit.getText().toString().trim());
                break;
            case R.id.tv_get_vcode:
                // The countdown starts before the request, so the button is disabled at once
                // whether or not sending succeeds.
                startCountDown();
                presenter.sendCode(phoneEdit.getText().toString().trim());
                break;
            case R.id.tv_voice:
                SettingsStore.getInstance(this).openCodeNotSendPage();
            default:
                break;
        }
    }

    private void startCountDown() {
        countingDown = true;
        getCodeView.setEnabled(false);
        // The first label is set directly, so 60 shows before the timer's first tick.
        getCodeView.setText(60 + getString(R.string.label_second));
        new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int seconds) {
                // Timer callbacks go through runOnUi, so the label is changed on the UI thread as
                // Android views require.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        getCodeView.setText(seconds + getString(R.string.label_second));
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

    private void resetCountDown() {
        countingDown = false;
        // The phone is rechecked here because it may have changed during the countdown. phoneValid
        // is kept by the phone watcher.
        if (phoneEdit.getEditableText().toString().trim().length() == 11) {//手机号复验
            getCodeView.setEnabled(true);
        } else {
            getCodeView.setEnabled(false);
        }
        // Restores the default get-code label. The enabled state was already set just above from
        // the current phone text.
        getCodeView.setText("获取验证码");
    }

    // PasswordSetContract.View -----------------------------------------------------------------------------------

    @Override
    public void setPresenter(PasswordSetContract.Presenter presenter) {
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showShortToast(this, R.string.sms_code_send);
    }

    @Override
    public void onCheckSuccess() {
        // true selects reset mode in the set screen, which gives it the modify title and no
        // success toast of its own. Its RESULT_OK comes back here as request 1603.
        toActivity(ModifyPayPwdSetResetActivity.createIntent(this, true), 1603);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ModifyPayPwdCheckTelActivity.class.getSimpleName();
    }

    // activity result -------------------------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1603:
                    // Passes success on to ModifyPayPwdActivity, which also waits on 1603 and then
                    // shows the modify-success toast.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
