package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface AddressEditContract {

    interface AddressEditView extends MvpView<AddressEditPresenter> {
        void showLoading();

        void hideLoading();
    }

    interface AddressEditPresenter extends Presenter {
        /**
         * Edits an existing address by id. saveNewAddress takes the same fields without the id.
         * isDefault is a boolean here, not the "1"/"0" string that AddressInfo stores.
         */
        void saveAddress(String addressId, String userName, String tel,
                         String province, String city, String district,
                         String address, boolean isDefault);

        void saveNewAddress(String userName, String tel,
                            String province, String city, String district,
                            String address, boolean isDefault);
    }
}
