package com.cd673.app.login.contract;

/**
 * Implementers of Presenter receive login outcomes; View2 carries the message calls.
 */
public interface LoginContract {

    interface View2 extends com.cd673.app.base.mvp.MvpPresenter {

        void showMessage(String message);

        /**
         * btnText is passed with the message, so the detail view can offer a labelled action.
         */
        void showMessageDetail(String btnText, String message);

    }

    interface Presenter extends com.cd673.app.base.mvp.MvpView<View2> {

        /**
         * 登陆成功
         */
        void onLoginSuccess();

         void onLoginFailed();
    }
}
