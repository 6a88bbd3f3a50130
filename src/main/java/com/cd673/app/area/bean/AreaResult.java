/*
 * Top-level area data mapped by fastjson: the JSON key "city_list" holds the province list and
 * "big_area" the list of BigArea entries.
 */
package com.cd673.app.area.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 地区Bean
 */

public class AreaResult implements Serializable {

    // 省份列表
    private List<Province> provinceList;

    // 国内大区列表
    private List<BigArea> bigAreaList;

    /**
     * The key is city_list even though the items are Province objects, each carrying its own
     * cities under "city".
     */
    @JSONField(name = "city_list")
    public List<Province> getProvinceList() {
        return provinceList;
    }

    @JSONField(name = "city_list")
    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    @JSONField(name = "big_area")
    public List<BigArea> getBigAreaList() {
        return bigAreaList;
    }

    @JSONField(name = "big_area")
    public void setBigAreaList(List<BigArea> bigAreaList) {
        this.bigAreaList = bigAreaList;
    }
}
