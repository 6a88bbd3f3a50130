/*
 * Top-level confirm response parsed by fastjson. It bundles the order, the candidate addresses,
 * the customer-service info under kf, the usable vouchers, the pay-stage data, and the payer's
 * first-pay flag, balance string and password flag. Its keys are camelCase, such as orderData and
 * firstPay, unlike the snake_case keys inside OrderConfirmData.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.bean.CustomVipServiceInfo;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

import java.io.Serializable;
import java.util.List;

/**
 *
 *      订单确认
 */
public class OrderConfirmResult implements Serializable {

    @JSONField(name = "orderData")
    public OrderConfirmData orderData;

    @JSONField(name = "address")
    public List<OrderConfirmAddressInfo> address;

    @JSONField(name = "kf")
    public CustomVipServiceInfo kf;

    /**
     * 可用的优惠券列表
     */
    @JSONField(name = "discount")
    public List<UserVoucher> discount;

    @JSONField(name = "pay")
    public OrderConfirmPayData pay;

    /**
     * 是否首次支付
     */
    @JSONField(name = "firstPay")
    public boolean firstPay;

    /**
     * 余额
     */
    @JSONField(name = "balance")
    public String balance;

    /**
     * 是否设置支付密码
     */
    @JSONField(name = "hasPassword")
    public boolean hasPassword;
}
