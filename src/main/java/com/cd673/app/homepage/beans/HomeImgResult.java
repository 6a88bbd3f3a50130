/*
 * Fastjson bean for the image section of the home page payload. It holds a background image
 * string, a list of icon entries, a list of banner pictures and the nested hot-shop block. A
 * single ad picture sits in a public field under home_ba_img. Each of these parts comes from its
 * own JSON key, so any one of them can be null when that key is absent.
 */
package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 首页图片 结果
 */
public class HomeImgResult implements Serializable{
    //首页背景
    private String homeBackgroundImg;
    //首页图标信息列表
    private List<HomeIconInfo> homeIconInfoList;
    //首页轮播图片信息数据列表
    private List<HomePicInfo> homeBannerList;
    //首页热店推荐
    private HomeActiveResult homeActiveResult;
    // 广告图片
    @JSONField(name = "home_ba_img")
    public HomePicInfo homeAdInfo;

    /** 首页背景 **/
    @JSONField(name="home_background_img")
    public String getHomeBackgroundImg() {
        return homeBackgroundImg;
    }

    @JSONField(name="home_background_img")
    public void setHomeBackgroundImg(String homeBackgroundImg) {
        this.homeBackgroundImg = homeBackgroundImg;
    }

    /**首页图标信息列表**/
    @JSONField(name="home_icon_img")
    public List<HomeIconInfo> getHomeIconInfoList() {
        return homeIconInfoList;
    }

    @JSONField(name="home_icon_img")
    public void setHomeIconInfoList(List<HomeIconInfo> homeIconInfoList) {
        this.homeIconInfoList = homeIconInfoList;
    }

    /**首页轮播图片信息数据列表**/
    @JSONField(name="home_ci_img")
    public List<HomePicInfo> getHomeBannerList() {
        return homeBannerList;
    }

    @JSONField(name="home_ci_img")
    public void setHomeBannerList(List<HomePicInfo> homeBannerList) {
        this.homeBannerList = homeBannerList;
    }

    /**热点店铺推荐**/
    @JSONField(name="home_dp_img")
    public HomeActiveResult getHomeActiveResult() {
        return homeActiveResult;
    }

    @JSONField(name="home_dp_img")
    public void setHomeActiveResult(HomeActiveResult homeActiveResult) {
        this.homeActiveResult = homeActiveResult;
    }

}
