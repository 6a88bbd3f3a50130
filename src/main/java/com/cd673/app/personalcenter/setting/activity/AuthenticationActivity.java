/*
 * Collects a name and an ID number, checks them, and passes them to UploadIdCardActivity under
 * request 1501. Two text watchers keep the upload button enabled only while both fields hold
 * non-blank text, and the click handler applies a stricter length check. When the upload screen
 * returns RESULT_OK, this screen also finishes with RESULT_OK, which passes the success back to
 * its own caller.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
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

import zuo.biao.library.util.ToastUtil;

public class AuthenticationActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText idEdit;
    private TextView uploadButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        nameEdit = findView(R.id.et_name);
        idEdit = findView(R.id.et_id);

        uploadButton = findView(R.id.tv_upload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                String id = idEdit.getText().toString().trim();

                // This check is stricter than updateUploadState: the name needs at least 2
                // characters and the ID exactly 18. A 17-character ID, for example, leaves the
                // button enabled, but tapping it only shows the toast.
                if (TextUtils.isEmpty(name) || name.length() < 2
                        || TextUtils.isEmpty(id) || id.length() != 18) {
                    ToastUtil.showShortToast(AuthenticationActivity.this, "请输入姓名和身份证号");
                    return;
                }

                toActivity(UploadIdCardActivity.newIntent(AuthenticationActivity.this, name, id),
                        1501);
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUploadState();
            }
        });

        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUploadState();
            }
        });
    }

    private void updateUploadState() {
        // Only blankness matters here; lengths are checked on click.
        uploadButton.setEnabled(!TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(idEdit.getText().toString().trim()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String getPageName() {
        return AuthenticationActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Any other request code, or a cancel, leaves this screen open.
            switch (requestCode) {
                case 1501:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
