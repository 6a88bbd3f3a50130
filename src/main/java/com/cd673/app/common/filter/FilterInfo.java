/*
 * A Serializable carrier for one filter session, sent to the filter screen and back through Intent
 * extras and saved state. The string maps take their values from JSON under the snake_case names
 * in JSONField. The FilterItemBean fields hold the selectable groups, and priceFilter holds the
 * chosen range. Because the object travels by Java serialization, every value stored in its fields
 * must also be serializable, or writing it into an Intent or Bundle fails.
 */
package com.cd673.app.common.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class FilterInfo implements Serializable {

    /**
     * Each map has the Map<String, String> shape that FilterHelper.createItem accepts, turning it
     * into labels.
     */
    @JSONField(name = "cate")
    public Map<String, String> cate;
    @JSONField(name = "store_type")
    public Map<String, String> storeType;
    @JSONField(name = "trade_cate")
    public Map<String, String> tradeCate;
    @JSONField(name = "brand_type")
    public Map<String, String> brandType;
    @JSONField(name = "brand_belong")
    public Map<String, String> brandBelong;
    @JSONField(name = "goods_level")
    public Map<String, String> goodsLevel;
    @JSONField(name = "goods_type")
    public Map<String, String> goodsType;
    @JSONField(name = "goods_tag")
    public Map<String, String> goodsTag;
    @JSONField(name = "goods_taxpayer")
    public Map<String, String> goodsTaxpayer;
    @JSONField(name = "region")
    public Map<String, String> region;
    @JSONField(name = "shop_type")
    public Map<String, String> shopType;

    /**
     * These groups have no JSONField names. They hold the state that the filter screens build and
     * edit, and each may be null until a screen sets it.
     */
    public FilterItemBean brandCategoryFilter;
    public FilterItemBean brandTypeFilter;
    public FilterItemBean storeTypeFilter;//商家类型
    public FilterItemBean cateFilter;//经营类目
    public FilterItemBean goodsTypeFilter;//货品类型
    public FilterItemBean goodsTagFilter;//货品标签
    public FilterItemBean goodsTaxpayerFilter;
    public FilterItemBean goodsLevelFilter;
    public FilterItemBean regionFilter;
    public FilterPriceItemBean priceFilter;//价格区间
    public FilterItemBean commentFilter;//评论
    public FilterItemBean certifyFilter;
    public FilterItemBean virtualFilter;
    public FilterItemBean scoreTypeFilter;//评分

}
