/*
 * The presenter's resetPayPassword takes a password and its second entry, and the view is called
 * back through onPasswordSaved.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

public interface PayPasswordContract {

    interface View extends MvpView<Presenter> {

        void onPasswordSaved();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void resetPayPassword(String pwd, String pwdSecond);
    }

}
