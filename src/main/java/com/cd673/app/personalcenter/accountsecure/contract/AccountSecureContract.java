/*
 * Pairs a view that receives loaded personal info and a modify-success callback with a presenter
 * that changes the pay password and loads personal info.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface AccountSecureContract {

    interface View extends MvpView<Presenter> {
        void onPersonalInfoLoaded(PersonalInfo info);
        void onModifySuccess();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        /**
         * Takes the old password, the new one and its re-entry.
         */
        void changePayPassword(String oldPwd, String newPwd, String reNewPwd);
        void loadPersonalInfo();
    }
}
