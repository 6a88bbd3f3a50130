/*
 * Question list from the discuss request. It uses the same entry type as the detail response, but
 * under the key "info" instead of "data".
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDiscussResult implements Serializable {

    @JSONField(name = "info")
    public List<DemandDetailDiscuss> info;
    @JSONField(name = "count")
    public String count;

}
