/*
 * Serializable district bean, the lowest area level, mapped by fastjson from "code" and "name";
 * SelectDistrictActivity returns it in the "key_district" extra.
 */
package com.cd673.app.area.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 区县Bean
 */

public class District implements Serializable {

    // 地区编码
    private String code;
    // 地区名称
    private String name;

    @JSONField(name = "code")
    public String getCode() {
        return code;
    }

    @JSONField(name = "code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * DistrictAdapter shows this name in each row.
     */
    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }
}
