package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.HelpInfoList;

import java.util.List;

public interface HelpListContract {

    interface HelpListView extends MvpView<HelpListPresenter> {
        void showHelpList(List<HelpInfoList> infoList);
    }

    interface HelpListPresenter extends Presenter {
        /**
         * Takes both a question type and a search key. Each entry the view gets carries only an id
         * and a title.
         */
        void loadHelpList(String questionType, String searchKey);
    }
}
