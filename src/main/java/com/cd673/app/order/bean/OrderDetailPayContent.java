/*
 * A name and money string pair, held as an item of OrderDetailPayInfo's content list.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      当前订单支付情况
 */
public class OrderDetailPayContent implements Serializable {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "money")
    public String money;
}
