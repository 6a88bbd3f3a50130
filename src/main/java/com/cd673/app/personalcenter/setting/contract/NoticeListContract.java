/*
 * Declares the notice list view and presenter; loadNoticeList takes no arguments, so it passes no
 * paging or filter, and the view receives a list of NoticeListInfo items.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.NoticeListInfo;

import java.util.List;

public interface NoticeListContract {
    interface NoticeListView extends MvpView<NoticeListPresenter> {
        void showNoticeList(List<NoticeListInfo> noticeList);
    }

    interface NoticeListPresenter extends Presenter {
        void loadNoticeList();
    }
}
