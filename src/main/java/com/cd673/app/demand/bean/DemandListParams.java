package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 入参
 */
public class DemandListParams implements Serializable {

    @b(b = "shop_type")
    public String shop_type;
    @b(b = "order")
    public String order;
    /**
     * curpage is a string here, while now_page in DemandListPageInfo is an int.
     */
    @b(b = "curpage")
    public String curpage;
    @b(b = "skipData")
    public String skipData;
    @b(b = "keyWords")
    public String keyWords;

}
