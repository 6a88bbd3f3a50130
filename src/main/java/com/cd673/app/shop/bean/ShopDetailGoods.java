/*
 * Carries the goods block of a shop detail response, filled by fastjson through the @JSONField key
 * on each public field. Almost every value, prices and counts included, is kept as a String, so an
 * absent key leaves null and any arithmetic needs parsing first. Nested lists hold thumbnails and
 * score entries. The later groups gather fields that belong to trademark or company listings.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShopDetailGoods implements Serializable {
    /**
     * String flags for the collect state. collect_goods is also a String, so compare with equals,
     * because == on strings checks identity.
     */
    public static final String COLLECT = "1";
    public static final String UNCOLLECT = "2";

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "goods_price")
    public String goodsPrice;
    @JSONField(name = "region")
    public String region;
    @JSONField(name = "region_id")
    public String regionId;
    @JSONField(name = "shop_type")
    public String shopType;
    @JSONField(name = "first_cate_id")
    public String firstCateId;
    /**
     * The only boolean field in the class. fastjson sets it from the is_special_price key, and it
     * stays false when that key is absent.
     */
    @JSONField(name = "is_special_price")
    public boolean isSpecialPrice;
    @JSONField(name = "is_sole")
    public String isSole;
    @JSONField(name = "first_cate")
    public String firstCate;
    @JSONField(name = "completed_turnover")
    public String completedTurnover;
    @JSONField(name = "taxpayer")
    public String taxpayer;
    @JSONField(name = "regist_capital")
    public String registCapital;
    @JSONField(name = "is_take")
    public String isTake;
    @JSONField(name = "is_take_trade")
    public String isTakeTrade;
    /**
     * Unlike the other keys this one is camelCase, so the JSON name must match exactly. Each entry
     * is a ShopDetailThumb.
     */
    @JSONField(name = "goodsThumb")
    public List<ShopDetailThumb> goodsThumb;
    /**
     * The Java name keeps the underscore, but only the annotation fixes the JSON key, so renaming
     * the field does not change parsing.
     */
    @JSONField(name = "collect_goods")
    public String collect_goods;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "person_num")
    public String personNum;
    @JSONField(name = "goods_num")
    public String goodsNum;
    @JSONField(name = "special_price")
    public String specialPrice;
    @JSONField(name = "seller_price")
    public String sellerPrice;
    @JSONField(name = "customer_price")
    public String customerPrice;
    /**
     * Here score_dynamic is parsed as a list of ShopDetailScore objects, whereas ShopInfo reads
     * the same key as a single String.
     */
    @JSONField(name = "score_dynamic")
    public List<ShopDetailScore> scoreDynamic;
    @JSONField(name = "score_deduct")
    public List<String> scoreDeduct;
    @JSONField(name = "is_return_annual")
    public String isReturnAnnual;
    @JSONField(name = "is_return_customer")
    public String isReturnCustomer;
    @JSONField(name = "aptitude_img")
    public List<String> aptitudeImg;
    @JSONField(name = "aptitude_name")
    public List<String> aptitudeName;
    /**
     * tag_name arrives as a list of strings while tag_id is one String.
     */
    @JSONField(name = "tag_name")
    public List<String> tagName;
    @JSONField(name = "tag_id")
    public String tagId;
    @JSONField(name = "status_id")
    public String statusId;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "cate")
    public String cate;
    @JSONField(name = "cate_id")
    public String cateId;
    @JSONField(name = "found_time")
    public String foundTime;
    @JSONField(name = "annual_fee")
    public String annualFee;
    @JSONField(name = "brand_holder")
    public String brandHolder;
    @JSONField(name = "aptitude_id")
    public String aptitudeId;
    @JSONField(name = "collect_quantity")
    public String collectQuantity;
    @JSONField(name = "goods_type")
    public String goodsType;
    @JSONField(name = "cate_name")
    public String cateName;
    @JSONField(name = "trade_cate_big")//交易商品品类
    public String tradeCateBig;
    @JSONField(name = "trade_cate_small")//交易商品品类
    public String tradeCateSmall;
    @JSONField(name = "shop_time")
    public String shopTime;
    @JSONField(name = "recommend")
    public String recommend;
    @JSONField(name = "shop_type_img")
    public String shopTypeImg;
    @JSONField(name = "shop_type_name")
    public String shopTypeName;

    /*商标特有*/
    @JSONField(name = "brand_belong")//商标分类
    public String brandBelong;
    @JSONField(name = "brand_type")//商标商品品类
    public String brandType;
    @JSONField(name = "apply_time")//申请时间
    public String applyTime;
    @JSONField(name = "browser")//浏览
    public String browser;

    /*企业*/
    @JSONField(name = "target_turnover")//目标营业额
    public String targetTurnover;
    @JSONField(name = "company_area")//公司地区
    public String companyArea;
}
