package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.AddressInfoResult;

public interface AddressListContract {

    interface AddressListView extends MvpView<AddressListPresenter> {
        void showAddressList(AddressInfoResult addressInfoResult);

        void showDeleteResult(String message);

        void showDefaultResult(String message);
    }

    /**
     * Outcomes of setDefaultAddress and deleteAddress come back as plain messages through
     * showDefaultResult and showDeleteResult.
     */
    interface AddressListPresenter extends Presenter {
        void loadAddressList();

        void setDefaultAddress(String addressId);

        void deleteAddress(String addressId);
    }
}
