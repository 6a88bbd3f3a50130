/*
 * AccountSecureActivity implements this view: it calls loadPersonalInfo, and showPersonalInfo
 * receives the result, which may be null.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface PersonalInfoContract {

    interface View extends MvpView<Presenter> {
        void showPersonalInfo(PersonalInfo info);
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadPersonalInfo();
    }
}
