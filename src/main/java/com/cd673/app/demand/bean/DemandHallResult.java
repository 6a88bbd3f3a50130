/*
 * Hall page response. Its field names differ from the JSON keys "operation" and "demand", which
 * map to config and demandCate.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 需求大厅
 */
public class DemandHallResult implements Serializable {

    @JSONField(name = "recommend")
    public List<DemandInfo> recommend;
    @JSONField(name = "operation")
    public DemandHallConfigObj config;
    @JSONField(name = "demand")
    public DemandHallCate demandCate;

}
