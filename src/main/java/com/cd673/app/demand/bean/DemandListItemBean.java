/*
 * A filter option: order value, display title, keywords and id, all plain strings from JSON.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 筛选项
 */
public class DemandListItemBean implements Serializable {

    @JSONField(name = "order")
    public String order;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "keyWords")
    public String keyWords;
    @JSONField(name = "id")
    public String id;

}
