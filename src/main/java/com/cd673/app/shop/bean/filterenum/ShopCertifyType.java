/*
 * Certification-type filter with two options, enterprise (e1) and individual (e2), each pairing a
 * request code with a label.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 认证类型
 */
public enum ShopCertifyType {

    E1("e1", "企业"), E2("e2", "个人");

    public String type;
    public String description;

    ShopCertifyType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * An unmatched or null code defaults to E1, the enterprise option.
     */
    public static ShopCertifyType valueOfType(String type) {
        for (ShopCertifyType shopCertifyType : ShopCertifyType.values()) {
            if (TextUtils.equals(type, shopCertifyType.type)) {
                return shopCertifyType;
            }
        }
        return E1;
    }
}
