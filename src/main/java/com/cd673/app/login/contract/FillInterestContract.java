/*
 * Defines the link between the interest screen and its presenter.
 */
package com.cd673.app.login.contract;

import com.cd673.app.login.bean.RegisterInterest;

/**
 * FillInterestActivity implements View and calls Presenter to load and save choices.
 */
public interface FillInterestContract {

    interface Presenter extends com.cd673.app.base.mvp.MvpPresenter {

        void loadInterest();

        /**
         * The platform and category arguments are comma-joined label keys; any region code may be
         * "".
         */
        void saveInterest(String platformTypes, String goodsCategories, String provinceCode, String cityCode, String districtCode);
    }

    interface View extends com.cd673.app.base.mvp.MvpView<Presenter> {


        void showInterest(RegisterInterest interest);

        /**
         * 保存成功后
         */
        void onInterestSaved();
    }
}
