package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDetailDiscussResult implements Serializable {

    /**
     * The list may be null. count is a string, not a number.
     */
    @b(b = "data")
    public List<DemandDetailDiscuss> data;
    @b(b = "count")
    public String count;

}
