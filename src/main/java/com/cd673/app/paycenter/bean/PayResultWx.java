/*
 * Holds the reply to a WX payment request; unlike the other results, its data key is parsed into a
 * nested PayResultWxData bean.
 */
package com.cd673.app.paycenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayResultWx implements Serializable {

    @JSONField(name = "pay_type")
    public String pay_type;

    @JSONField(name = "order_flow")
    public String order_flow;

    @JSONField(name = "data")
    public PayResultWxData data;
}
