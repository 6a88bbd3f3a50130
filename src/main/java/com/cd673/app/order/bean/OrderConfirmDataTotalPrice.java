/*
 * One entry of OrderConfirmData's add_total_price and reduce_total_price lists, parsed by
 * fastjson. Every value is a string except type.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      订单确认-上部价格内容
 */
public class OrderConfirmDataTotalPrice implements Serializable {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "money")
    public String money;

    /**
     * Integer code, unlike the string fields around it.
     */
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "modifier")
    public String modifier;

    @JSONField(name = "time")
    public String time;
}
