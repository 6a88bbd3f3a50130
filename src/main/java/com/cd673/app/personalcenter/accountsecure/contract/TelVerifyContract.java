/*
 * The presenter's resetPassword takes two password strings, the same shape as submitPassword's
 * arguments, and the view hears back through onResetSuccess.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

public interface TelVerifyContract {

    interface View extends MvpView<Presenter> {

        void onResetSuccess();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        /**
         * Takes the new password, then its re-entry.
         */
        void resetPassword(String pwd, String rePwd);
    }

}
