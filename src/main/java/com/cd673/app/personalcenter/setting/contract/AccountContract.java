package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

import java.util.Map;

public interface AccountContract {

    interface AccountView extends MvpView<AccountPresenter> {
        void onAccountAdded();

        void showAccountTypes(Map<String, String> accountMap);

        void showBankTypes(Map<String, String> bankTypeMap);
    }

    interface AccountPresenter extends Presenter {
        void loadAccountTypes();

        void loadBankTypes();

        /**
         * Takes raw form values, including the bank and its branch, with the default
         * flag as a boolean rather than the "1"/"0" strings that UserBankCard stores.
         */
        void submitAccount(String accountType, String accountName,
                           String bankCard, String bankType, String bankBranch, boolean isDefault);
    }
}
