package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

import java.util.Map;

public interface AccountContract {

    interface AccountView extends MvpView<AccountPresenter> {
        void showLoading();

        void showAccountTypes(Map<String, String> accountMap);

        void showAccountDetails(Map<String, String> accountDetailMap);
    }

    interface AccountPresenter extends Presenter {
        void loadAccountTypes();

        void loadAccountDetails();

        /**
         * Takes raw form values, including both the account and its confirmation, with the default
         * flag as a boolean rather than the "1"/"0" strings that UserBankCard stores.
         */
        void submitAccount(String accountType, String accountDetail,
                           String account, String confirmAccount, String name, boolean isDefault);
    }
}
