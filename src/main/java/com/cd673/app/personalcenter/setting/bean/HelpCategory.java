/*
 * Maps help category type codes to display labels, with NEW, whose code is empty, also serving as
 * the catch-all.
 */
package com.cd673.app.personalcenter.setting.bean;

import android.text.TextUtils;

/**
 * Description ： 帮助分类
 */

public enum HelpCategory {
    NEW("", "新手上路"),
    BUYER("1", "买家帮助"),
    SELLER("2", "卖家帮助"),
    SECURITY("3", "安全保障"),
    TAOBAO("4", "关于淘宝"),
    TMALL("5", "关于天猫");

    public String type;
    public String description;

    HelpCategory(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Linear search over values(); a null, empty or unknown code all end at NEW, since NEW is both
     * the empty-code entry and the fallback.
     */
    public static HelpCategory valueOfType(String type) {
        HelpCategory[] categories = values();
        for (HelpCategory category : categories) {
            if (TextUtils.equals(type, category.type)) {
                return category;
            }
        }
        return NEW;
    }
}
