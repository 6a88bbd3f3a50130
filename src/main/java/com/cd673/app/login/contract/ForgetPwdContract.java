/*
 * Links the forgot-password screen to a presenter that sends and checks SMS codes.
 */
package com.cd673.app.login.contract;

public interface ForgetPwdContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void requestVcode(String phone);
        /**
         * Success is reported through View.onVerified.
         */
        void verifyVcode(String phone, String vcode);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        /**
         * 验证成功
         */
        void onVerified();

    }

}
