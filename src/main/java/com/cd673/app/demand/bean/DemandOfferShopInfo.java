package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 店铺
 */

public class DemandOfferShopInfo implements Serializable {

    /**
     * Returned whole as a Serializable extra under GOODS_INFO_KEY, so every field must stay
     * serializable.
     */
    @b(b = "id")
    public String id;
    @b(b = "created_at")
    public String created_at;
    @b(b = "title")
    public String title;
    @b(b = "cate_img")
    public String cate_img;
    @b(b = "cate")
    public String cate;
    @b(b = "goods_num")
    public String goods_num;
    @b(b = "goods_price")
    public String goods_price;
    @b(b = "special_price")
    public String special_price;
    @b(b = "shop_type")
    public String shop_type;
    @b(b = "shop_type_img")
    public String shop_type_img;
    /**
     * A boolean that defaults to false, unlike the string flags in other beans.
     */
    @b(b = "is_offer")
    public boolean is_offer;

}
