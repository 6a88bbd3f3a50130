/*
 * Base screen for setting a password with a new field and a re-entry field, leaving the actual
 * save to subclasses through submitPassword. Two watchers keep newValid and reNewValid, each true
 * at 6 or more trimmed characters, and confirm is enabled only while both hold. The eye toggles
 * switch a field between masked and plain text. Confirm passes the trimmed pair on only when the
 * two are equal. initPresenter runs last in initView, so subclasses build their presenter once
 * every view exists.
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
 * 重置密码基类
 */

public abstract class BaseModifyPwdResetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_reset_pwd;
    }

    /**
     * Gets both trimmed values only after onClick has found them equal.
     */
    protected abstract void submitPassword(String pwd, String pwdSecond);

    protected EditText newPwdEdit, reNewPwdEdit;
    protected TitleWithBackView titleView;
    protected boolean newValid, reNewValid;
    protected ImageView newEyes, reNewEyes;
    protected TextView confirmButton;

    protected abstract String getTitleText();


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {

        titleView = findView(R.id.title);
        titleView.setOnRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        titleView.setTitle(getTitleText());

        newPwdEdit = findView(R.id.et_new_pwd);
        reNewPwdEdit = findView(R.id.et_re_new_pwd);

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
                // Confirm needs both fields at 6 or more trimmed characters. Dropping either below
                // 6 disables it.
                if (s.toString().trim().length() >= 6) {
                    newValid = true;
                    // Enables confirm only if the re-entry has already passed. For example, with
                    // the re-entry at 6 characters, typing the sixth new character enables
                    // confirm.
                    if (reNewValid) {
                        confirmButton.setEnabled(true);
                    }
                } else {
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
                    // Mirrors the new-password watcher, so confirm turns on when this field passes
                    // after the new one already has.
                    if (newValid) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    reNewValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });
        confirmButton = findView(R.id.tv_confirm, this);
        // Starts disabled, and only the watchers enable it.
        confirmButton.setEnabled(false);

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
        // Runs after all views are found, so subclass presenters can use them.
        initPresenter();
    }

    protected abstract void initPresenter();

    /**
     * Flips only between the two framework singletons, matched by identity, and a field with any
     * other method keeps it. Afterwards the caret is moved to the end of the text.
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
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:

                String newPwdText = newPwdEdit.getText().toString().trim();
                String reNewPwdText = reNewPwdEdit.getText().toString().trim();

                // The trimmed texts must match exactly, and a mismatch shows the toast and submits
                // nothing. For example, 'abc123' and 'abc123 ' match after trimming.
                if (!TextUtils.equals(newPwdText, reNewPwdText)) {
                    ToastUtil.showShortToast(this, R.string.two_password_not_same);
                } else {
                    submitPassword(newPwdText, reNewPwdText);
                }

                break;
            default:
                break;

        }
    }

}
