/*
 * Fetches the shared configuration on a new background thread and stores it locally. On success
 * the JSON is parsed; area data is downloaded again when the server flags a newer area version
 * than the stored one or when the local area file is missing, and the parsed settings are then
 * saved through SettingsStore. Failures are dropped without action, so previously saved settings
 * remain in use.
 */
package com.cd673.app.commonsetting;

import android.content.Context;

import com.cd673.app.area.AreaDataLoader;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class CommonSettingManager {

    public static final String TAG = CommonSettingManager.class.getSimpleName();

    /**
     * 请求基础的配置信息
     *
     * @param context
     */
    public static void fetchCommonSetting(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request code is always 0 here and the handler's callbacks ignore it.
                CommonSettingApi.requestSettings(context, 0, new ResponseHandler(context) {

                    @Override
                    public void onSuccess(int requestCode, String resultJson) {
                        saveCommonSetting(context, resultJson);
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMsg) {

                    }

                    @Override
                    public String getTag() {
                        return TAG;
                    }
                });
            }
        }).start();
    }

    /**
     * 保存公共设置信息
     * @param context
     * @param resultJson
     */
    public static void saveCommonSetting(final Context context, String resultJson) {
        // If the JSON does not parse, result is null and nothing is downloaded or saved.
        CommonSettingResult result = JsonUtil.parseObject(resultJson, CommonSettingResult.class);
        if (result != null) {
            //最新的区域数据已变化或者文件不存在，重新拉区域数据
            if ((result.getIsUpdateArea() == CommonSettingResult.NEED_UPDATE_AREA
                    && result.getUpdateAreaVersion() > SettingsStore.getInstance(context).getUpdateAreaVersion())
                    || !zuo.biao.library.cache.file.FileCache.exists(AreaDataLoader.getAreaDataPath(context))) {
                // The version check reads the settings saved by the previous fetch, so it must run
                // before the new settings are saved below; for example a server version 2.0
                // against a stored 1.5 triggers a download, and with nothing stored the stored
                // version counts as 1.0.
                AreaDataLoader.downloadAreaData(context);
            }
            // This stores JsonUtil.toJson(result), not the raw resultJson.
            SettingsStore.getInstance(context).saveOriginalJson(JsonUtil.toJson(result));
        }
    }
}
