/*
 * Pairs a page of ShopInfo items with its paging info. The page key fills ShopListPageInfo and the
 * data key fills the list, both through annotated accessors on private fields.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShopListData implements Serializable {
    private ShopListPageInfo shopListPageInfo;
    private List<ShopInfo> shopInfoList;


    @JSONField(name = "page")
    public ShopListPageInfo getShopListPageInfo() {
        return shopListPageInfo;
    }

    @JSONField(name = "page")
    public void setShopListPageInfo(ShopListPageInfo shopListPageInfo) {
        this.shopListPageInfo = shopListPageInfo;
    }

    /**
     * This stays null when the response has no data key.
     */
    @JSONField(name = "data")
    public List<ShopInfo> getShopInfoList() {
        return shopInfoList;
    }

    @JSONField(name = "data")
    public void setShopInfoList(List<ShopInfo> shopInfoList) {
        this.shopInfoList = shopInfoList;
    }
}
