/*
 * Loads help-centre and notice content: the help page, a filterable question list with
 * single-question details, and a notice list with single-notice details. Every call is a get on
 * the HttpClient instance for the context. The detail calls send an id, and the list calls send
 * nothing except the question list's optional filters.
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
 * 帮助/通知接口
 */
public class HelpApi extends CustomerService
{
    /**
     * Questions and notices each come as a pair of endpoints: a list path and an -info path for
     * one record.
     */
    public static final String HELP_URL = "https://api.shop.example/v1/operation/help";// 帮助接口
    public static final String QUESTION_LIST_URL = "https://api.shop.example/v1/operation/question";// 问题接口
    public static final String QUESTION_INFO_URL = "https://api.shop.example/v1/operation/question-info";// 问题详情接口
    public static final String NOTICE_LIST_URL = "https://api.shop.example/v1/operation/notice";// 通知接口
    public static final String NOTICE_INFO_URL = "https://api.shop.example/v1/operation/notice-info";// 通知详情接口

    // 加载帮助
    public static void loadHelp(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // No parameters are sent.
        HttpClient.getInstance(context).get(null, HELP_URL, webRequestCode, httpCallback);
    }

    // 加载问题
    public static void loadQuestions(Context context, String questionType, String searchKey, int webRequestCode, HttpCallback httpCallback)
    {
        // The list is always created, so when both filters are empty get receives an empty list
        // rather than the null that loadHelp and loadNotices pass.
        List<Parameter> parameter = new ArrayList<>();
        if (!TextUtils.isEmpty(questionType)) {
            addParameter(parameter, "type", questionType);
        }
        // searchKey is sent under the key "category". Each filter is added only when non-empty, so
        // questionType "2" with a null searchKey sends just type=2.
        if (!TextUtils.isEmpty(searchKey)) {
            addParameter(parameter, "category", searchKey);
        }
        HttpClient.getInstance(context).get(parameter, QUESTION_LIST_URL, webRequestCode, httpCallback);
    }

    // 加载问题详情
    public static void loadQuestionInfo(Context context, String questionId, int webRequestCode, HttpCallback httpCallback)
    {
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", questionId);
        HttpClient.getInstance(context).get(parameter, QUESTION_INFO_URL, webRequestCode, httpCallback);
    }

    // 加载通知列表
    public static void loadNotices(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // Like help, the notice list passes null for its parameters.
        HttpClient.getInstance(context).get(null, NOTICE_LIST_URL, webRequestCode, httpCallback);
    }

    // 加载通知详情
    public static void loadNoticeInfo(Context context, String noticeId, int webRequestCode, HttpCallback httpCallback)
    {
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", noticeId);
        HttpClient.getInstance(context).get(parameter, NOTICE_INFO_URL, webRequestCode, httpCallback);
    }
}
