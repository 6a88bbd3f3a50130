/*
 * Holds one listed product as fastjson fills it from the server's JSON, with the nested enum
 * mapping the status codes "1" to "6" to their labels. ShopReleasePresenterImpl builds a list of
 * these beans and sends goods_num back to unshelve, delete or set a special price. Most fields
 * stay as strings, while offer and is_special_price are read as ints.
 */
package com.cd673.app.personalcenter.release.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 我的商品
 */
public class ReleaseShopBean implements Serializable{

    /**
     * Pairs each status code with its display label; the lookups below match by exact string and
     * fall back to WAIT_CHECK.
     */
    public enum ShopReleaseStatus {
        WAIT_CHECK("1", "待审核"),
        CHECK_UN_PASS("2", "审核未通过"),
        SELLING("3", "出售中"),
        SOLD("4", "已出售"),
        SOLD_OUT("5", "已下架"),
        DELETE("6", "已删除");

        public String type;
        public String description;

        ShopReleaseStatus(String type, String description) {
            this.type = type;
            this.description = description;
        }

        /**
         * Scans the constants in declaration order and returns the first whose code equals the
         * argument; an unknown or null code yields WAIT_CHECK, so "9" reads as waiting for review
         * rather than failing.
         */
        public static ShopReleaseStatus valueOfType(String type) {
            for (ShopReleaseStatus status : ShopReleaseStatus.values()) {
                if (TextUtils.equals(type, status.type)) {
                    return status;
                }
            }
            return WAIT_CHECK;
        }

        /**
         * Runs the same scan on the label text, and a label that matches none also gives
         * WAIT_CHECK.
         */
        public static ShopReleaseStatus valueOfDes(String description) {
            for (ShopReleaseStatus status : ShopReleaseStatus.values()) {
                if (TextUtils.equals(description, status.description)) {
                    return status;
                }
            }
            return WAIT_CHECK;
        }
    }

    @JSONField(name = "id")
    public String id;
    /**
     * This is the identifier the presenter sends for unshelve, delete and special-price requests.
     */
    @JSONField(name = "goods_num")
    public String goods_num;
    @JSONField(name = "first_cate_id")
    public String first_cate_id;
    @JSONField(name = "first_cate_name")
    public String first_cate_name;
    @JSONField(name = "second_cate_name")
    public String second_cate_name;
    @JSONField(name = "third_cate_name")
    public String third_cate_name;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "time")
    public String time;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "offer")
    public int offer;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "active_status")
    public String active_status;
    @JSONField(name = "special_price")
    public String special_price;
    @JSONField(name = "special_status")
    public String special_status;
    @JSONField(name = "end_time")
    public String end_time;
    @JSONField(name = "status_name")
    public String status_name;
    @JSONField(name = "goods_price")
    public String goods_price;
    @JSONField(name = "seller_price")
    public String seller_price;
    @JSONField(name = "level_img")
    public String level_img;
    @JSONField(name = "cate_img")
    public String cate_img;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "is_special")
    public String is_special;
    @JSONField(name = "is_delete")
    public String is_delete;
    @JSONField(name = "created_at")
    public String created_at;
    @JSONField(name = "is_special_price")
    public int is_special_price;
}
