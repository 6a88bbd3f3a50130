/*
 * One quoting party in the detail response's offer list. Every field is a string as sent,
 * including counts, prices and the flags is_look, is_delete and is_accept, so callers must parse
 * them before comparing. market_offer_price and goods_price are separate values.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 报价方信息
 */

public class DemandDetailOffer implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "head_img")
    public String head_img;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "username")
    public String username;
    @JSONField(name = "order_sn")
    public String order_sn;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "market_offer_price")
    public String market_offer_price;
    @JSONField(name = "goods_num")
    public String goods_num;
    @JSONField(name = "goods_price")
    public String goods_price;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "goods_status")
    public String goods_status;
    @JSONField(name = "is_look")
    public String is_look;
    @JSONField(name = "is_delete")
    public String is_delete;
    @JSONField(name = "created_at")
    public String created_at;
    @JSONField(name = "is_accept")
    public String is_accept;

}
