/*
 * Carries the choices offered on the interest screen, parsed from the goods reply. It holds two
 * string-to-string maps, one of goods types and one of goods categories, read from the JSON keys
 * goodsType and goodsCategory.
 */
package com.cd673.app.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class RegisterInterest implements Serializable {

    private Map<String, String> goodsType;
    private Map<String, String> goodsCategory;

    @JSONField(name = "goodsType")
    public Map<String, String> getGoodsType() {
        return goodsType;
    }

    @JSONField(name = "goodsType")
    public void setGoodsType(Map<String, String> goodsType) {
        this.goodsType = goodsType;
    }

    @JSONField(name = "goodsCategory")
    public Map<String, String> getGoodsCategory() {
        return goodsCategory;
    }

    @JSONField(name = "goodsCategory")
    public void setGoodsCategory(Map<String, String> goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

}
