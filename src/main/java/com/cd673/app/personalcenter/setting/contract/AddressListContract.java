/*
 * Declares the address list view and presenter: the presenter loads the list and sets a default or
 * deletes by address id, and the view gets the full AddressInfoResult to display.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.AddressInfoResult;

public interface AddressListContract {

    interface AddressListView extends MvpView<AddressListPresenter> {
        /**
         * Receives the whole AddressInfoResult, whose in-place helpers such as removeOneAddress
         * and setOneAddressDefault can then update it by id.
         */
        void showAddressList(AddressInfoResult addressInfoResult);

        void showDeleteResult(String addressId);

        void showDefaultResult(String addressId);
    }

    /**
     * Outcomes of setDefaultAddress and deleteAddress come back with the address id through
     * showDefaultResult and showDeleteResult.
     */
    interface AddressListPresenter extends Presenter {
        void loadAddressList();

        void setDefaultAddress(String addressId);

        void deleteAddress(String addressId);
    }
}
