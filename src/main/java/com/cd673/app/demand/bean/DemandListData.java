/*
 * One page of the demand list: request parameters, paging info and items.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 需求列表数据
 */
public class DemandListData implements Serializable {

    @JSONField(name = "params")
    public DemandListParams params;
    @JSONField(name = "page")
    public DemandListPageInfo page;
    // 每个列表项
    @JSONField(name = "data")
    public List<DemandInfo> data;

}
