/*
 * One demand row, shared by the list, hall and recommend data. All server fields are strings,
 * including prices and ids. Two fields at the top have no JSONField mapping and start false, as
 * flags kept beside the server data.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 需求单项
 */
public class DemandInfo implements Serializable {

    /**
     * Neither field is transient, so both travel with the object when it is serialized.
     */
    public boolean showClickCancelCollect;
    public boolean isCancelSelected;

    @JSONField(name = "demand_num")
    public String demand_num;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "first_cate_id")
    public String first_cate_id;
    @JSONField(name = "brand_type_name")
    public String brand_type_name;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "shop_type_name")
    public String shop_type_name;
    /**
     * The price range is in strings; parse max_price and min_price before comparing them.
     */
    @JSONField(name = "max_price")
    public String max_price;
    @JSONField(name = "min_price")
    public String min_price;
    @JSONField(name = "head_img")
    public String head_img;
    @JSONField(name = "region_id")
    public String region_id;
    /**
     * Display name paired with region_id.
     */
    @JSONField(name = "region_name")
    public String region_name;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "cate_name")
    public String cate_name;
    @JSONField(name = "goods_type_name")
    public String goods_type_name;
    @JSONField(name = "goods_level_img")
    public String goods_level_img;
    @JSONField(name = "goods_level_name")
    public String goods_level_name;
    @JSONField(name = "cate_img")
    public String cate_img;

    /**
     * These prefixed variants are separate keys, each null when the response omits it.
     */
    @JSONField(name = "tb_goods_level")
    public String tb_goods_level;
    @JSONField(name = "jd_brand_type")
    public String jd_brand_type;
    @JSONField(name = "jd_goods_type")
    public String jd_goods_type;
    @JSONField(name = "qt_goods_type")
    public String qt_goods_type;
    @JSONField(name = "qt_brand_type")
    public String qt_brand_type;
    @JSONField(name = "tm_goods_type")
    public String tm_goods_type;
    @JSONField(name = "tm_brand_type")
    public String tm_brand_type;
    @JSONField(name = "qt_store_type")
    public String qt_store_type;

}
