package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

/**
 * Contract for a phone change confirmed by a verification code.
 */
public interface TelVerifyContract {

    interface View2 extends MvpView<Presenter> {

        void onResetSuccess();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        /**
         * Takes the code first, then the new phone, the reverse of ChangeTelContract.changeTel.
         */
        void changeTel(String vcode, String newTel);
    }

}
