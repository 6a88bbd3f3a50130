/*
 * Holds one demand record as fastjson fills it from the server's JSON, each field bound by its
 * @JSONField name and kept as text; DemandPresenterImpl builds a list of these from the list
 * response and sends demand_num back when closing or deleting a demand.
 */
package com.cd673.app.personalcenter.release.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 我的需求
 */
public class ReleaseDemandBean implements Serializable {

    @JSONField(name = "id")
    public String id;
    /**
     * This is the key that the close and delete requests send, so it must be filled for those
     * actions to reach the right demand.
     */
    @JSONField(name = "demand_num")
    public String demand_num;
    @JSONField(name = "goods_type_name")
    public String goods_type_name;
    @JSONField(name = "first_cate_id")
    public String first_cate_id;
    @JSONField(name = "cate_name")
    public String cate_name;
    @JSONField(name = "cate_img")
    public String cate_img;
    @JSONField(name = "brand_type_name")
    public String brand_type_name;
    @JSONField(name = "shop_type_name")
    public String shop_type_name;
    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "short_title")
    public String short_title;
    @JSONField(name = "title")
    public String title;
    /**
     * Both price bounds arrive as strings, so any numeric comparison has to parse them first.
     */
    @JSONField(name = "min_price")
    public String min_price;
    @JSONField(name = "max_price")
    public String max_price;
    @JSONField(name = "goods_level_name")
    public String goods_level_name;
    @JSONField(name = "goods_level_img")
    public String goods_level_img;
    @JSONField(name = "describe")
    public String describe;
    @JSONField(name = "orderNo")
    public String orderNo;
    @JSONField(name = "region_id")
    public String region_id;
    @JSONField(name = "region_name")
    public String region_name;
    @JSONField(name = "status")
    public String status;
}
