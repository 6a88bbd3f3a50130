/*
 * Holds the string keys shared by the shop-list screens, plus the separator that buildFilterString
 * places between filter segments.
 */
package com.cd673.app.shop;

/**
 * 店铺列表公用静态值
 */

public class ShopListConstants {
    //店铺搜索类型Key
    public final static String shopTypeKey = "shop_type";
    //搜索关键字Key
    public final static String keyWordsKey = "shop_key_words";
    //筛选实体类
    public final static String filterInfoKey = "shop_filter_info";
    //筛选键拼接的字符串
    public final static String filterStrKey = "shop_filter_str";

    public final static String listParamsConfigKey = "shop_list_params_config";

    public final static String shopNumKey = "shop_num";

    public final static String tabPositionKey = "shop_tab_position";

    /**
     * Changing this changes every filter string; for example, segments a5 and c3 join as a5-c3.
     */
    public final static String separator = "-";

}
