package com.cd673.app.login.contract;

/**
 * Implementers of View receive login outcomes; Presenter carries the message calls.
 */
public interface LoginContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void showMessage(String message);

        /**
         * btnText is passed with the message, so the detail view can offer a labelled action.
         */
        void showMessageDetail(String btnText, String message);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        /**
         * 登陆成功
         */
        void onLoginSuccess();

         void onLoginFailed();
    }
}
