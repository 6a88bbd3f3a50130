/*
 * Links a registration view to a presenter that requests a code and registers.
 */
package com.cd673.app.login.contract;

public interface RegisterContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void requestRegisterVcode(String phone);

        /**
         * Success is reported through View.onRegistered with a JSON string.
         */
        void register(String phone, String password, String vcode);

    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {

        /**
         * 注册成功后
         */
        void onRegistered(String json);

    }

}
