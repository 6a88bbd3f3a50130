package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 需求列表
 */
public class DemandHallCate implements Serializable {

    /**
     * Three separate lists, each of which may be null.
     */
    @b(b = "tb")
    public List<DemandInfo> tb;
    @b(b = "tm")
    public List<DemandInfo> tm;
    @b(b = "qt")
    public List<DemandInfo> qt;

}
