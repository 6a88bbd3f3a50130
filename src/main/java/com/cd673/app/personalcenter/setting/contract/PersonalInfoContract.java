package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface PersonalInfoContract {

    interface PersonalInfoView extends MvpView<PersonalInfoPresenter> {
        void showLoading();

        void showUserInfo(PersonalInfo personalInfo);
    }

    interface PersonalInfoPresenter extends Presenter {
        /**
         * loadUserInfo and refreshUserInfo are separate entry points that share the single
         * showUserInfo sink.
         */
        void loadUserInfo();

        void refreshUserInfo();
    }
}
