/*
 * Holds the user's profile as parsed by fastjson, plus two nested enums that translate between
 * stored codes and display labels. Gender maps both ways, code to label and label to code, and
 * AuthenType maps an int code to a status. Both lookups fall back to a fixed constant instead of
 * returning null, so callers always get a value.
 */
package com.cd673.app.personalcenter.setting.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 用户个人信息
 */

@SuppressWarnings("unused")
public class PersonalInfo implements Serializable {

    private String userName;
    private String tel;
    private String sex;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String photoUrl;
    /**
     * These two are ints, unlike the string fields above, so a key missing from the response
     * leaves them at 0.
     */
    private int attType;
    private int payPassword;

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

    @JSONField(name = "sex")
    public String getSex() {
        return sex;
    }

    @JSONField(name = "sex")
    public void setSex(String sex) {
        this.sex = sex;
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

    @JSONField(name = "photo_url")
    public String getPhotoUrl() {
        return photoUrl;
    }

    @JSONField(name = "photo_url")
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @JSONField(name = "attType")
    public int getAttType() {
        return attType;
    }

    @JSONField(name = "attType")
    public void setAttType(int attType) {
        this.attType = attType;
    }

    @JSONField(name = "pay_password")
    public int getPayPassword() {
        return payPassword;
    }

    @JSONField(name = "pay_password")
    public void setPayPassword(int payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Codes and labels are compared exactly with TextUtils.equals, so a lookup finds a constant
     * only when the string matches it character for character.
     */
    public enum Gender {

        SECRET("0", "保密"),
        MALE("1", "男"),
        FEMALE("2", "女");

        public String sex;
        public String description;

        Gender(String sex, String description) {
            this.sex = sex;
            this.description = description;

        }

        /**
         * Falls back to MALE, not SECRET, for a null or unknown code: valueOfSex("9") gives MALE,
         * while valueOfSex("0") gives SECRET.
         */
        public static Gender valueOfSex(String sex) {
            Gender[] genders = values();
            for (Gender gender : genders) {
                if (TextUtils.equals(gender.sex, sex)) {
                    return gender;
                }
            }
            return MALE;
        }

        /**
         * Reverse lookup by exact display label; any text that differs from a description, even by
         * spacing, yields MALE.
         */
        public static Gender valueOfDes(String description) {
            Gender[] genders = values();
            for (Gender gender : genders) {
                if (TextUtils.equals(gender.description, description)) {
                    return gender;
                }
            }
            return MALE;
        }
    }

    /**
     * Status codes 1 to 3, each with a display label, compared as ints.
     */
    public enum AuthenType {
        OK(1, "已认证"),
        ING(2, "审核中"),
        NOT(3, "未认证");

        public int type;
        public String description;

        AuthenType(int type, String description) {
            this.type = type;
            this.description = description;
        }

        /**
         * Any code outside 1 to 3, including 0, resolves to NOT.
         */
        public static AuthenType valueOfType(int type) {
            AuthenType[] authenTypes = values();
            for (AuthenType authenType : authenTypes) {
                if (type == authenType.type) {
                    return authenType;
                }
            }
            return NOT;
        }
    }
}
