/*
 * Sends add-address and edit-address requests through AddressApi, with this presenter acting as
 * the response handler. The view's progress indicator is shown before each request and hidden on
 * every reply. The request type passed with each call is how onSuccess decides which view callback
 * to fire. Failure handling beyond hiding progress is left to ResponseHandler.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.AddressApi;
import com.cd673.app.personalcenter.setting.contract.AddressEditContract;

/**
 * Presenter for the address edit screen. Type 1204 adds a new address and 1205 edits an existing
 * one, and both replies arrive at this handler.
 */
public class AddressEditPresenter extends ResponseHandler implements
        AddressEditContract.AddressEditPresenter {

    /**
     * Set once in the constructor and used by every request and reply, so it must not be null.
     */
    private AddressEditContract.AddressEditView view;

    public AddressEditPresenter(Context context, AddressEditContract.AddressEditView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void saveNewAddress(String provinceId, String cityId, String districtId, String address,
                               String userName, String tel, boolean isDefault) {
        // Progress is shown before the request is sent, and onSuccess or onFailure hides it again.
        view.showProgress();
        AddressApi.addAddress(context, provinceId, cityId, districtId, address, userName, tel, isDefault,
                1204, this);
    }

    @Override
    public void saveAddress(String addressId, String provinceId, String cityId, String districtId, String address,
                            String userName, String tel, boolean isDefault) {
        // Unlike saveNewAddress, this passes addressId to pick the entry being edited.
        view.showProgress();
        AddressApi.editAddress(context, addressId, provinceId, cityId, districtId, address, userName, tel, isDefault,
                1205, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();
        // Example: saveAddress sends type 1205, so its success calls onAddressEdited. Any other
        // type only hides progress. The result body is never read in either case.
        switch (requestType){
            case 1204:
                view.onAddressAdded();
                break;
            case 1205:
                view.onAddressEdited();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        // Progress is hidden first, and the rest of failure handling is left to ResponseHandler.
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return AddressEditPresenter.class.getSimpleName();
    }
}
