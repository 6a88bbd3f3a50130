/*
 * Review-rate filter thresholds from 91% to 99% in one-point steps; each code is "b" followed by
 * the percentage.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 评价率
 */
public enum ShopCommentRate {

    B91("b91", "91%以上"),
    B92("b92", "92%以上"),
    B93("b93", "93%以上"),
    B94("b94", "94%以上"),
    B95("b95", "95%以上"),
    B96("b96", "96%以上"),
    B97("b97", "97%以上"),
    B98("b98", "98%以上"),
    B99("b99", "99%以上");

    public String type;
    public String description;

    ShopCommentRate(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Lookup is exact string equality, so "B95" or "b100" does not match and falls back to B91,
     * the lowest threshold.
     */
    public static ShopCommentRate valueOfType(String type) {
        for (ShopCommentRate shopCommentRate : ShopCommentRate.values()) {
            if (TextUtils.equals(type, shopCommentRate.type)) {
                return shopCommentRate;
            }
        }
        return B91;
    }
}
