/*
 * Pairs the message-list screen with its presenter. The view asks the presenter to load, delete,
 * mark read or read all, and each success is answered by one view callback. The single-message
 * callbacks receive the MsgInfo that started the request.
 */
package com.cd673.app.personalcenter.msg.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.msg.bean.MsgInfo;
import com.cd673.app.personalcenter.msg.bean.MsgType;

import java.util.List;

public interface MsgContract {

    interface MsgListView extends MvpView<MsgPresenter> {

        /**
         * 显示消息列表
         *
         * @param msgList
         */
        void showMsgList(List<MsgInfo> msgList);

        /**
         * 删除消息成功
         *
         * @param msgInfo
         */
        void onMsgDeleted(MsgInfo msgInfo);

        /**
         * 标记已读成功
         *
         * @param msgInfo
         */
        void onMsgRead(MsgInfo msgInfo);

        /**
         * 标记所有消息已读成功
         */
        void onAllRead();
    }

    /**
     * loadMsgList takes the raw code string, whereas readAllByType takes a MsgType and sends its
     * type field.
     */
    interface MsgPresenter extends Presenter {

        /**
         * 加载消息列表
         *
         * @param type 消息类型（1：订单消息，2：店铺消息，3：需求消息，4：系统消息）
         */
        void loadMsgList(String type);

        /**
         * 删除消息
         */
        void deleteMsg(MsgInfo msgInfo);

        /**
         * 标记已读
         */
        void markRead(MsgInfo msgInfo);

        /**
         * 标记消息全部已读
         */
        void readAllByType(MsgType type);
    }
}
