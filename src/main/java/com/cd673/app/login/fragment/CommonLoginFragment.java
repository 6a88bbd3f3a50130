/*
 * Drives the password login screen. Two text watchers keep phoneValid and passwordValid in step
 * with the fields, and the login button is enabled only when both hold. Taps go through onClick,
 * which toggles the third-party container, flips password visibility, opens the forgot-password
 * screen, or hands the trimmed credentials to the PasswordLoginPresenter. The presenter calls back
 * onLoginSuccess, which caches the pair last stored in userName and password and closes the host
 * activity with RESULT_OK. A result from the forgot-password screen re-enters the same login path
 * using credentials taken from its intent.
 */
package com.cd673.app.login.fragment;

import android.app.Activity;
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
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.ThirdLoginContainerStatus;
import com.cd673.app.login.activity.ForgetPwdActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.contract.PasswordLoginContract;
import com.cd673.app.login.presenter.PasswordLoginPresenter;
import com.cd673.app.view.TitleWithBackView;

import zuo.biao.library.util.ToastUtil;

public class CommonLoginFragment extends BaseFragment implements View.OnClickListener, PasswordLoginContract.View {

    public static CommonLoginFragment newInstance() {
        return new CommonLoginFragment();
    }

    private PasswordLoginContract.Presenter presenter;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageView eyesImage;
    private TextView loginButton;
    private ImageView thirdArrow;
    /**
     * Each flag records whether its field currently passes its length rule. The login button is
     * enabled only from a watcher that finds both true, and either watcher disables it when its
     * own rule fails.
     */
    private boolean phoneValid, passwordValid;
    /**
     * Credentials of the latest login attempt, set just before each presenter.login call so that
     * onLoginSuccess saves the pair that was actually sent. They stay null until one of those
     * calls runs.
     */
    private String userName, password;
    /**
     * Tracks whether the third-party login container is shown; it starts as HIDE and flips on each
     * tap of ll_show_third.
     */
    private ThirdLoginContainerStatus thirdStatus = ThirdLoginContainerStatus.HIDE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built here and receives this fragment as its view. setPresenter below
        // is empty, so this is the only assignment, and onClick relies on initData having run
        // first.
        presenter = new PasswordLoginPresenter(context, this);
    }

    @Override
    public void initView() {
        TitleWithBackView titleWithBackView = findView(R.id.title);
        titleWithBackView.setBottomLineVisibility(false);
        titleWithBackView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a LoginActivity host gets the right-click callback; any other host ignores
                // the tap.
                if (context instanceof LoginActivity) {
                    ((LoginActivity) context).onCommonLoginRightClick();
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
                // The rule is exactly 11 characters of raw text, spaces included. Example: with
                // passwordValid already true, typing the 11th character enables login, and typing
                // a 12th or deleting one disables it again.
                if (s.toString().length() == 11) {
                    phoneValid = true;
                    if (passwordValid) {
                        loginButton.setEnabled(true);
                    }
                } else {
                    phoneValid = false;
                    loginButton.setEnabled(false);
                }

            }
        });
        passwordEdit = findView(R.id.et_pwd);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters passes. Example: the phone field has 11 characters and
                // the password goes from 5 to 6, so both flags are true and the button enables;
                // going back to 5 disables it whatever the phone field holds.
                if (s.toString().length() >= 6) {
                    passwordValid = true;
                    if (phoneValid) {
                        loginButton.setEnabled(true);
                    }
                } else {
                    passwordValid = false;
                    loginButton.setEnabled(false);
                }
            }
        });
        eyesImage = findView(R.id.img_psd_eyes);
        findView(R.id.rl_eyes, this);
        findView(R.id.tv_forget, this);
        loginButton = findView(R.id.tv_login, this);
        thirdArrow = findView(R.id.img_show_third);
        findView(R.id.ll_show_third, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_third:
                if (thirdStatus == ThirdLoginContainerStatus.HIDE) {
                    // The container is looked up again on every tap, and the arrow image mirrors
                    // the state: up while shown, down while hidden.
                    findView(R.id.ll_third_container).setVisibility(View.VISIBLE);
                    thirdArrow.setImageResource(R.drawable.ic_arrow_up);
                    thirdStatus = ThirdLoginContainerStatus.SHOW;
                } else {
                    findView(R.id.ll_third_container).setVisibility(View.GONE);
                    thirdArrow.setImageResource(R.drawable.ic_arrow_down);
                    thirdStatus = ThirdLoginContainerStatus.HIDE;
                }
                break;
            case R.id.rl_eyes:
                TransformationMethod method = passwordEdit.getTransformationMethod();
                // This compares against the shared singleton instances. If the field uses neither
                // method, both branches are skipped and only the cursor moves.
                if (method == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyesImage.setImageResource(R.drawable.ic_psd_eyes_open);
                } else if (method == PasswordTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyesImage.setImageResource(R.drawable.ic_psd_eyes_close);
                }
                // Puts the cursor at the end of the text after the transformation change so typing
                // continues from there.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.tv_forget:
                // Request code 1002 is the one onActivityResult matches to pick up credentials
                // returned by this screen.
                toActivity(ForgetPwdActivity.newIntent(context), 1002);
                break;
            case R.id.tv_login:
                // The watchers check untrimmed length while the submitted values are trimmed, so
                // leading or trailing spaces count toward enabling the button but are not sent.
                userName = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                presenter.login(userName, password);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(PasswordLoginContract.Presenter presenter) {
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.showShortToast(context, R.string.login_success);
        //保存登录账号密码到本地
        LoginCache.getInstance(context).saveAccount(userName, password);
        // The host is closed with RESULT_OK so whatever started it can tell that login completed.
        context.setResult(Activity.RESULT_OK);
        context.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only RESULT_OK with request code 1002 and a
        // non-null intent triggers a login.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    if (data != null) {
                        // A missing extra yields null here. These values go to the presenter
                        // untrimmed, unlike on the button path.
                        userName = data.getStringExtra("key_user_name");
                        password = data.getStringExtra("key_password");
                        presenter.login(userName, password);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String getPageName() {
        // Returns the simple class name as the page name.
        return CommonLoginFragment.class.getSimpleName();
    }
}
