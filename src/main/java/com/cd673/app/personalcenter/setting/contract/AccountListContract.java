/*
 * Declares the account list view and presenter. The presenter loads the list and sets a default or
 * removes an account by id. The view receives the whole AccountInfoResult, plus removal and
 * default callbacks that carry no id.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.AccountInfoResult;

public interface AccountListContract {

    interface AccountListView extends MvpView<AccountListPresenter> {
        void onAccountRemoved();

        void showAccountInfo(AccountInfoResult accountInfo);

        void onDefaultAccountSet();
    }

    interface AccountListPresenter extends Presenter {
        void loadAccountList();

        void setDefaultAccount(String accountId);

        void removeAccount(String accountId);
    }
}
