/*
 * Coupon entry whose money, end_at, id and name are all strings bound by fastjson.
 * OrderConfirmResult's discount list uses UserVoucher, not this type.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      可用优惠券
 */
public class OrderConfirmDiscount implements Serializable {

    @JSONField(name = "money")
    public String money;

    @JSONField(name = "end_at")
    public String end_at;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "name")
    public String name;
}
