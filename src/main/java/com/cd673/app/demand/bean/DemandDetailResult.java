/*
 * Top-level demand detail response: the demand record, its question block with total, the quoting
 * parties and a service block. fastjson maps each from its JSON key and leaves it null when the
 * key is missing.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.bean.CustomVipServiceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 详情
 */

public class DemandDetailResult implements Serializable {

    @JSONField(name = "demand")
    public DemandDetailInfo demand;
    @JSONField(name = "discuss")
    public DemandDetailDiscussResult discuss;
    @JSONField(name = "offer")
    public List<DemandDetailOffer> offer;
    @JSONField(name = "service")
    public CustomVipServiceInfo service;

}
