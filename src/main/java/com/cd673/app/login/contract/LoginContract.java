package com.cd673.app.login.contract;

/**
 * Implementers of View receive login outcomes; Presenter carries the code and login requests.
 */
public interface LoginContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void requestLoginVcode(String phone);

        /**
         * The vcode is the one sent to this phone by requestLoginVcode.
         */
        void loginByVcode(String phone, String vcode);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        /**
         * 登陆成功
         */
        void onLoginSuccess();

         void onVcodeRequestFailed();
    }
}
