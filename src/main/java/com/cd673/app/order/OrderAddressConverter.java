/*
 * Turns an order-confirmation address list into one AddressInfo for address management. It picks
 * one entry and copies its fields across one by one.
 */
package com.cd673.app.order;

import android.text.TextUtils;

import com.cd673.app.order.bean.OrderConfirmAddressInfo;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;

import java.util.List;

/**
 * 订单中的地址转换为地址管理中的地址
 */
public class OrderAddressConverter {

    /**
     * 取默认地址, 没有默认地址时取第一个; 列表为空时返回null
     */
    public static AddressInfo getDefaultAddress(List<OrderConfirmAddressInfo> addressList) {
        if (addressList == null || addressList.isEmpty()) {
            return null;
        }
        // The first entry is the fallback, and the loop replaces it with the first entry marked
        // default, skipping null entries. For example, with A, B (default) and C (default), the
        // result is built from B.
        OrderConfirmAddressInfo orderAddress = addressList.get(0);
        for (OrderConfirmAddressInfo item : addressList) {
            if (item != null && TextUtils.equals(item.getIsDefault(), OrderConfirmAddressInfo.ADDRESS_DEFAULT)) {
                orderAddress = item;
                break;
            }
        }
        // Reached only when the first entry is null and no entry is marked default.
        if (orderAddress == null) {
            return null;
        }
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setId(orderAddress.getId());
        addressInfo.setUserName(orderAddress.getUserName());
        addressInfo.setTel(orderAddress.getTel());
        addressInfo.setProvinceId(orderAddress.getProvinceId());
        addressInfo.setCityId(orderAddress.getCityId());
        addressInfo.setAreaId(orderAddress.getAreaId());
        addressInfo.setAddress(orderAddress.getAddress());
        addressInfo.setAddressInfo(orderAddress.getAddressInfo());
        addressInfo.setIsDefault(orderAddress.getIsDefault());
        return addressInfo;
    }
}
