/*
 * Describes one address of the user, bound by fastjson through a JSONField annotation on each
 * getter and setter, so several JSON keys (username, province_id, city_id, area_id, is_default)
 * differ from the Java property names.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 用户地址
 */

public class AddressInfo implements Serializable {

    /**
     * The default flag is a string, not a boolean: "1" marks the default address and "0" any
     * other, and AddressInfoResult compares against these exactly with TextUtils.equals.
     */
    public static final String ADDRESS_DEFAULT = "1";
    public static final String ADDRESS_NOT_DEFAULT = "0";

    /**
     * AddressInfoResult looks addresses up by this id when removing one or making it the default.
     */
    private String id;
    private String isDefault;
    private String userName;
    private String tel;
    /**
     * Region fields hold ids as strings, not region names.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;
    private String addressInfo;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "username")
    public String getUserName() {
        return userName;
    }

    @JSONField(name = "username")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JSONField(name = "tel")
    public String getTel() {
        return tel;
    }

    @JSONField(name = "tel")
    public void setTel(String tel) {
        this.tel = tel;
    }

    @JSONField(name = "province_id")
    public String getProvinceId() {
        return provinceId;
    }

    @JSONField(name = "province_id")
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    @JSONField(name = "city_id")
    public String getCityId() {
        return cityId;
    }

    @JSONField(name = "city_id")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @JSONField(name = "area_id")
    public String getAreaId() {
        return areaId;
    }

    @JSONField(name = "area_id")
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    @JSONField(name = "address")
    public String getAddress() {
        return address;
    }

    @JSONField(name = "address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JSONField(name = "addressInfo")
    public String getAddressInfo() {
        return addressInfo;
    }

    @JSONField(name = "addressInfo")
    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Both accessors carry the same key, so reading and writing use is_default; changing only one
     * annotation would make parsing and output disagree.
     */
    @JSONField(name = "is_default")
    public String getIsDefault() {
        return isDefault;
    }

    @JSONField(name = "is_default")
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
