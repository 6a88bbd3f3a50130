/*
 * Wraps the address list and a count from one response and changes that list in place.
 * prepareAllAddress moves the default address to the front, and removeOneAddress and
 * setOneAddressDefault edit the same list by address id.
 */
package com.cd673.app.personalcenter.setting.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Description ： 用户地址列表
 */

public class AddressInfoResult implements Serializable {

    private List<AddressInfo> addressInfos;
    /**
     * Kept as the raw string from the response; removeOneAddress does not touch it, so after a
     * removal it can differ from the list size.
     */
    private String count;

    @JSONField(name = "userAddress")
    public List<AddressInfo> getAddressInfos() {
        return addressInfos;
    }

    @JSONField(name = "userAddress")
    public void setAddressInfos(List<AddressInfo> addressInfos) {
        this.addressInfos = addressInfos;
    }

    @JSONField(name = "count")
    public String getCount() {
        return count;
    }

    @JSONField(name = "count")
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Stops at the first address flagged "1", unlike the bank card version, so [A, B*, C*] becomes
     * [B*, A, C*]; an empty or null list is left alone.
     */
    public void prepareAllAddress() {
        if (addressInfos != null && !addressInfos.isEmpty()) {
            AddressInfo defaultAddress = null;
            for (AddressInfo addressInfo : addressInfos) {
                if (TextUtils.equals(addressInfo.getIsDefault(), AddressInfo.ADDRESS_DEFAULT)) {
                    defaultAddress = addressInfo;
                    break;
                }
            }
            if (defaultAddress != null) {
                // Removing before re-inserting keeps the address from appearing twice; the list
                // must allow remove and add.
                addressInfos.remove(defaultAddress);
                addressInfos.add(0, defaultAddress);
            }
        }
    }

    /**
     * Only the first address with a matching id is removed; a null id matches an address whose id
     * is also null.
     */
    public void removeOneAddress(String addressId) {
        if (addressInfos != null && !addressInfos.isEmpty()) {
            AddressInfo target = null;
            for (AddressInfo addressInfo : addressInfos) {
                if (TextUtils.equals(addressInfo.getId(), addressId)) {
                    target = addressInfo;
                    break;
                }
            }
            if (target != null) {
                addressInfos.remove(target);
            }
        }
    }

    /**
     * Every address gets a flag, the match "1" and the rest "0"; an id not in the list leaves none
     * as default, and order is kept until prepareAllAddress runs again.
     */
    public void setOneAddressDefault(String addressId) {
        if (addressInfos != null && !addressInfos.isEmpty()) {
            for (AddressInfo addressInfo : addressInfos) {
                if (TextUtils.equals(addressInfo.getId(), addressId)) {
                    addressInfo.setIsDefault(AddressInfo.ADDRESS_DEFAULT);
                } else {
                    addressInfo.setIsDefault(AddressInfo.ADDRESS_NOT_DEFAULT);
                }
            }
        }
    }
}
