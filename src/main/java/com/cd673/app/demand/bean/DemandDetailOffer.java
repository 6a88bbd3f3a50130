package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 报价方信息
 */

public class DemandDetailOffer implements Serializable {

    /**
     * Every field is a string, including the amounts goods_num, goods_price and
     * market_offer_price. The flags is_look, is_delete and is_accept are strings too.
     */
    @b(b = "id")
    public String id;
    @b(b = "head_img")
    public String head_img;
    @b(b = "shop_type")
    public String shop_type;
    @b(b = "username")
    public String username;
    @b(b = "order_sn")
    public String order_sn;
    @b(b = "title")
    public String title;
    @b(b = "market_offer_price")
    public String market_offer_price;
    @b(b = "goods_num")
    public String goods_num;
    @b(b = "goods_price")
    public String goods_price;
    @b(b = "describe")
    public String describe;
    @b(b = "goods_status")
    public String goods_status;
    @b(b = "is_look")
    public String is_look;
    @b(b = "is_delete")
    public String is_delete;
    @b(b = "created_at")
    public String created_at;
    @b(b = "is_accept")
    public String is_accept;

}
