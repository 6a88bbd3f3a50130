package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;

/**
 * View and presenter pair that loads the user's account data and shows the result on the view.
 */
public interface UserAccountContract {
    interface View extends MvpView<Presenter> {
        void showUserAccount(UserAccountResult userAccountResult);
    }

    /**
     * The implementation shows progress, requests the data, then hands the parsed result to View.
     */
    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadUserAccount();
    }
}
