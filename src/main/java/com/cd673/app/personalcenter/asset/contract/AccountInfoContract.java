/*
 * Defines the view and presenter for the withdrawal screen. The presenter loads accounts and
 * personal info and submits a withdrawal; the view receives each result, a load failure or the
 * withdrawal success.
 */
package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface AccountInfoContract {
    interface View extends MvpView<Presenter> {
        void showUserAccount(UserAccountResult userAccountResult);

        void showPersonalInfo(PersonalInfo personalInfo);

        void showLoadFailed();

        void showWithdrawSuccess();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadUserAccount();

        void withdraw(String accountType, String accountId, String amount, String payPassword);

        void loadPersonalInfo();
    }
}
