package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;
import com.cd673.app.common.bean.CustomVipServiceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 详情
 */

public class DemandDetailResult implements Serializable {

    /**
     * Any part may be null. discuss wraps its own data list and count. CustomVipServiceInfo must
     * stay Serializable for this result to serialize.
     */
    @b(b = "demand")
    public DemandDetailInfo demand;
    @b(b = "discuss")
    public DemandDetailDiscussResult discuss;
    @b(b = "offer")
    public List<DemandDetailOffer> offer;
    @b(b = "service")
    public CustomVipServiceInfo service;

}
