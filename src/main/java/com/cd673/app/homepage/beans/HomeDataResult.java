/*
 * Top-level home page payload that HomePresenter parses from the response to request 1501. It
 * holds the image section, five shop lists and the customer service entry. Most properties are
 * private fields exposed through annotated getters and setters. The customer service entry is
 * instead a public field with its key on the field itself. A key missing from the response leaves
 * its property null, so the view has to check each part before using it.
 */
package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.shop.bean.ShopListData;

import java.io.Serializable;

/**
 * 首页数据 结果
 */
public class HomeDataResult implements Serializable{
    /**首页图片信息**/
    private HomeImgResult homeImgResult;
    //品质推荐店铺
    private ShopListData qualityRecommendData;
    //特别推荐店铺
    private ShopListData specialRecommendData;
    //推荐的天猫店铺列表
    private ShopListData tmallShopListData;
    //淘宝店铺数据列表
    private ShopListData taobaoShopListData;
    //京东店铺数据列表
    private ShopListData jdShopData;
    // 首页客服
    @JSONField(name = "kf")
    public HomeKefuInfo kefu;

    /**品质店铺推荐**/
    @JSONField(name="quality_list")
    public ShopListData getQualityRecommendData() {
        return qualityRecommendData;
    }

    @JSONField(name="quality_list")
    public void setQualityRecommendData(ShopListData qualityRecommendData) {
        this.qualityRecommendData = qualityRecommendData;
    }

    /**特别推荐店铺推荐**/
    @JSONField(name="special_list")
    public ShopListData getSpecialRecommendData() {
        return specialRecommendData;
    }

    @JSONField(name="special_list")
    public void setSpecialRecommendData(ShopListData specialRecommendData) {
        this.specialRecommendData = specialRecommendData;
    }

    /**天猫店铺**/
    @JSONField(name="tm_list")
    public ShopListData getTmallShopData() {
        return tmallShopListData;
    }

    @JSONField(name="tm_list")
    public void setTmallShopData(ShopListData tmallShopListData) {
        this.tmallShopListData = tmallShopListData;
    }

    // 淘宝店铺数据
    @JSONField(name = "tb_list")
    public ShopListData getTaobaoShopData(){
        return taobaoShopListData;
    }

    /**
     * Taobao and JD lists use the same ShopListData shape as the recommendation lists, under the
     * keys tb_list and jd_list.
     */
    @JSONField(name = "tb_list")
    public void setTaobaoShopData(ShopListData data){
        this.taobaoShopListData = data;
    }

    // 京东店铺数据
    @JSONField(name = "jd_list")
    public ShopListData getJdShopData(){
        return jdShopData;
    }

    @JSONField(name = "jd_list")
    public void setJdShopData(ShopListData data){
        this.jdShopData = data;
    }


    /**首页图片信息**/
    @JSONField(name="home_img")
    public HomeImgResult getHomeImgResult() {
        return homeImgResult;
    }

    @JSONField(name="home_img")
    public void setHomeImgResult(HomeImgResult homeImgResult) {
        this.homeImgResult = homeImgResult;
    }

}
