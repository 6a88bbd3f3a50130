/*
 * Store rating filter options on a ten-point scale, each pairing a request code with its display
 * label.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 京东店铺评分
 */
public enum JDShopScore {

    N1("n1", "10分"), N2("n2", "9.9分以上"), N3("n3", "9.8分以上"), N4("n4", "9.7分以上"), N5("n5","9.6分以上"), N6("n6", "9.5分以上");

    public String type;
    public String description;

    JDShopScore(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Matching uses TextUtils.equals, so a null argument matches nothing and returns the N1
     * default, as any unknown code does.
     */
    public static JDShopScore valueOfType(String type) {
        for (JDShopScore jdShopScore : JDShopScore.values()) {
            if (TextUtils.equals(type, jdShopScore.type)) {
                return jdShopScore;
            }
        }
        return N1;
    }
}
