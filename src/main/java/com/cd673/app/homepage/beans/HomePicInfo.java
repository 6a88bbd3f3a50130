/*
 * Fastjson bean for one home page picture: image, click-through url and location id. The same type
 * is used for banner entries, hot-shop items and the single ad picture.
 */
package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页——图片信息
 */
public class HomePicInfo implements Serializable {
    //图片跳转
    private String url;
    //图片
    private String img;
    //轮播图布局位置
    private String locationId;

    /**图片**/
    @JSONField(name="img")
    public String getImg() {
        return img;
    }

    @JSONField(name="img")
    public void setImg(String img) {
        this.img = img;
    }
    /**轮播图布局位置**/
    @JSONField(name="location_id")
    public String getLocationId() {
        return locationId;
    }

    @JSONField(name="location_id")
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**图片跳转**/
    @JSONField(name="url")
    public String getUrl() {
        return url;
    }

    @JSONField(name="url")
    public void setUrl(String url) {
        this.url = url;
    }

}
