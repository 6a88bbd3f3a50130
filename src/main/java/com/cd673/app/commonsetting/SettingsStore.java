/*
 * A process-wide cache of the latest configuration, stored as one JSON string in private
 * SharedPreferences and parsed again on every read. Each open method reads one link from the saved
 * settings and starts a web page for it, doing nothing when no settings are saved or they fail to
 * parse. Pages are started from the Context held by the singleton.
 */
package com.cd673.app.commonsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cd673.app.view.WebViewActivity;
import com.cd673.app.view.WebViewIdentifyActivity;

import zuo.biao.library.util.JsonUtil;

public class SettingsStore {

    /**
     * Created by the first getInstance call and never replaced, so the Context passed then is the
     * one used for all later preference access and page starts.
     */
    private static SettingsStore instance;

    private static final String PREF_NAME = "common_setting";

    private static final String KEY_ORIGINAL_JSON = "original_json";

    private static final String TOKEN_PREFIX = "token=";

    private Context context;

    private SharedPreferences prefs;

    private SettingsStore(Context context){
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public void saveOriginalJson(String originalJson) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_ORIGINAL_JSON, originalJson);
        // commit writes synchronously, so a getSetting call after this returns sees the new value.
        editor.commit();
    }

    public CommonSettingResult getSetting() {
        // With nothing saved yet, "" is handed to JsonUtil.parseObject, and the callers below check for a null
        // result.
        String originalJson = prefs.getString(KEY_ORIGINAL_JSON, "");
        return JsonUtil.parseObject(originalJson, CommonSettingResult.class);
    }

    public float getUpdateAreaVersion() {
        CommonSettingResult result = getSetting();
        // 1.0 is taken as the local area version when nothing is stored, so the server's version
        // must exceed 1.0 to trigger a download by version alone.
        return result != null ? result.getUpdateAreaVersion() : 1.0F;
    }

    /**
     * 保存的可能是Application，此时以新任务启动页面
     */
    private void startPage(Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openCodeNotSendPage() {
        CommonSettingResult result = getSetting();
        if (result != null) {
            startPage(WebViewActivity.newIntent(context, "", result.code_not_send));
        }
    }

    public void openProxyPage() {
        CommonSettingResult result = getSetting();
        if (result != null) {
            startPage(WebViewActivity.newIntent(context, "", result.proxy));
        }
    }

    public void openShopEvaluatePage() {
        CommonSettingResult result = getSetting();
        if (result != null) {
            startPage(WebViewActivity.newIntent(context, "", result.shop_evaluate));

        }
    }

    public void openGoodsPublishPage() {
        CommonSettingResult result = getSetting();
        if (result != null) {
            // Goods and demand publishing open in WebViewIdentifyActivity, unlike the other three
            // links, which use WebViewActivity.
            startPage(WebViewIdentifyActivity.newIntent(context, "", result.goods_publish));
        }
    }

    public void openDemandPublishPage() {
        CommonSettingResult result = getSetting();
        if (result != null) {
            startPage(WebViewIdentifyActivity.newIntent(context, "", result.demand_publish));
        }
    }

}
