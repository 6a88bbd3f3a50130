/*
 * Holds the reply to a balance payment, parsed by fastjson from the pay_type and data keys.
 */
package com.cd673.app.paycenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayResultBalance implements Serializable {

    @JSONField(name = "pay_type")
    public String pay_type;

    /**
     * Typed as Object, so fastjson stores whatever JSON value the data key holds without mapping
     * it to a bean.
     */
    @JSONField(name = "data")
    public Object data;
}
