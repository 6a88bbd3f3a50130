/*
 * ModifyLoginPwdActivity implements this view: its submit calls changeLoginPassword with three
 * strings, and onPasswordChanged closes it.
 */
package com.cd673.app.personalcenter.accountsecure.contract;

import com.cd673.app.base.mvp.MvpView;

public interface LoginPwdContract {

    interface View extends MvpView<Presenter> {

        void onPasswordChanged();
    }


    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        void changeLoginPassword(String oldPwd, String newPwd, String reNewPwd);
    }

}
