/*
 * Filter options for the share of virtual transactions, from purely physical (d1) through three
 * bands to purely virtual (d5).
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 虚拟交易比例
 */
public enum ShopVirtualRate {

    D1("d1", "纯实体交易"),
    D2("d2", "小于10%"),
    D3("d3", "10%-20%"),
    D4("d4", "大于20%"),
    D5("d5", "纯虚拟交易");

    public String type;
    public String description;

    ShopVirtualRate(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Unknown or null codes resolve to D1. "d1" also appears in ShopBrandType, so codes are unique
     * only within one enum.
     */
    public static ShopVirtualRate valueOfType(String type) {
        for (ShopVirtualRate shopVirtualRate : ShopVirtualRate.values()) {
            if (TextUtils.equals(type, shopVirtualRate.type)) {
                return shopVirtualRate;
            }
        }
        return D1;
    }
}
