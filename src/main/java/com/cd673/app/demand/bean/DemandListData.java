package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 需求列表数据
 */
public class DemandListData implements Serializable {

    /**
     * page holds now_page and total_page for paging. Any part may be null.
     */
    @b(b = "params")
    public DemandListParams params;
    @b(b = "page")
    public DemandListPageInfo page;
    // 每个列表项
    @b(b = "data")
    public List<DemandInfo> data;

}
