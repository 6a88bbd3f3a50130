/*
 * Submits the personal identity verification form as one post to the attestation endpoint,
 * carrying the name, ID card number and three ID image values, and leaves the outcome to the
 * caller's HttpCallback.
 */
package com.cd673.app.personalcenter.setting.api;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 个人认证接口
 */
public class AttestationApi extends CustomerService
{
    public static final String ATTESTATION_URL = "https://api.shop.example/v1/users/attestation";// 个人认证接口

    // 提交认证
    public static void submitAttestation(Context context, String contactName, String identifyNumber, String identifyFrontImage, String identifyReverseImage,
                                         String identifyHandImage, int webRequestCode, HttpCallback httpCallback)
    {
        // All five fields are added without checks, so empty or null values still reach
        // addParameter; the three image arguments are sent as strings, not as files.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "name", contactName);
        addParameter(parameter, "id_card", identifyNumber);
        addParameter(parameter, "identity_front", identifyFrontImage);
        addParameter(parameter, "identity_reverse", identifyReverseImage);
        addParameter(parameter, "identity_hand", identifyHandImage);
        HttpClient.getInstance(context).post(parameter, ATTESTATION_URL, webRequestCode, httpCallback);
    }
}
