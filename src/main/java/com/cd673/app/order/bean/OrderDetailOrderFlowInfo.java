/*
 * One step of OrderDetailResult's orderFlow map, with a name, a time string and an int status.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      订单的流程状态
 */
public class OrderDetailOrderFlowInfo implements Serializable {

    /**
     * Possible values of status; OrderDetailResult filters and ranks steps by them.
     */
    public static final int FLOW_FUTURE = 0;
    public static final int FLOW_FINISH = 1;
    public static final int FLOW_ING = 2;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "time")
    public String time;

    /**
     * 0-未来
     * 1-已完成
     * 2-正在执行
     */
    @JSONField(name = "status")
    public int status;
}
