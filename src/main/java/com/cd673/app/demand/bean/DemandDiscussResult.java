package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDiscussResult implements Serializable {

    /**
     * This list is named info, while DemandDetailDiscussResult names its list data. The two
     * wrappers are not interchangeable.
     */
    @b(b = "info")
    public List<DemandDetailDiscuss> info;
    @b(b = "count")
    public String count;

}
