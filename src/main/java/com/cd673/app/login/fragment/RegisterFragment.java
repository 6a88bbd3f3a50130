/*
 * Runs the registration screen. Three watchers keep phoneValid, codeValid and passwordValid
 * current, and the register button is enabled only by a watcher that finds all three true. Tapping
 * get-code starts a countdown on the button and asks RegisterPresenter for a code, and tapping
 * register sends the trimmed phone, password and code. When the presenter reports onRegistered,
 * the returned JSON is cached through LoginCache, FillInterestActivity opens and the host activity
 * finishes. The password field starts out visible, the eye toggle flips it, and the agreement text
 * opens ProtocolActivity.
 */
package com.cd673.app.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.login.AgreementHelper;
import com.cd673.app.login.CountdownTimer;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.ThirdLoginContainerStatus;
import com.cd673.app.login.activity.FillInterestActivity;
import com.cd673.app.login.contract.RegisterContract;
import com.cd673.app.login.presenter.RegisterPresenter;
import com.cd673.app.personalcenter.setting.activity.ProtocolActivity;
import com.cd673.app.view.TitleWithBackView;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterContract.View {

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    private RegisterContract.Presenter presenter;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private EditText passwordEdit;
    private ImageView eyesImage;
    private TextView registerButton;
    private TextView agreementText;
    /**
     * counting is true between startCountDown and resetGetCodeButton, and it stops the phone
     * watcher from re-enabling the get-code button.
     */
    private boolean phoneValid, codeValid, passwordValid, counting;
    private ThirdLoginContainerStatus thirdStatus = ThirdLoginContainerStatus.HIDE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new RegisterPresenter(context, this);
    }

    @Override
    public void initView() {
        TitleWithBackView titleWithBackView = findView(R.id.title);
        titleWithBackView.setBottomLineVisibility(false);

        phoneEdit = findView(R.id.et_phone);
        codeEdit = findView(R.id.et_code);
        passwordEdit = findView(R.id.et_pwd);
        getCodeButton = findView(R.id.tv_get_vcode, this);
        eyesImage = findView(R.id.img_psd_eyes);
        findView(R.id.rl_eyes, this);
        //默认显示密码
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // The icon must match the visibility set above, using the same pairing as the eye toggle:
        // eyes_close while the text is shown, eyes_open while it is hidden.
        eyesImage.setImageResource(R.drawable.ic_psd_eyes_close);
        findView(R.id.tv_voice, this);
        registerButton = findView(R.id.tv_register, this);
        agreementText = findView(R.id.tv_agreement, this);
        // AgreementHelper builds the label from the given prefix; tapping the view is handled in
        // onClick under tv_agreement.
        agreementText.setText(AgreementHelper.buildAgreementText("\u70b9\u51fb\"\u6ce8\u518c\"\u5373\u540c\u610f"));

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 raw characters passes. Example: with a 4-character code and a
                // 6-character password already entered, typing the 11th phone character enables
                // register. If no countdown is running, it also enables get-code.
                if (s.toString().length() == 11) {
                    phoneValid = true;
                    if (!counting){
                        getCodeButton.setEnabled(true);
                    }
                    if (codeValid && passwordValid) {
                        registerButton.setEnabled(true);
                    }
                } else {
                    phoneValid = false;
                    getCodeButton.setEnabled(false);
                    registerButton.setEnabled(false);
                }

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 4 characters passes; register enables only if the phone and password
                // already pass too.
                if (s.toString().length() == 4) {
                    codeValid = true;
                    if (phoneValid && passwordValid) {
                        registerButton.setEnabled(true);
                    }
                } else {
                    codeValid = false;
                    registerButton.setEnabled(false);
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters passes. Example: with phone and code valid, a password
                // going from 5 to 6 enables register, and deleting back to 5 disables it whatever
                // the other fields hold.
                if (s.toString().length() >= 6) {
                    passwordValid = true;
                    if (phoneValid && codeValid) {
                        registerButton.setEnabled(true);
                    }
                } else {
                    passwordValid = false;
                    registerButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Set first so that typing in the phone field during the countdown cannot re-enable the
        // button.
        counting = true;
        getCodeButton.setEnabled(false);
        getCodeButton.setText(CountdownTimer.DEFAULT_SECONDS + getString(R.string.label_second));
        // The timer is not kept in a field, so nothing here stops it early; the button returns to
        // idle only when onFinish fires.
        new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int number) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick rewrites the label with the remaining count, routed through
                        // runOnUi.
                        getCodeButton.setText(number + getString(R.string.label_second));
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        resetGetCodeButton();
                    }
                });
            }
        }).start();
    }

    /**
     * 恢复获取验证码button
     */
    private void resetGetCodeButton() {
        // The enabled state is recomputed from the trimmed phone text rather than from phoneValid,
        // which picks up edits made during the countdown.
        counting = false;
        if (phoneEdit.getEditableText().toString().trim().length() == 11) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
        getCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_eyes:
                TransformationMethod method = passwordEdit.getTransformationMethod();
                // Only the two singleton methods are recognised. With any other method the field
                // is unchanged and the cursor just moves to the end.
                if (method == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyesImage.setImageResource(R.drawable.ic_psd_eyes_open);
                } else if (method == PasswordTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyesImage.setImageResource(R.drawable.ic_psd_eyes_close);
                }
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.tv_get_vcode:
                // The countdown begins before the code request is sent, so the button is disabled
                // as soon as it is tapped.
                startCountDown();
                presenter.requestRegisterVcode(phoneEdit.getText().toString().trim());
                break;
            case R.id.tv_voice:
                SettingsStore.getInstance(context).openCodeNotSendPage();
                break;
            case R.id.tv_register:
                // The argument order is phone, password, code. All three are trimmed, while the
                // watchers measured untrimmed lengths.
                presenter.register(phoneEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
            case R.id.tv_agreement:
                toActivity(ProtocolActivity.newIntent(context, "1"));
                break;
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {

    }

    @Override
    public void onRegistered(String json) {
        // The raw JSON from the presenter is cached before the screen is left.
        LoginCache.getInstance(context).saveOriginalJson(json);
        toActivity(new Intent(context, FillInterestActivity.class));
        // Finishes the host without calling setResult, unlike the two login screens.
        context.finish();
    }

    @Override
    protected String getPageName() {
        // Returns the simple class name as the page name.
        return RegisterFragment.class.getSimpleName();
    }
}
