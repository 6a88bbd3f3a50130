/*
 * One shop offered for a demand. DemandOfferShopActivity returns it as a Serializable extra, so
 * every field type must stay serializable. Counts and prices are strings.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 店铺
 */

public class DemandOfferShopInfo implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "created_at")
    public String created_at;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "cate_img")
    public String cate_img;
    @JSONField(name = "cate")
    public String cate;
    @JSONField(name = "goods_num")
    public String goods_num;
    @JSONField(name = "goods_price")
    public String goods_price;
    @JSONField(name = "special_price")
    public String special_price;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "shop_type_img")
    public String shop_type_img;
    /**
     * A boolean here, unlike the string is_offer in DemandDetailInfo, and false when absent.
     */
    @JSONField(name = "is_offer")
    public boolean is_offer;

}
