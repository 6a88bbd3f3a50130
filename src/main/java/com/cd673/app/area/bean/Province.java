/*
 * Serializable province bean mapped by fastjson: "code" and "name" identify it and "city" holds
 * its cities; it travels between activities as an Intent extra.
 */
package com.cd673.app.area.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    // 地区编码
    private String code;

    // 地区名称
    private String name;

    // 城市列表
    private List<City> cityList;

    /**
     * SelectCityActivity uses this code to ask AreaDataManager for the province's cities.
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

    @JSONField(name = "city")
    public List<City> getCityList() {
        return cityList;
    }

    @JSONField(name = "city")
    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
