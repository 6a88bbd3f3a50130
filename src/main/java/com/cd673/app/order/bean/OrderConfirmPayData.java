/*
 * Pay-stage block of the confirm and detail responses. It holds the current pay_step, its amounts
 * in OrderConfirmPayMoney, and the step numbers listed under enable_step.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 *
 *      购买价格-价格实例
 */
public class OrderConfirmPayData implements Serializable {

    /**
     * 购买阶级
     */
    @JSONField(name = "pay_step")
    public int pay_step;

    /**
     * 购买阶级减金额
     */
    @JSONField(name = "pay_money")
    public OrderConfirmPayMoney pay_money;

    /**
     * Null when the key is absent, since fastjson leaves unmapped fields at their default.
     */
    @JSONField(name = "enable_step")
    public List<Integer> enable_step;
}
