package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

/**
 * Contract for a screen that runs a code countdown and changes a password keyed by phone number.
 */
public interface PasswordContract {

    interface View2 extends MvpView<Presenter>{
        void onCodeSent();
        void onCheckSuccess();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        /**
         * Takes only the phone number, not the old password.
         */
        void verifyOldPassword(String tel);
        /**
         * Argument order is password first, then phone number.
         */
        void changePassword(String password, String tel);
    }
}
