/*
 * Summary of the demand being quoted: number, title and price range, all as strings.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 报价
 */

public class DemandOfferBaseInfo implements Serializable {

    @JSONField(name = "demand_num")
    public String demand_num;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "min_price")
    public String min_price;
    @JSONField(name = "max_price")
    public String max_price;

}
