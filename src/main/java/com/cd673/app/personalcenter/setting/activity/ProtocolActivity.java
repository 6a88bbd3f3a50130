/*
 * Web screen that shows one agreement, chosen by the key passed to newIntent. The key is requested
 * from CommonDataApi, and the returned title and HTML text fill the inherited title bar and web
 * view.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.CommonDataApi;
import com.cd673.app.personalcenter.setting.bean.ProtocolInfo;
import com.cd673.app.view.WebViewActivity;

import zuo.biao.library.util.JsonUtil;

/**
 * 协议界面
 */
public class ProtocolActivity extends WebViewActivity {

    private String protocolKey;

    /**
     * The key is stored under "key_protocol", the extra that initData reads back.
     */
    public static Intent newIntent(Context context, String protocolKey) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("key_protocol", protocolKey);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            protocolKey = getIntent().getStringExtra("key_protocol");
        }
    }

    @Override
    public void initView() {
        // super.initView runs first and loadProtocol only after it, since loadProtocol writes to
        // the inherited titleBar and webView.
        super.initView();
        loadProtocol();
    }

    private void loadProtocol() {
        showProgress();
        CommonDataApi.loadProtocol(this, protocolKey, 0, new ResponseHandler(this) {
            @Override
            public void onSuccess(int requestId, String result) {
                hideProgress();
                ProtocolInfo protocolInfo = JsonUtil.parseObject(result, ProtocolInfo.class);
                // If parsing yields null, the title and web view are left untouched.
                if (protocolInfo != null) {
                    titleBar.setTitle(protocolInfo.title);
                    // Loaded as HTML text with a null base URL and UTF-8 encoding.
                    webView.loadDataWithBaseURL(null, protocolInfo.text, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(int requestId, int errorCode, String errorMessage) {
                hideProgress();
                // Progress is hidden before the default failure handling runs.
                super.onFailure(requestId, errorCode, errorMessage);
            }

            @Override
            public String getTag() {
                return WebViewActivity.class.getSimpleName();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return WebViewActivity.class.getSimpleName();
    }

}
