/*
 * Links the reset-password screen to a presenter that changes the password.
 */
package com.cd673.app.login.contract;

public interface ResetPwdContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void resetPwd(String userName, String password, String passwordAgain);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        void onPwdReset();

    }
}
