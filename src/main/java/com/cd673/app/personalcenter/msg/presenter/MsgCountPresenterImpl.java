/*
 * Fetches the message counts for its view. loadCount shows progress and sends the count request. A
 * fresh anonymous ResponseHandler then hides progress on either outcome, and on success parses the
 * reply into MsgCountInfo for the view.
 */
package com.cd673.app.personalcenter.msg.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.msg.api.MsgApi;
import com.cd673.app.personalcenter.msg.bean.MsgCountInfo;
import com.cd673.app.personalcenter.msg.contract.MsgCountContract;

import zuo.biao.library.util.JsonUtil;

public class MsgCountPresenterImpl implements MsgCountContract.MsgCountPresenter {

    private Context context;
    private MsgCountContract.MsgCountView view;

    public MsgCountPresenterImpl(Context context, MsgCountContract.MsgCountView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadCount() {
        view.showProgress();
        // Request code 0 is never checked, because this handler serves only this one request; each
        // call builds a new handler.
        MsgApi.getMsgCount(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String resultStr) {
                view.hideProgress();
                view.showMsgCount(JsonUtil.parseObject(resultStr, MsgCountInfo.class));
            }

            @Override
            public void onFailure(int requestCode, int statusCode, String responseString) {
                view.hideProgress();
                super.onFailure(requestCode, statusCode, responseString);
            }

            @Override
            public String getTag() {
                return MsgCountPresenterImpl.class.getSimpleName();
            }
        });
    }

}
