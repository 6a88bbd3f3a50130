/*
 * Declares the help detail view and presenter; one help id yields a list of HelpInfoDetail
 * entries, each with a title and text, rather than a single detail.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.HelpInfoDetail;

import java.util.List;

public interface HelpDetailContract {

    interface HelpDetailView extends MvpView<HelpDetailPresenter> {
        void showHelpDetails(List<HelpInfoDetail> details);
    }

    interface HelpDetailPresenter extends Presenter {
        /**
         * helpId is a String, the same form as HelpInfoList.id.
         */
        void loadHelpDetails(String helpId);
    }
}
