/*
 * Named group of areas read by fastjson, with its name under "name" and a list of code strings
 * under "code".
 */
package com.cd673.app.area.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 国内大区Bean
 */

public class BigArea implements Serializable {

    private String name;

    private List<String> codeList;

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Though the key is singular, the value must be a JSON array of strings.
     */
    @JSONField(name = "code")
    public List<String> getCodeList() {
        return codeList;
    }

    @JSONField(name = "code")
    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

}
