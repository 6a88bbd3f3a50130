/*
 * Full demand record inside the detail response, filled by fastjson from the JSONField names.
 * Nearly every field is a String, so ids, flags, counts and prices must be parsed before any
 * arithmetic or comparison. Only now_time and time are longs, and only is_myself and is_collect
 * are booleans; as primitives they read 0 or false when the key is absent. userInfo nests the
 * contact maps, and the list fields hold plain strings. Many ids come paired with a separate
 * *_name field for display.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 需求详情
 */
public class DemandDetailInfo implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "demand_num")
    public String demand_num;
    @JSONField(name = "uid")
    public String uid;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "short_title")
    public String short_title;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "cate_id")
    public String cate_id;
    @JSONField(name = "goods_type")
    public String goods_type;
    @JSONField(name = "first_cate_id")
    public String first_cate_id;
    @JSONField(name = "goods_virtual")
    public String goods_virtual;
    @JSONField(name = "tag_id")
    public String tag_id;
    /**
     * Lower bound of the price range as a string. Parse it together with max_price before
     * comparing the two.
     */
    @JSONField(name = "min_price")
    public String min_price;
    @JSONField(name = "max_price")
    public String max_price;
    @JSONField(name = "member_id")
    public String member_id;
    /**
     * A string flag, unlike the boolean is_myself and is_collect below.
     */
    @JSONField(name = "is_offer")
    public String is_offer;
    @JSONField(name = "offer_num")
    public String offer_num;
    @JSONField(name = "is_take")
    public String is_take;
    /**
     * Strings as sent, whereas now_time and time are longs.
     */
    @JSONField(name = "close_time")
    public String close_time;
    @JSONField(name = "end_time")
    public String end_time;
    @JSONField(name = "region_id")
    public String region_id;
    @JSONField(name = "area_id")
    public String area_id;
    @JSONField(name = "aptitude_id")
    public String aptitude_id;
    @JSONField(name = "is_delete")
    public String is_delete;
    @JSONField(name = "recommend")
    public String recommend;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "created_at")
    public String created_at;
    @JSONField(name = "updated_at")
    public String updated_at;
    @JSONField(name = "store_type")
    public String store_type;
    @JSONField(name = "trade_cate_small")
    public String trade_cate_small;
    @JSONField(name = "trade_cate_big")
    public String trade_cate_big;
    @JSONField(name = "goods_main")
    public String goods_main;
    @JSONField(name = "goods_type_name")
    public String goods_type_name;
    @JSONField(name = "brand_type")
    public String brand_type;
    @JSONField(name = "brand_type_name")
    public String brand_type_name;
    @JSONField(name = "brand_holder")
    public String brand_holder;
    @JSONField(name = "brand_holder_name")
    public String brand_holder_name;
    @JSONField(name = "city_id")
    public String city_id;
    @JSONField(name = "province_id")
    public String province_id;
    @JSONField(name = "goods_praise")
    public String goods_praise;
    @JSONField(name = "is_take_trade")
    public String is_take_trade;
    @JSONField(name = "region")
    public String region;
    @JSONField(name = "is_self_close")
    public String is_self_close;
    @JSONField(name = "brand_belong")
    public String brand_belong;
    @JSONField(name = "brand_belong_name")
    public String brand_belong_name;
    @JSONField(name = "is_money")
    public String is_money;
    @JSONField(name = "offer_time")
    public String offer_time;
    @JSONField(name = "shop_type_name")
    public String shop_type_name;
    @JSONField(name = "shop_type_img")
    public String shop_type_img;
    @JSONField(name = "goods_level")
    public String goods_level;
    @JSONField(name = "goods_level_name")
    public String goods_level_name;
    @JSONField(name = "cate")
    public String cate;
    @JSONField(name = "store_type_name")
    public String store_type_name;
    /**
     * Contact channels object. It differs from the user_info string field further down, which maps
     * a separate JSON key.
     */
    @JSONField(name = "userInfo")
    public DemandDetailUserInfo userInfo;
    @JSONField(name = "tag_name")
    public List<String> tag_name;
    @JSONField(name = "aptitudeArray")
    public List<String> aptitudeArray;
    @JSONField(name = "cateInfo")
    public List<String> cateInfo;
    /**
     * The Java name differs from the JSON key "firstCate", which is a separate key from
     * "first_cate" at the string field below.
     */
    @JSONField(name = "firstCate")
    public List<String> firstCateList;
    @JSONField(name = "cateArray")
    public List<String> cateArray;
    @JSONField(name = "tagArray")
    public List<String> tagArray;
    @JSONField(name = "first_cate")
    public String first_cate;
    @JSONField(name = "first_cate_name")
    public String first_cate_name;
    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "now_time")
    public long now_time;
    /**
     * Primitive boolean, false when the response omits it.
     */
    @JSONField(name = "is_myself")
    public boolean is_myself;
    @JSONField(name = "is_running")
    public String is_running;
    /**
     * Also false when absent, so it cannot tell "not collected" apart from "not sent".
     */
    @JSONField(name = "is_collect")
    public boolean is_collect;
    @JSONField(name = "level_img")
    public String level_img;
    @JSONField(name = "over_time")
    public String over_time;
    @JSONField(name = "time")
    public long time;
    @JSONField(name = "examine_id")
    public String examine_id;

    @JSONField(name = "taxpayer_name")
    public String taxpayer_name;
    @JSONField(name = "taxpayer")
    public String taxpayer;
    @JSONField(name = "regist_symbol")
    public String regist_symbol;
    @JSONField(name = "regist_capital")
    public String regist_capital;

    @JSONField(name = "score_dynamic")
    public String score_dynamic;
    @JSONField(name = "score_deduct")
    public String score_deduct;
    /**
     * Top-level user fields kept apart from the nested userInfo object.
     */
    @JSONField(name = "user_head")
    public String user_head;
    @JSONField(name = "username")
    public String username;
    @JSONField(name = "user_info")
    public String user_info;
    @JSONField(name = "browser")
    public String browser;
    @JSONField(name = "second_cate_name")
    public String second_cate_name;
    @JSONField(name = "third_cate_name")
    public String third_cate_name;
    @JSONField(name = "company_area")
    public String company_area;

}
