/*
 * Pairs the message-count view with its presenter: loadCount starts a request, and the parsed
 * MsgCountInfo is handed to showMsgCount.
 */
package com.cd673.app.personalcenter.msg.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.msg.bean.MsgCountInfo;

public interface MsgCountContract {

    interface MsgCountView extends MvpView<MsgCountPresenter> {

        /**
         * 显示消息数量
         *
         * @param count
         */
        void showMsgCount(MsgCountInfo count);
    }

    interface MsgCountPresenter extends Presenter {

        /**
         * 加载消息数量
         */
        void loadCount();
    }
}
