/*
 * Hall demands in three lists under the JSON keys tb, tm and qt, each holding DemandInfo and each
 * null when its key is absent.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 需求列表
 */
public class DemandHallCate implements Serializable {

    @JSONField(name = "tb")
    public List<DemandInfo> tb;
    @JSONField(name = "tm")
    public List<DemandInfo> tm;
    @JSONField(name = "qt")
    public List<DemandInfo> qt;

}
