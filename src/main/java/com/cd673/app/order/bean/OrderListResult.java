/*
 * Wrapper parsed by fastjson whose order key holds the OrderListInfo payload.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      我的订单
 */
public class OrderListResult implements Serializable {

    @JSONField(name = "order")
    public OrderListInfo order;
}
