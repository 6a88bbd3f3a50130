/*
 * Pairs the personal center view and presenter: the presenter loads user info and center data
 * separately, and the view shows each one and ends its refresh indicator.
 */
package com.cd673.app.personalcenter;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface PersonalCenterContract {

    interface View extends MvpView<Presenter> {

        void showPersonalInfo(PersonalInfo personalInfo);

        void showPersonalCenter(PersonalCenterData data);

        /**
         * Called on failure so the pull-to-refresh header stops even when no data arrives.
         */
        void stopRefreshing();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void loadPersonalInfo();

        void loadPersonalCenter();
    }
}
