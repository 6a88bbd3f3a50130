package com.cd673.app.personalcenter.msg.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

public class MsgCountInfo implements Serializable {

    /**
     * 店铺消息
     */
    @b(b = "goods")
    public String goods;

    /**
     * 需求消息
     */
    @b(b = "demand")
    public String demand;

    /**
     * 订单消息
     */
    @b(b = "order")
    public String order;

    /**
     * 系统消息
     */
    @b(b = "sys")
    public String sys;
}
