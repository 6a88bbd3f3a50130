/*
 * Holds the pay-request result parsed by fastjson. isBalancePay and addressInfo carry no JSONField
 * name, so fastjson matches them by their own field names.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;

import java.io.Serializable;

/**
 *
 *      订单确认
 */
public class CreateOrderPayResult implements Serializable {
    @JSONField(name = "trade_name")
    public String trade_name;
    @JSONField(name = "order_flow")
    public String order_flow;
    @JSONField(name = "total_amount")
    public String total_amount;
    /**
     * 是否是余额支付
     */
    public boolean isBalancePay;

    public AddressInfo addressInfo;
}
