/*
 * Sort orders for the shop list: default combined ranking, price ascending, price descending and
 * popularity by favourites.
 */
package com.cd673.app.shop.bean.filterenum;

import android.text.TextUtils;

/**
 * description: 排序方式
 */
public enum ShopSort {

    DEFAULT("-1", "综合排序"),
    P1("p1", "按价格从低到高"),
    P2("p2", "按价格从高到低"),
    C2("c2", "按收藏人气");

    public String type;
    public String description;

    ShopSort(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Unmatched or null codes return DEFAULT, whose own code is "-1", so an unrecognised sort
     * becomes the combined ranking.
     */
    public static ShopSort valueOfType(String type) {
        for (ShopSort shopSort : ShopSort.values()) {
            if (TextUtils.equals(type, shopSort.type)) {
                return shopSort;
            }
        }
        return DEFAULT;
    }

}
