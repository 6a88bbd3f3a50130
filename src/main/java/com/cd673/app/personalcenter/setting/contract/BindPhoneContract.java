package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface BindPhoneContract {

    interface BindPhoneView extends MvpView<BindPhonePresenter> {
        void onCountdownFinish();

        void showSmsResult(String message);
    }

    interface BindPhonePresenter extends Presenter {
        void sendSmsCode(String phone);

        /**
         * hasPhone is an int, while type and phone are strings.
         */
        void bindPhone(String type, int hasPhone, String phone);
    }
}
