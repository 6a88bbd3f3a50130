/*
 * Loads the notice list. loadNoticeList shows progress and sends one HelpApi request with a
 * per-call anonymous ResponseHandler, so the request code 0 is not used to dispatch. The handler
 * hides progress on both outcomes. Success parses the reply as an array of NoticeListInfo, and
 * failure defers to the inherited handling.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.HelpApi;
import com.cd673.app.personalcenter.setting.contract.NoticeListContract;
import com.cd673.app.personalcenter.setting.bean.NoticeListInfo;

import zuo.biao.library.util.JsonUtil;

public class NoticeListPresenter implements NoticeListContract.NoticeListPresenter {

    private Context context;
    private NoticeListContract.NoticeListView view;

    public NoticeListPresenter(Context context, NoticeListContract.NoticeListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadNoticeList() {
        view.showProgress();
        HelpApi.loadNotices(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                view.showNoticeList(JsonUtil.parseArray(result, NoticeListInfo.class));
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // Named after the outer class, since the anonymous handler's own simple name is
                // empty.
                return NoticeListPresenter.class.getSimpleName();
            }
        });
    }
}
