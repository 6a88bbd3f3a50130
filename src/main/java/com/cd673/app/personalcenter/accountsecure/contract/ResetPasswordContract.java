package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

/**
 * Contract for resetting a password with a code sent to a phone.
 */
public interface ResetPasswordContract {


    interface View2 extends MvpView<Presenter>{
        void onCodeSent();
        void onCheckSuccess();

    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void sendCode(String tel);
        /**
         * Takes no phone number, only the password and the code.
         */
        void resetPassword(String password, String vcode);
    }
}
