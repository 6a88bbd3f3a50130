/*
 * One item of OrderConfirmData's extra_price list, parsed by fastjson: a label, an amount and a
 * time, all kept as strings.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      订单确认-上部价格内容
 */
public class OrderConfirmDataExtraPrice implements Serializable {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "money")
    public String money;

    @JSONField(name = "time")
    public String time;
}
