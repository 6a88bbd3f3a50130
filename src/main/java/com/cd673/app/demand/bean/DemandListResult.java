/*
 * Demand list response. Filter options sit under the JSON key "enum", mapped to filterInfo because
 * enum is a Java keyword.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.filter.FilterInfo;

import java.io.Serializable;

/**
 * 需求列表
 */
public class DemandListResult implements Serializable {

    @JSONField(name = "enum")
    public FilterInfo filterInfo;
    @JSONField(name = "demand_list")
    public DemandListData demand_list;

}
