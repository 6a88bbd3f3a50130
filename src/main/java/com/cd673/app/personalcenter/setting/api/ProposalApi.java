/*
 * Handles user suggestions through two separate calls: one uploads an image file to its own
 * endpoint, and the other posts the suggestion text with a numeric type and an optional image URL.
 */
package com.cd673.app.personalcenter.setting.api;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 提交建议接口
 */
public class ProposalApi extends CustomerService
{
    public static final String PROPOSAL_ADD_URL = "https://api.shop.example/v1/users/proposal/add";// 添加建议接口
    public static final String PROPOSAL_IMG_URL = "https://api.shop.example/v1/users/proposal/img";// 上传建议图片接口

    // 提交建议
    public static void submitProposal(Context context, String proposal, int type, String imageUrl, int webRequestCode, HttpCallback httpCallback)
    {
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "info", proposal);
        // type is boxed with Integer.valueOf, so addParameter receives an Integer object here
        // while every other value in this class is a String.
        addParameter(parameter, "type", Integer.valueOf(type));
        // img_url is sent only when imageUrl is non-empty, so a suggestion without a picture posts
        // just info and type.
        if (!TextUtils.isEmpty(imageUrl)) {
            addParameter(parameter, "img_url", imageUrl);
        }
        HttpClient.getInstance(context).post(parameter, PROPOSAL_ADD_URL, webRequestCode, httpCallback);
    }

    // 上传建议图片
    public static void uploadProposalImage(Context context, String imageFilePath, int webRequestCode, HttpCallback httpCallback)
    {
        // This sends a file from imageFilePath through request(url, filePath) rather than a parameter list
        // through get or post.
        HttpClient.getInstance(context).request(PROPOSAL_IMG_URL, imageFilePath, webRequestCode, httpCallback);
    }
}
