/*
 * Question block of the detail response: data holds the entries and count holds the total as a
 * string.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDetailDiscussResult implements Serializable {

    @JSONField(name = "data")
    public List<DemandDetailDiscuss> data;
    @JSONField(name = "count")
    public String count;

}
