package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 报价
 */

public class DemandOfferBaseInfo implements Serializable {

    @b(b = "demand_num")
    public String demand_num;
    @b(b = "title")
    public String title;
    /**
     * The price range is kept as strings; parse before comparing.
     */
    @b(b = "min_price")
    public String min_price;
    @b(b = "max_price")
    public String max_price;

}
