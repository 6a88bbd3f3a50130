/*
 * Shows the size of the app cache as CacheUtil reports it and clears the cache when the cache row
 * is tapped. After clearing, it shows a toast and reads the size again so the label matches.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;

import zuo.biao.library.util.CacheUtil;
import zuo.biao.library.util.ToastUtil;

public class CommonSettingActivity extends BaseActivity {

    private TextView cacheText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_setting;
    }

    @Override
    public void initView() {
        cacheText = findView(R.id.tv_cache);

        updateCacheSize(cacheText);

        findView(R.id.ll_cache, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared before the refresh, so the new size is read after the
                // deletion.
                CacheUtil.clearCache(CommonSettingActivity.this);
                ToastUtil.showShortToast(CommonSettingActivity.this, "缓存已清理");

                updateCacheSize(cacheText);
            }
        });
    }

    /**
     * If reading the size throws, the exception is printed and the label keeps its previous text.
     */
    private void updateCacheSize(TextView cache) {
        try {
            cache.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String getPageName() {
        return CommonSettingActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
