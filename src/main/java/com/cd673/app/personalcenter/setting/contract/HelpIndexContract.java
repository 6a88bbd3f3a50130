/*
 * Declares the help index view and presenter: loadHelpIndex takes no arguments, and the view gets
 * one HelpIndexResult holding the notice and the video map.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.HelpIndexResult;

public interface HelpIndexContract {

    interface HelpIndexView extends MvpView<HelpIndexPresenter> {
        void showHelpIndex(HelpIndexResult helpIndexResult);
    }

    interface HelpIndexPresenter extends Presenter {
        void loadHelpIndex();
    }
}
