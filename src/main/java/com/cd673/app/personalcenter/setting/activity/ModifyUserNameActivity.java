/*
 * Edits the user name. The current name comes in through the intent, and the right-hand title
 * button returns the trimmed new name under "user_name" with RESULT_OK and then closes the screen.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.view.TitleWithBackView;

/**
 * 修改用户名：保存时把新名字以"user_name"返回给个人信息界面
 */
public class ModifyUserNameActivity extends BaseActivity {

    private static final String USER_NAME_KEY = "user_name";

    private String userName;
    private EditText nameEdit;

    public static Intent newIntent(Context context, String userName) {
        Intent intent = new Intent(context, ModifyUserNameActivity.class);
        intent.putExtra(USER_NAME_KEY, userName);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null when the extra is absent. TextView shows null as empty text.
        userName = getIntent().getStringExtra(USER_NAME_KEY);
    }

    @Override
    public void initView() {
        nameEdit = findView(R.id.et_name);
        nameEdit.setText(userName);
        // Places the cursor after the existing text so that typing continues at the end.
        nameEdit.setSelection(nameEdit.getText().length());

        ((TitleWithBackView) findView(R.id.title)).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed. Nothing else is checked, so an
                // all-blank entry returns an empty string.
                setResult(RESULT_OK, new Intent().putExtra(USER_NAME_KEY, nameEdit.getText().toString().trim()));
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return ModifyUserNameActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
