/*
 * Rating filter options for ordinary shops, each pairing a request code with its display label.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 普通商家评分
 */
public enum CommonShopScore {

    N1("n1", "5分"),
    N2("n2", "4.9分以上"),
    N3("n3", "4.8分以上"),
    N4("n4", "4.7分以上"),
    N5("n5", "4.6分以上"),
    N6("n6", "4.5分以上");

    public String type;
    public String description;

    CommonShopScore(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Scans the constants in declaration order; a null, empty or unknown code falls back to N1,
     * the "5分" option.
     */
    public static CommonShopScore valueOfType(String type) {
        for (CommonShopScore shopScore : CommonShopScore.values()) {
            if (TextUtils.equals(type, shopScore.type)) {
                return shopScore;
            }
        }
        return N1;
    }
}
