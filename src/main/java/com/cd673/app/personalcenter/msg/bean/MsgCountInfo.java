/*
 * Holds the per-category message counts that fastjson fills from the keys goods, demand, order and
 * sys, each kept as a string rather than a number.
 */
package com.cd673.app.personalcenter.msg.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MsgCountInfo implements Serializable {

    /**
     * 店铺消息
     */
    @JSONField(name = "goods")
    public String goods;

    /**
     * 需求消息
     */
    @JSONField(name = "demand")
    public String demand;

    /**
     * 订单消息
     */
    @JSONField(name = "order")
    public String order;

    /**
     * 系统消息
     */
    @JSONField(name = "sys")
    public String sys;
}
