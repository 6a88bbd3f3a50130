/*
 * Holds the two collection counts read from the JSON keys demand_collect and shop_collect.
 */
package com.cd673.app.personalcenter.collect.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CollectNumResult implements Serializable {
    @JSONField(name = "demand_collect")
    public int demand_collect;
    @JSONField(name = "shop_collect")
    public int shop_collect;
}
