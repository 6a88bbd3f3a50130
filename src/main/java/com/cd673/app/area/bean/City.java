/*
 * Serializable city bean mapped by fastjson: "code" and "name" identify the city and "district"
 * holds its districts. Being Serializable lets the activities pass it in Intent extras.
 */
package com.cd673.app.area.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    // 地区编码
    private String code;

    // 地区名称
    private String name;

    /**
     * 具体地区列表
     */
    private List<District> districtList;

    /**
     * SelectDistrictActivity passes this code to AreaDataManager to look up the city's districts.
     */
    @JSONField(name = "code")
    public String getCode() {
        return code;
    }

    @JSONField(name = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "district")
    public List<District> getDistrictList() {
        return districtList;
    }

    @JSONField(name = "district")
    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
