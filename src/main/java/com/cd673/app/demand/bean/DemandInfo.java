package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 需求单项
 */
public class DemandInfo implements Serializable {

    /**
     * Unlike the other fields, these two booleans have no key annotation and start false. They are
     * not transient, so they travel with the object when serialized.
     */
    public boolean showClickCancelCollect;
    public boolean isCancelSelected;

    @b(b = "demand_num")
    public String demand_num;
    @b(b = "title")
    public String title;
    @b(b = "first_cate_id")
    public String first_cate_id;
    @b(b = "brand_type_name")
    public String brand_type_name;
    @b(b = "shop_type")
    public String shop_type;
    @b(b = "shop_type_name")
    public String shop_type_name;
    /**
     * The prices are strings; parse before comparing.
     */
    @b(b = "max_price")
    public String max_price;
    @b(b = "min_price")
    public String min_price;
    @b(b = "head_img")
    public String head_img;
    @b(b = "region_id")
    public String region_id;
    @b(b = "region_name")
    public String region_name;
    @b(b = "describe")
    public String describe;
    @b(b = "id")
    public String id;
    @b(b = "cate_name")
    public String cate_name;
    @b(b = "goods_type_name")
    public String goods_type_name;
    @b(b = "goods_level_img")
    public String goods_level_img;
    @b(b = "goods_level_name")
    public String goods_level_name;
    @b(b = "cate_img")
    public String cate_img;

    /**
     * Each of these fields is a separate string and may be null.
     */
    @b(b = "tb_goods_level")
    public String tb_goods_level;
    @b(b = "jd_brand_type")
    public String jd_brand_type;
    @b(b = "jd_goods_type")
    public String jd_goods_type;
    @b(b = "qt_goods_type")
    public String qt_goods_type;
    @b(b = "qt_brand_type")
    public String qt_brand_type;
    @b(b = "tm_goods_type")
    public String tm_goods_type;
    @b(b = "tm_brand_type")
    public String tm_brand_type;
    @b(b = "qt_store_type")
    public String qt_store_type;

}
