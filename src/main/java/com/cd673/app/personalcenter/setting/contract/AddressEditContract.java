/*
 * Declares the address edit view and presenter: saveAddress takes an addressId for an existing
 * entry, saveNewAddress takes the same fields without one, and the view has a separate callback
 * for each.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface AddressEditContract {

    interface AddressEditView extends MvpView<AddressEditPresenter> {
        void onAddressAdded();

        void onAddressEdited();
    }

    interface AddressEditPresenter extends Presenter {
        /**
         * isDefault is a boolean here, while AddressInfo stores the flag as "1" or "0"; the region
         * parameter is named districtId, while AddressInfo has an areaId property.
         */
        void saveAddress(String addressId, String provinceId, String cityId,
                         String districtId, String address, String userName,
                         String tel, boolean isDefault);

        void saveNewAddress(String provinceId, String cityId,
                            String districtId, String address, String userName,
                            String tel, boolean isDefault);
    }
}
