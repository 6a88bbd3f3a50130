package com.cd673.app.login.contract;

/**
 * Implementers of Presenter receive setPresenter with a View2 and the onBindSuccess callback.
 */
public interface PhoneBindContract {

    interface View2 extends com.cd673.app.base.mvp.MvpPresenter {

        void showBindResult(String type, String message);

    }

    interface Presenter extends com.cd673.app.base.mvp.MvpView<View2> {

        void onBindSuccess();

    }

}
