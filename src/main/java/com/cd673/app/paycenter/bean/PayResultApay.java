/*
 * Holds the reply to a pay request whose type is mapped to the APAY code, filled by fastjson from
 * the order_flow, pay_type and data keys.
 */
package com.cd673.app.paycenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayResultApay implements Serializable {

    @JSONField(name = "order_flow")
    public String order_flow;

    @JSONField(name = "pay_type")
    public String pay_type;

    /**
     * The payload arrives as one string, which PayPresenter passes on to the view unparsed.
     */
    @JSONField(name = "data")
    public String data;
}
