/*
 * Drives the message-list screen by acting as its own ResponseHandler. Every action sends its
 * request with this object as the callback and a fixed request code: 2001 for the list, 2002 for
 * delete, 2003 for mark read and 2004 for read all. onSuccess dispatches on that code to the
 * matching view method. Delete and mark read store their message in a field before sending, so the
 * success branch can name the affected message.
 */
package com.cd673.app.personalcenter.msg.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.msg.api.MsgApi;
import com.cd673.app.personalcenter.msg.bean.MsgInfo;
import com.cd673.app.personalcenter.msg.bean.MsgType;
import com.cd673.app.personalcenter.msg.contract.MsgContract;

import zuo.biao.library.util.JsonUtil;

public class MsgPresenterImpl extends ResponseHandler implements MsgContract.MsgPresenter{

    private MsgContract.MsgListView view;
    /**
     * Read only in onSuccess for codes 2002 and 2003, so it holds the message of whichever
     * deleteMsg or markRead ran last when the reply arrives.
     */
    private MsgInfo msgInfo; // 记录当前操作的消息

    public MsgPresenterImpl(Context context, MsgContract.MsgListView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadMsgList(String type) {
        MsgApi.getMsgList(context, type, 2001, this);
    }

    @Override
    public void deleteMsg(MsgInfo msgInfo) {
        // A null message is ignored, so no request is sent and no progress is shown.
        if (msgInfo != null) {
            this.msgInfo = msgInfo;
            view.showProgress();
            MsgApi.deleteMsg(context, msgInfo.id, 2002, this);
        }
    }

    @Override
    public void markRead(MsgInfo msgInfo) {
        if (msgInfo != null) {
            this.msgInfo = msgInfo;
            view.showProgress();
            MsgApi.markRead(context, msgInfo.id, 2003, this);
        }
    }

    @Override
    public void readAllByType(MsgType type) {
        view.showProgress();
        MsgApi.readAllByType(context, type.type, 2004, this);
    }

    @Override
    public void onSuccess(int requestCode, String resultStr) {
        view.hideProgress();
        // Codes other than 2001 to 2004 only hide progress.
        switch (requestCode) {
            case 2001:
                view.showMsgList(JsonUtil.parseArray(resultStr, MsgInfo.class));
                break;
            case 2002:
                view.onMsgDeleted(msgInfo);
                break;
            case 2003:
                view.onMsgRead(msgInfo);
                break;
            case 2004:
                view.onAllRead();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int statusCode, String responseString) {
        view.hideProgress();
        super.onFailure(requestCode, statusCode, responseString);
    }

    @Override
    public String getTag() {
        return MsgPresenterImpl.class.getSimpleName();
    }
}
