/*
 * Holds the shared configuration, mapped to and from snake_case JSON keys by fastjson's JSONField
 * annotations. Private fields are bound through annotated getter and setter pairs, while the five
 * page-link fields are public and annotated directly; SettingsStore reads those links to open web
 * pages. The object is written back to JSON for storage, so only what fastjson maps here is kept.
 */
package com.cd673.app.commonsetting;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonSettingResult implements Serializable {

    public static final String URL_PRE = "http";

    /**
     * Value of is_update_area that asks for area data to be downloaded again, provided the version
     * is also newer than the stored one.
     */
    public static final int NEED_UPDATE_AREA = 1;       //需要更新区域数据
    private int nowTime;
    private String pictureUrl;        //需要显示的图片链接
    private String tel;
    private String defaultHeadImg;
    private int isUpdateArea;           //0：不需要更新区域数据，1：需要更新
    /**
     * Held as a float, so versions compare numerically: 1.10 is read as 1.1 and counts as lower
     * than 1.2.
     */
    private float updateAreaVersion;    //最新的区域数据版本号（当最新版本大于本地版本时，需要更新)
    private int isPay;                  //是否开启在线支付
    /**
     * Each link field's JSON key equals its field name, and SettingsStore opens its value as a
     * page URL.
     */
    @JSONField(name = "code_not_send")
    public String code_not_send;
    @JSONField(name = "proxy")
    public String proxy;
    @JSONField(name = "shop_evaluate")
    public String shop_evaluate;
    @JSONField(name = "goods_publish")
    public String goods_publish;
    @JSONField(name = "demand_publish")
    public String demand_publish;


    /**
     * Getter and setter carry the same JSONField name so that both reading and writing use the key
     * now_time.
     */
    @JSONField(name = "now_time")
    public int getNowTime() {
        return nowTime;
    }

    @JSONField(name = "now_time")
    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    @JSONField(name = "picture_url")
    public String getPictureUrl() {
        return pictureUrl;
    }

    @JSONField(name = "picture_url")
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @JSONField(name = "tel")
    public String getTel() {
        return tel;
    }

    @JSONField(name = "tel")
    public void setTel(String tel) {
        this.tel = tel;
    }

    @JSONField(name = "default_head_img")
    public String getDefaultHeadImg() {
        return defaultHeadImg;
    }

    @JSONField(name = "default_head_img")
    public void setDefaultHeadImg(String defaultHeadImg) {
        this.defaultHeadImg = defaultHeadImg;
    }

    @JSONField(name = "is_update_area")
    public int getIsUpdateArea() {
        return isUpdateArea;
    }

    @JSONField(name = "is_update_area")
    public void setIsUpdateArea(int isUpdateArea) {
        this.isUpdateArea = isUpdateArea;
    }

    @JSONField(name = "update_area_version")
    public float getUpdateAreaVersion() {
        return updateAreaVersion;
    }

    @JSONField(name = "update_area_version")
    public void setUpdateAreaVersion(float updateAreaVersion) {
        this.updateAreaVersion = updateAreaVersion;
    }

    @JSONField(name = "is_pay")
    public int getIsPay() {
        return isPay;
    }

    @JSONField(name = "is_pay")
    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }
}
