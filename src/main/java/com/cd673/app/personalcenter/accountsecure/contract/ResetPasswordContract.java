/*
 * The presenter sends an SMS code for a number and changes the phone using the new number and
 * code. The view has onCodeSent and onCheckSuccess.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

public interface ResetPasswordContract {


    interface View extends MvpView<Presenter>{
        void onCodeSent();
        void onCheckSuccess();

    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void sendCode(String tel);
        /**
         * Takes the new phone number and its code.
         */
        void changeTel(String newTel, String smsCode);
    }
}
