/*
 * Keeps the running Application in a static field for code that has no Context, and starts the
 * common-settings request once when the process starts.
 */
package com.cd673.app.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.cd673.app.commonsetting.CommonSettingManager;

/**
 * 应用入口：启动时请求公共配置
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the settings fetch, so anything that calls getInstance() from here on
        // gets this object rather than null.
        instance = this;
        CommonSettingManager.fetchCommonSetting(this);
    }

    /** 应用版本名，如 1.0.0 */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
