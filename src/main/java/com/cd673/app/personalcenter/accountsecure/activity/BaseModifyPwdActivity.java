/*
 * Base screen for changing a password, with fields for the old, the new and the re-entered
 * password. Each field has a watcher that sets its own valid flag when its trimmed text reaches at
 * least 6 characters, and it enables confirm only when the other two flags are already set. A
 * field dropping below 6 disables confirm. Each eye toggle switches its field between masked and
 * plain text. Confirm compares the trimmed new and re-entered passwords and hands all three to the
 * subclass's submit only when they match, and a tap on forget goes to onForgetClicked. Subclasses
 * hook in through initSubViews, which initView calls last.
 */
package com.cd673.app.personalcenter.accountsecure.activity;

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
import com.cd673.app.view.TitleWithBackView;

import zuo.biao.library.util.ToastUtil;

/**
 * 变更密码基类
 */

public abstract class BaseModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    /**
     * Receives all three trimmed values after onClick has checked that the new and re-entered
     * passwords match. The old password is not compared with anything here.
     */
    protected abstract void submit(String oldPwd, String newPwd, String reNewPwd);

    protected EditText oldPwdEdit, newPwdEdit, reNewPwdEdit;

    protected TitleWithBackView titleView;
    /**
     * Each flag tells whether its field's trimmed text is 6 or more characters long, and confirm
     * is enabled only when all three are true.
     */
    protected boolean oldValid, newValid, reNewValid;
    protected ImageView oldEyes, newEyes, reNewEyes;
    protected TextView confirmButton;

    protected abstract String getTitleText();

    protected abstract void onForgetClicked();


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {

        titleView = findView(R.id.title);
        titleView.setTitle(getTitleText());

        oldPwdEdit = findView(R.id.et_old_pwd);
        newPwdEdit = findView(R.id.et_new_pwd);
        reNewPwdEdit = findView(R.id.et_re_new_pwd);

        oldPwdEdit.addTextChangedListener(new TextWatcher() {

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
                // The length counts the trimmed text, as submit sends it. Six spaces do not pass.
                if (s.toString().trim().length() >= 6) {
                    oldValid = true;
                    // Example: the new password and the re-entry are already at 6 characters, and
                    // typing the sixth character of the old password enables confirm here.
                    if (newValid && reNewValid) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    oldValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });
        newPwdEdit.addTextChangedListener(new TextWatcher() {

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
                if (s.toString().trim().length() >= 6) {
                    newValid = true;
                    if (oldValid && reNewValid) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    // Deleting down to 5 characters turns confirm off at once, whatever the other
                    // two flags say.
                    newValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });
        reNewPwdEdit.addTextChangedListener(new TextWatcher() {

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
                if (s.toString().trim().length() >= 6) {
                    reNewValid = true;
                    if (oldValid && newValid) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    reNewValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });

        oldEyes = findView(R.id.img_eyes_old);
        findView(R.id.rl_eyes_old, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleVisibility(oldPwdEdit, oldEyes);
            }
        });

        newEyes = findView(R.id.img_eyes_new);
        findView(R.id.rl_eyes_new, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleVisibility(newPwdEdit, newEyes);
            }
        });

        reNewEyes = findView(R.id.img_eyes_renew);
        findView(R.id.rl_eyes_renew, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleVisibility(reNewPwdEdit, reNewEyes);
            }
        });

        findView(R.id.tv_forget, this);
        confirmButton = findView(R.id.tv_confirm, this);
        // Confirm starts disabled, and only the watchers turn it on.
        confirmButton.setEnabled(false);

        // Runs after every view is found, so subclasses can use them and build their presenter.
        initSubViews();
    }


    protected abstract void initSubViews();

    /**
     * Flips the field by checking its method against the two framework singletons. A field whose
     * method is neither keeps its method, but the caret still moves.
     */
    private void toggleVisibility(EditText pwdEdit, ImageView eyesImage) {
        TransformationMethod method = pwdEdit.getTransformationMethod();
        if (method == HideReturnsTransformationMethod.getInstance()) {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyesImage.setImageResource(R.drawable.ic_psd_eyes_close);
        } else if (method == PasswordTransformationMethod.getInstance()) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyesImage.setImageResource(R.drawable.ic_psd_eyes_open);
        }
        // Puts the caret at the end of the text after the switch.
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget:
                onForgetClicked();
                break;
            case R.id.tv_confirm:

                String oldPwdText = oldPwdEdit.getText().toString().trim();
                String newPwdText = newPwdEdit.getText().toString().trim();
                String reNewPwdText = reNewPwdEdit.getText().toString().trim();

                // TextUtils.equals compares the trimmed strings. For example, 'abc123' and '
                // abc123 ' match, while 'abc123' and 'abc124' show the mismatch toast and nothing
                // is submitted.
                if (!TextUtils.equals(newPwdText, reNewPwdText)) {
                    ToastUtil.showShortToast(this, R.string.two_password_not_same);
                } else {
                    submit(oldPwdText, newPwdText, reNewPwdText);
                }

                break;
            default:
                break;

        }
    }

}
