/*
 * Second step of password recovery: the user types a new password twice. Confirm is enabled once
 * both fields hold at least six characters. On tap, matching trimmed values go to the presenter
 * together with the userName taken from the launching intent. When the presenter reports success,
 * onPwdReset returns the user name and new password with RESULT_OK. userName survives activity
 * recreation through the saved state, and each eye button toggles masking of its own field.
 */
package com.cd673.app.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.login.contract.ResetPwdContract;
import com.cd673.app.login.presenter.ForgetPasswordPresenter;

import zuo.biao.library.util.ToastUtil;

public class ResetPwdActivity extends BaseActivity implements ResetPwdContract.View {

    private ResetPwdContract.Presenter presenter;

    /**
     * password is filled only just before resetPwd is called, so onPwdReset can return it.
     */
    private String userName;
    private String password;

    private EditText etPwd;
    private EditText etPwdAgain;

    /**
     * Each watcher sets its own flag and enables confirm only when the other flag is already true;
     * either field dropping below six characters disables it.
     */
    private boolean pwdValid;
    private boolean pwdAgainValid;

    private ImageView imgEyes;
    private ImageView imgEyesAgain;

    private TextView tvConfirm;

    public static Intent newIntent(Context context, String userName) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("key_user_name", userName);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state is preferred over the intent, so a recreated activity keeps the same user
        // name.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("key_user_name");
        } else if (getIntent() != null) {
            userName = getIntent().getStringExtra("key_user_name");
        }
        presenter = new ForgetPasswordPresenter(context, this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that initData reads back.
        outState.putString("key_user_name", userName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {


        etPwd = findView(R.id.et_pwd);
        etPwdAgain = findView(R.id.et_pwd_ag);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // The untrimmed length is counted; for example "abc123" has length 6 and counts as
                // valid.
                if (input.length() >= 6) {
                    pwdValid = true;
                    if (pwdAgainValid) {
                        tvConfirm.setEnabled(true);
                    }
                } else {
                    pwdValid = false;
                    tvConfirm.setEnabled(pwdValid);
                }
            }
        });

        imgEyes = findView(R.id.img_psd_eyes);
        findView(R.id.rl_eyes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePwdVisible(etPwd, imgEyes);
            }
        });

        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                if (input.length() >= 6) {
                    pwdAgainValid = true;
                    if (pwdValid) {
                        tvConfirm.setEnabled(true);
                    }
                } else {
                    pwdAgainValid = false;
                    tvConfirm.setEnabled(pwdAgainValid);
                }
            }
        });

        imgEyesAgain = findView(R.id.img_psd_eyes_ag);
        findView(R.id.rl_eyes_ag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePwdVisible(etPwdAgain, imgEyesAgain);
            }
        });

        // Assigned after both watchers are attached; they use it only on later text changes.
        tvConfirm = findView(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = etPwd.getText().toString().trim();
                String pwdAgain = etPwdAgain.getText().toString().trim();
                // The trimmed entries are compared; a mismatch shows a toast and sends no request.
                if (!TextUtils.equals(pwd, pwdAgain)) {
                    ToastUtil.showShortToast(context, "两次密码不相同");
                } else {
                    // Kept so onPwdReset can report the password that was sent.
                    password = pwd;
                    presenter.resetPwd(userName, pwd, pwdAgain);
                }
            }
        });
    }


    /**
     * Swaps between the shared HideReturns and Password instances and updates the eye icon. Any
     * other transformation leaves the field as it is. The cursor is then put back at the end of
     * the text.
     */
    private void togglePwdVisible(EditText etPwd, ImageView imgEyes) {
        TransformationMethod type = etPwd.getTransformationMethod();
        if (type == HideReturnsTransformationMethod.getInstance()) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgEyes.setImageResource(R.drawable.ic_psd_eyes_close);
        } else if (type == PasswordTransformationMethod.getInstance()) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgEyes.setImageResource(R.drawable.ic_psd_eyes_open);
        }
        etPwd.setSelection(etPwd.getText().toString().length());
    }


    @Override
    public void setPresenter(ResetPwdContract.Presenter presenter) {

    }

    @Override
    public void onPwdReset() {
        // The result carries the extras key_user_name and key_password for the calling screen.
        Intent intent = new Intent();
        intent.putExtra("key_user_name", userName);
        intent.putExtra("key_password", password);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return ResetPwdActivity.class.getSimpleName();
    }


}
