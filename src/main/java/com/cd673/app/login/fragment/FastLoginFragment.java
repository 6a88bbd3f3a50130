/*
 * Runs the SMS-code login screen. Watchers keep phoneValid and codeValid current and enable the
 * login and get-code buttons from them, while the counting flag keeps get-code disabled during a
 * countdown. Tapping get-code starts a CountdownTimer that rewrites the button text on each tick,
 * then requests a code through SmsLoginPresenter. Both the timer's onFinish and the presenter's
 * onVcodeRequestFailed end in resetGetCodeButton, which cancels the timer and re-enables the
 * button based on the current phone text. A successful login closes the host activity with
 * RESULT_OK.
 */
package com.cd673.app.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.login.CountdownTimer;
import com.cd673.app.login.ThirdLoginContainerStatus;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.contract.LoginContract;
import com.cd673.app.login.presenter.SmsLoginPresenter;
import com.cd673.app.view.TitleWithBackView;

import zuo.biao.library.util.ToastUtil;

public class FastLoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {

    public static FastLoginFragment newInstance() {
        return new FastLoginFragment();
    }

    private LoginContract.Presenter presenter;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView loginButton;
    private ImageView thirdArrow;
    /**
     * counting is true from startCountDown until resetGetCodeButton. While it is true, the phone
     * watcher leaves the get-code button disabled even for a valid phone.
     */
    private boolean phoneValid, codeValid, counting;
    /**
     * Holds the most recent timer so that resetGetCodeButton can cancel it; each new tap replaces
     * the reference.
     */
    private CountdownTimer countdownTimer;
    private ThirdLoginContainerStatus thirdStatus = ThirdLoginContainerStatus.HIDE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new SmsLoginPresenter(context, this);
    }

    @Override
    public void initView() {
        TitleWithBackView titleWithBackView = findView(R.id.title);
        titleWithBackView.setBottomLineVisibility(false);
        titleWithBackView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a LoginActivity host receives the right-click callback.
                if (context instanceof LoginActivity) {
                    ((LoginActivity) context).onFastLoginRightClick();
                }
            }
        });

        phoneEdit = findView(R.id.et_phone);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 raw characters passes. Example: 11 characters with no countdown
                // running enables get-code, and also enables login if codeValid holds. Any other
                // length disables both buttons, even in the middle of a countdown.
                if (s.toString().length() == 11) {
                    phoneValid = true;
                    if (!counting) {
                        getCodeButton.setEnabled(true);
                    }
                    if (codeValid) {
                        loginButton.setEnabled(true);
                    }
                } else {
                    phoneValid = false;
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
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
            public void afterTextChanged(Editable s) {
                // The code must be exactly 4 characters; a fifth character or a deletion disables
                // login again.
                if (s.toString().length() == 4) {
                    codeValid = true;
                    if (phoneValid) {
                        loginButton.setEnabled(true);
                    }
                } else {
                    codeValid = false;
                    loginButton.setEnabled(false);
                }
            }
        });
        getCodeButton = findView(R.id.tv_get_vcode, this);
        findView(R.id.tv_voice, this);
        loginButton = findView(R.id.tv_login, this);
        thirdArrow = findView(R.id.img_show_third);
        findView(R.id.ll_show_third, this);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Set before the timer exists so that a phone edit during the countdown cannot re-enable
        // the button.
        counting = true;
        getCodeButton.setEnabled(false);
        // Shows the starting count right away, before the first tick arrives.
        getCodeButton.setText(CountdownTimer.DEFAULT_SECONDS + getString(R.string.label_second));
        countdownTimer = new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int number) {
                // View updates from the timer callbacks are routed through runOnUi before they
                // touch the button.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // 倒计时已停止时，之前排队的计时不再改写按钮
                        if (counting) {
                            getCodeButton.setText(number + getString(R.string.label_second));
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // A normal end of the countdown takes the same reset path as a failed
                        // request.
                        resetGetCodeButton();
                    }
                });
            }
        });
        countdownTimer.start();
    }

    /**
     * 恢复获取验证码button
     */
    private void resetGetCodeButton() {
        // 请求验证码失败时停止倒计时，不再覆盖按钮文字
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        counting = false;
        // The enabled state is re-derived from the current phone text, trimmed here, rather than
        // from phoneValid. This way the button reflects whatever was typed during the countdown.
        if (phoneEdit.getEditableText().toString().trim().length() == 11) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
        // Restores the idle label in place of the seconds count.
        getCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_third:
                if (thirdStatus == ThirdLoginContainerStatus.HIDE) {
                    findView(R.id.ll_third_container).setVisibility(View.VISIBLE);
                    thirdArrow.setImageResource(R.drawable.ic_arrow_up);
                    thirdStatus = ThirdLoginContainerStatus.SHOW;
                } else {
                    findView(R.id.ll_third_container).setVisibility(View.GONE);
                    thirdArrow.setImageResource(R.drawable.ic_arrow_down);
                    thirdStatus = ThirdLoginContainerStatus.HIDE;
                }
                break;
            case R.id.tv_get_vcode:
                // The countdown starts before the request so that the timer already exists if
                // onVcodeRequestFailed calls resetGetCodeButton to cancel it.
                startCountDown();
                presenter.requestLoginVcode(phoneEdit.getText().toString().trim());
                break;
            case R.id.tv_voice:
                // Opens the code-not-sent page through SettingsStore; no code request is made
                // here.
                SettingsStore.getInstance(context).openCodeNotSendPage();
                break;
            case R.id.tv_login:
                // Both values are trimmed before they reach the presenter, while the watchers
                // judged the untrimmed lengths.
                presenter.loginByVcode(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.showShortToast(context, R.string.login_success);
        // Unlike the password screen, nothing is cached on success; the host simply closes with
        // RESULT_OK.
        context.setResult(Activity.RESULT_OK);
        context.finish();
    }

    @Override
    public void onVcodeRequestFailed() {
        // Stops the countdown early and restores the get-code button so the user can ask for a
        // code again.
        resetGetCodeButton();
    }

    @Override
    protected String getPageName() {
        // Returns the simple class name as the page name.
        return FastLoginFragment.class.getSimpleName();
    }
}
