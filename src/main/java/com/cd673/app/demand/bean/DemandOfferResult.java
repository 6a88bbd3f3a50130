package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 报价
 */

public class DemandOfferResult implements Serializable {

    /**
     * Reuses DemandOfferShopInfo, the same type the shop picker returns.
     */
    @b(b = "goods")
    public List<DemandOfferShopInfo> goods;
    @b(b = "demand")
    public DemandOfferBaseInfo demand;

}
