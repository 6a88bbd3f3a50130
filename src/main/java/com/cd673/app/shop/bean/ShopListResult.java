/*
 * Shop list response: the enum key fills the filter info, and goods_list fills the paged item
 * data.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.filter.FilterInfo;

import java.io.Serializable;

public class ShopListResult implements Serializable {
    @JSONField(name = "enum")
    public FilterInfo filterInfo;
    @JSONField(name = "goods_list")
    public ShopListData shopListData;
}
