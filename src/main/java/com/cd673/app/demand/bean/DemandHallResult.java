package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 需求大厅
 */
public class DemandHallResult implements Serializable {

    /**
     * Any of the three parts may be null.
     */
    @b(b = "recommend")
    public List<DemandInfo> recommend;
    @b(b = "operation")
    public DemandHallConfigObj config;
    @b(b = "demand")
    public DemandHallCate demandCate;

}
