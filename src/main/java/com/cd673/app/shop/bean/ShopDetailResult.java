/*
 * Top-level shop detail response built by fastjson: the goods block, activity info, questions,
 * service contact and a similar-items list.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.bean.CustomVipServiceInfo;

import java.io.Serializable;
import java.util.List;

public class ShopDetailResult implements Serializable {

    @JSONField(name = "goods_banner")
    public String goodsBanner;
    @JSONField(name = "active_info")
    public ShopActiveInfo activeInfo;
    @JSONField(name = "question")
    public List<ShopDetailQuestion> questions;
    @JSONField(name = "kf")
    public CustomVipServiceInfo kefu;
    @JSONField(name = "goods")
    public ShopDetailGoods goods;
    /**
     * The goodsLike key fills shopLikes, and kf fills kefu. The element type is the same ShopInfo
     * used by shop lists.
     */
    @JSONField(name = "goodsLike")
    public List<ShopInfo> shopLikes;
}
