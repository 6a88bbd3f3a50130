package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

/**
 * Contract for sending a code and then setting a password with it.
 */
public interface PasswordSetContract {


    interface View extends MvpView<Presenter> {
        void onCodeSent();
        void onCheckSuccess();

    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void sendCode(String telephone);
        /**
         * Takes the phone number, then the SMS code, then the ID number. Keep that order when
         * implementing it.
         */
        void checkIdentity(String tel, String smsCode, String idNumber);
    }
}
