/*
 * Address entry of an order-confirm response. fastjson reads and writes it through annotated
 * getter and setter pairs, so each JSON key, such as username or province_id, is bound on the
 * accessor rather than on the field. Province, city and area arrive as separate ids beside two
 * text fields, and isDefault takes one of the two string constants below.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 *      订单确认-地址
 */
public class OrderConfirmAddressInfo implements Serializable {

    /**
     * These are string flags, not booleans, so compare isDefault with equals rather than ==.
     */
    public static final String ADDRESS_DEFAULT = "1";
    public static final String ADDRESS_NOT_DEFAULT = "0";

    private String id;
    /**
     * Bound to the JSON key username, not userName, through its accessors.
     */
    private String userName;
    private String tel;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;
    /**
     * Bound to the key user_address; the key address goes to the separate address field.
     */
    private String addressInfo;
    /**
     * 0-非默认地址
     * 1-默认地址
     */
    private String isDefault;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    /**
     * The getter and setter carry the same JSON name, so parsing and serializing use one key.
     */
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

    @JSONField(name = "user_address")
    public String getAddressInfo() {
        return addressInfo;
    }

    @JSONField(name = "user_address")
    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    @JSONField(name = "is_default")
    public String getIsDefault() {
        return isDefault;
    }

    @JSONField(name = "is_default")
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
