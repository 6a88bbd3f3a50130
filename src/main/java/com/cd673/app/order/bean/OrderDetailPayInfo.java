/*
 * Pay summary for one step, parsed by fastjson, with its sub-lines in content.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 *
 *      当前订单支付情况
 */
public class OrderDetailPayInfo implements Serializable {

    /**
     * Compare is_show with this value; is_show is an int here, not a string flag.
     */
    public static final int SHOW = 1;

    @JSONField(name = "step")
    public int step;

    @JSONField(name = "money")
    public String money;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "is_show")
    public int is_show;

    @JSONField(name = "content")
    public List<OrderDetailPayContent> content;
}
