/*
 * Maps the string codes "1" to "5" to shop kinds, each with a display description.
 */
package com.cd673.app.common.bean;

import android.text.TextUtils;

public enum ShopType {

    TMALL("1", "天猫店铺"), TAOBAO("2", "淘宝店铺"), JD("3", "京东店铺"), TAOBAOC("4",
            "企业店铺"), OTHERS("5", "其他店铺");
    public String type;
    public String description;

    ShopType(String type, String description) {
        this.type = type;
        this.description = description;
    }


    /**
     * 根据type的值返回相应的枚举对象，找不到时返回TMALL
     */
    public static ShopType valueOfType(String type) {
        // A null or unknown code falls back to TMALL; for example, "3" returns JD while "9"
        // returns TMALL.
        ShopType[] shopTypes = values();
        for (ShopType shopType : shopTypes) {
            if (TextUtils.equals(type, shopType.type)) {
                return shopType;
            }
        }
        return TMALL;
    }
}
