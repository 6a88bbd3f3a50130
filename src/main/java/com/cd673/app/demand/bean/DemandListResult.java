package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;
import com.cd673.app.common.filter.FilterInfo;

import java.io.Serializable;

/**
 * 需求列表
 */
public class DemandListResult implements Serializable {

    /**
     * Either part may be null. FilterInfo must stay Serializable.
     */
    @b(b = "enum")
    public FilterInfo filterInfo;
    @b(b = "demand_list")
    public DemandListData demand_list;

}
