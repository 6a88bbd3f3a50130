/*
 * Two millisecond countdowns parsed by fastjson and lowered in place by the refreshTimeCountDown
 * methods of OrderInfo and OrderConfirmData.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      我的订单冻结提示
 */
public class OrderInfoFreeze implements Serializable {

    @JSONField(name = "freeze1")
    public long freeze1;

    @JSONField(name = "freeze2")
    public long freeze2;
}
