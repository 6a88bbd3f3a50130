package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface PasswordChangeContract {

    interface PasswordChangeView extends MvpView<PasswordChangePresenter> {
        void showLoading();

        void showMessage(String message);

    }

    interface PasswordChangePresenter extends Presenter {

        void sendVerifyCode(String phone);

        /**
         * Takes the old password and the new one twice, plus a phone and its verify code.
         */
        void changePassword(String oldPwd, String newPwd, String confirmPwd,
                            String phone, String verifyCode);
    }
}
