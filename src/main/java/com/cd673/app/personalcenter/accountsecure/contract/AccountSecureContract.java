package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

/**
 * Contract for an account screen that also changes the pay password.
 */
public interface AccountSecureContract {

    interface View2 extends MvpView<Presenter> {
        void onPersonalInfoLoaded(PersonalInfo info);
        void onModifySuccess();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        /**
         * Takes two password entries and a code, in that order.
         */
        void changePayPassword(String first, String second, String vcode);
        void loadPersonalInfo();
    }
}
