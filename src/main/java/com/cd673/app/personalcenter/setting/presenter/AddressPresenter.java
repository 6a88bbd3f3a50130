/*
 * Backs the address list screen. Load, delete and set-default each show progress and send one
 * AddressApi request tagged 1201, 1202 or 1203, with this presenter as the handler. onSuccess
 * hides progress and switches on that tag. For delete and set-default it reports the address id
 * the presenter saved in a field when the request went out, so the id reaches the view without
 * being read from the reply.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.AddressApi;
import com.cd673.app.personalcenter.setting.contract.AddressListContract;
import com.cd673.app.personalcenter.setting.bean.AddressInfoResult;

import zuo.biao.library.util.JsonUtil;

public class AddressPresenter extends ResponseHandler implements
        AddressListContract.AddressListPresenter {

    private AddressListContract.AddressListView view;

    /**
     * Written by deleteAddress before the request is sent and read back on a 1202 success.
     * Overlapping deletes share this field, so both replies report the id from the later call.
     */
    private String deletedAddressId;
    private String defaultAddressId;

    public AddressPresenter(Context context, AddressListContract.AddressListView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadAddressList() {
        view.showProgress();
        AddressApi.loadAddresses(context, 1201, this);
    }

    @Override
    public void deleteAddress(String addressId) {
        deletedAddressId = addressId;

        view.showProgress();
        AddressApi.deleteAddress(context, addressId, 1202, this);
    }

    @Override
    public void setDefaultAddress(String addressId) {
        // This is set the same way as deletedAddressId, with the same last-request-wins rule.
        defaultAddressId = addressId;

        view.showProgress();
        AddressApi.setDefaultAddress(context, addressId, 1203, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();

        switch (requestType){
            case 1201:
                // Only the list reply is parsed; the 1202 and 1203 reply bodies are not read.
                view.showAddressList(JsonUtil.parseObject(result, AddressInfoResult.class));
                break;
            case 1202:
                view.showDeleteResult(deletedAddressId);
                break;
            case 1203:
                view.showDefaultResult(defaultAddressId);
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return AddressPresenter.class.getSimpleName();
    }
}
