/*
 * Declares both sides of phone-and-password login. The presenter's login takes the two raw
 * strings, and the view has only a success callback.
 */
package com.cd673.app.login.contract;

/**
 * Implementers of View receive setPresenter with a Presenter and the onLoginSuccess callback.
 */
public interface PasswordLoginContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void login(String phone, String password);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        void onLoginSuccess();

    }

}
