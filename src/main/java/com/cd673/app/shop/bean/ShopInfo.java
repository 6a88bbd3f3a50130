/*
 * Describes one item in a shop list, and is also reused for the similar-items list of a detail
 * response. Most data sits in private fields reached through getter and setter pairs that carry
 * the same @JSONField key, so fastjson reads and writes through the accessors. A few public fields
 * are annotated directly instead. The last three public booleans have no annotation and hold
 * collect-list screen state.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {
    /**
     * Keep both id and goods_num, because the detail contract loads by goods number but collects
     * and orders by goods id.
     */
    private String id;
    private String region_id;
    private String goods_num;
    private String title;
    private String shop_type;
    private String first_cate_id;
    /**
     * Prices, counts and the collect quantity stay Strings. Parse them before any arithmetic or
     * ordering, and expect null when a key is absent.
     */
    private String goods_price;
    /**
     * This is a single String here, while ShopDetailGoods parses the same key as a list of score
     * objects, so values cannot be copied between the two beans as they are.
     */
    private String score_dynamic;
    /**
     * score_deduct and tag_name are lists of strings. Each is null when its key is absent, so
     * check before iterating.
     */
    private List<String> score_deduct;
    private String collect_quantity;
    /**
     * Maps the is_special key, not is_special_price as in ShopDetailGoods. It defaults to false
     * when the key is absent.
     */
    private boolean is_special;
    private String tag_id;
    private String special_price;
    private String active_id;
    private String region_name;
    /**
     * tag_name is a list even though tag_id is a single String.
     */
    private List<String> tag_name;
    private String shop_type_img;
    private String shop_type_name;
    /*商品类型*/
    private String goods_type;
    private String goods_type_name;
    /*商标类型*/
    private String brand_type;
    private String brand_type_name;
    /*交易品类*/
    private String cate_name;
    private String cate_img;
    /**
     * Category names come split into first, second and third levels, each under its own key,
     * alongside cate_name and cate_img.
     */
    private String first_cate_name;
    private String second_cate_name;
    private String third_cate_name;

    /**
     * Annotated public fields are bound by fastjson directly with no accessor pair, so their JSON
     * keys live on the field itself.
     */
    @JSONField(name = "store_type_name")
    public String storeTypeName;

    /**
     * The Java name already matches the key, but the annotation is what fixes the mapping if the
     * field is renamed.
     */
    @JSONField(name = "level_img")
    public String level_img;

    @JSONField(name = "goods_praise")
    public String goods_praise;//好评率

    @JSONField(name = "is_sole")
    public String is_sole; //独家

    /**
     * Each getter and setter pair carries the same key. If only one annotation of a pair is
     * changed, reading and writing will use different JSON names.
     */
    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "region_id")
    public String getRegion_id() {
        return region_id;
    }

    @JSONField(name = "region_id")
    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    @JSONField(name = "goods_num")
    public String getGoods_num() {
        return goods_num;
    }

    @JSONField(name = "goods_num")
    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "shop_type")
    public String getShop_type() {
        return shop_type;
    }

    @JSONField(name = "shop_type")
    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    @JSONField(name = "first_cate_id")
    public String getFirst_cate_id() {
        return first_cate_id;
    }

    @JSONField(name = "first_cate_id")
    public void setFirst_cate_id(String first_cate_id) {
        this.first_cate_id = first_cate_id;
    }

    @JSONField(name = "goods_price")
    public String getGoods_price() {
        return goods_price;
    }

    @JSONField(name = "goods_price")
    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    @JSONField(name = "score_dynamic")
    public String getScore_dynamic() {
        return score_dynamic;
    }

    @JSONField(name = "score_dynamic")
    public void setScore_dynamic(String score_dynamic) {
        this.score_dynamic = score_dynamic;
    }

    @JSONField(name = "score_deduct")
    public List<String> getScore_deduct() {
        return score_deduct;
    }

    @JSONField(name = "score_deduct")
    public void setScore_deduct(List<String> score_deduct) {
        this.score_deduct = score_deduct;
    }

    @JSONField(name = "collect_quantity")
    public String getCollect_quantity() {
        return collect_quantity;
    }

    @JSONField(name = "collect_quantity")
    public void setCollect_quantity(String collect_quantity) {
        this.collect_quantity = collect_quantity;
    }

    /**
     * Callers read this flag through is_special(), and setIs_special writes it.
     */
    @JSONField(name = "is_special")
    public boolean is_special() {
        return is_special;
    }

    @JSONField(name = "is_special")
    public void setIs_special(boolean is_special) {
        this.is_special = is_special;
    }

    @JSONField(name = "tag_id")
    public String getTag_id() {
        return tag_id;
    }

    @JSONField(name = "tag_id")
    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    @JSONField(name = "special_price")
    public String getSpecial_price() {
        return special_price;
    }

    @JSONField(name = "special_price")
    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    @JSONField(name = "active_id")
    public String getActive_id() {
        return active_id;
    }

    @JSONField(name = "active_id")
    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    @JSONField(name = "region_name")
    public String getRegion_name() {
        return region_name;
    }

    @JSONField(name = "region_name")
    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    @JSONField(name = "tag_name")
    public List<String> getTag_name() {
        return tag_name;
    }

    @JSONField(name = "tag_name")
    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    @JSONField(name = "shop_type_img")
    public String getShop_type_img() {
        return shop_type_img;
    }

    @JSONField(name = "shop_type_img")
    public void setShop_type_img(String shop_type_img) {
        this.shop_type_img = shop_type_img;
    }

    @JSONField(name = "shop_type_name")
    public String getShop_type_name() {
        return shop_type_name;
    }

    @JSONField(name = "shop_type_name")
    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

    @JSONField(name = "goods_type")
    public String getGoods_type() {
        return goods_type;
    }

    @JSONField(name = "goods_type")
    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    @JSONField(name = "goods_type_name")
    public String getGoods_type_name() {
        return goods_type_name;
    }

    @JSONField(name = "goods_type_name")
    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    @JSONField(name = "brand_type")
    public String getBrand_type() {
        return brand_type;
    }

    @JSONField(name = "brand_type")
    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    @JSONField(name = "brand_type_name")
    public String getBrand_type_name() {
        return brand_type_name;
    }

    @JSONField(name = "brand_type_name")
    public void setBrand_type_name(String brand_type_name) {
        this.brand_type_name = brand_type_name;
    }

    @JSONField(name = "cate_name")
    public String getCate_name() {
        return cate_name;
    }

    @JSONField(name = "cate_name")
    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    @JSONField(name = "cate_img")
    public String getCate_img() {
        return cate_img;
    }

    @JSONField(name = "cate_img")
    public void setCate_img(String cate_img) {
        this.cate_img = cate_img;
    }

    @JSONField(name = "first_cate_name")
    public String getFirst_cate_name() {
        return first_cate_name;
    }

    @JSONField(name = "first_cate_name")
    public void setFirst_cate_name(String first_cate_name) {
        this.first_cate_name = first_cate_name;
    }

    @JSONField(name = "second_cate_name")
    public String getSecond_cate_name() {
        return second_cate_name;
    }

    @JSONField(name = "second_cate_name")
    public void setSecond_cate_name(String second_cate_name) {
        this.second_cate_name = second_cate_name;
    }

    @JSONField(name = "third_cate_name")
    public String getThird_cate_name() {
        return third_cate_name;
    }

    @JSONField(name = "third_cate_name")
    public void setThird_cate_name(String third_cate_name) {
        this.third_cate_name = third_cate_name;
    }

    public boolean isCancelSelected;//是否已取消收藏
    public boolean showClickCancelCollect; //是否显示单击取消收藏按钮
    public boolean showLongClickCancelCollect;//是否显示长按删除收藏按钮
}
