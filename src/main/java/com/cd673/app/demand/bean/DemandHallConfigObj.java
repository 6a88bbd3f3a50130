/*
 * Maps only the slot under JSON key "1"; any other keys in that object are dropped.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 运营位配置
 */
public class DemandHallConfigObj implements Serializable {

    @JSONField(name = "1")
    public DemandHallConfigInfo configInfo;

}
