/*
 * Request parameters carried in the list response. All are strings, including curpage, which must
 * be parsed before any arithmetic.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 入参
 */
public class DemandListParams implements Serializable {

    @JSONField(name = "shop_type")
    public String shop_type;
    @JSONField(name = "order")
    public String order;
    @JSONField(name = "curpage")
    public String curpage;
    @JSONField(name = "skipData")
    public String skipData;
    @JSONField(name = "keyWords")
    public String keyWords;

}
