/*
 * Brand-type filter options covering trademark status (b1, b2) and trademark ownership (d1, d2),
 * each with a display label.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 品牌类型
 */
public enum  ShopBrandType {

    B1("b1", "R 标"), B2("b2", "TM 标"), D1("d1","自有商标"), D2("d2", "授权商标");

    public String type;
    public String description;

    ShopBrandType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Any code outside the four listed, including null, resolves to B1 rather than null.
     */
    public static ShopBrandType valueOfType(String type) {
        for (ShopBrandType shopBrandType : ShopBrandType.values()) {
            if (TextUtils.equals(type, shopBrandType.type)) {
                return shopBrandType;
            }
        }
        return B1;
    }
}
