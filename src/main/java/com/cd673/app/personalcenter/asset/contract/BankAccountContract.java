package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;

public interface BankAccountContract {
    interface View extends MvpView<Presenter> {
        /**
         * Gets the raw response text after an upload. showRechargeSuccess carries no data.
         */
        void showUploadedImage(String imageUrl);
        void showRechargeSuccess();
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void uploadImage(String filePath);
        void recharge(String imageUrl,String tradeNo,String money,String name);
    }
}
