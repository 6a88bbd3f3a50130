package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

/**
 * Contract for a screen that runs a code countdown and changes a password keyed by phone number.
 */
public interface PasswordContract {

    interface View extends MvpView<Presenter>{
        void onCodeSent();
        void onCheckSuccess();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        /**
         * Takes only the phone number.
         */
        void sendCode(String tel);
        /**
         * Takes the phone number, then the code.
         */
        void checkCode(String tel, String smsCode);
    }
}
