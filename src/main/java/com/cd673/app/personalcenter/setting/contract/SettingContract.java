/*
 * Links the settings screen with its presenter. The presenter either loads the personal info,
 * which is shown through showUserInfo, or logs out, which is reported through onLoggedOut.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface SettingContract {

    interface SettingView extends MvpView<SettingPresenter> {
        void onLoggedOut();

        void showUserInfo(PersonalInfo personalInfo);
    }

    interface SettingPresenter extends Presenter {
        /**
         * loadUserInfo and logout are separate entry points, ending in showUserInfo and
         * onLoggedOut.
         */
        void loadUserInfo();

        void logout();
    }
}
