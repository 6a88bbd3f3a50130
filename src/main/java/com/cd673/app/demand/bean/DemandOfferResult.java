/*
 * Offer page response: shop choices under "goods" and the demand summary under "demand".
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 报价
 */

public class DemandOfferResult implements Serializable {

    @JSONField(name = "goods")
    public List<DemandOfferShopInfo> goods;
    @JSONField(name = "demand")
    public DemandOfferBaseInfo demand;

}
