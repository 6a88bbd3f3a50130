package com.cd673.app.login.contract;

/**
 * Implementers of View receive setPresenter with a Presenter and the onBindSuccess callback.
 */
public interface PhoneBindContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void showBindResult(String type, String message);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        void onBindSuccess();

    }

}
