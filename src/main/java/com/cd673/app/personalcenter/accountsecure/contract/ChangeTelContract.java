/*
 * Pairs a presenter offering sendCode for a number and checkCode with number and code, with a view
 * having onCodeSent and onCheckSuccess callbacks.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

public interface ChangeTelContract {


    interface View extends MvpView<Presenter>{
        void onCodeSent();
        void onCheckSuccess();

    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void sendCode(String tel);
        /**
         * Takes the phone first, then the code.
         */
        void checkCode(String tel, String smsCode);
    }
}
