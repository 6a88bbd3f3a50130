/*
 * Static screen of notes on uploading ID card photos, whose only action is closing.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;

/**
 * 上传证件注意事项界面
 */
public class UploadIdCardNotesActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_idcard_notes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // The close image is the only interactive view; it simply finishes, returning with no
        // result set.
        findView(R.id.img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return UploadIdCardNotesActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
