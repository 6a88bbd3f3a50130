package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;

public interface BankAccountContract {
    interface View2 extends MvpView<Presenter> {
        /**
         * Gets the raw response text after a delete. showBindSuccess carries no data.
         */
        void showBankAccountResult(String result);
        void showBindSuccess();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void uploadImage(String id);
        void bindBankAccount(String name,String cardNum,String bankName,String bankBranch);
    }
}
