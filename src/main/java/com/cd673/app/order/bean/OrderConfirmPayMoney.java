/*
 * Amounts for a pay step. fastjson parses every one of them as a float, unlike the string amounts
 * used in most of the other order beans.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      购买价格-价格实例
 */
public class OrderConfirmPayMoney implements Serializable {

    @JSONField(name = "total_price")
    public float total_price;

    @JSONField(name = "least_deposit")
    public float least_deposit;

    @JSONField(name = "deposit")
    public float deposit;

    @JSONField(name = "progress_price")
    public float progress_price;

}
