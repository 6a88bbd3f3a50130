/*
 * Contact channels for a demand's owner. Each channel is parsed as a map of strings and stays null
 * when its key is absent.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * 联系方式
 */

public class DemandDetailUserInfo implements Serializable {

    public static final String KEY = "key";
    public static final String VALUE = "value";
    @JSONField(name = "qq")
    public Map<String, String> qq;
    @JSONField(name = "tel")
    public Map<String, String> tel;
    /**
     * Both the field and the JSON key are spelled "WeChat" with capitals, unlike the lower-case
     * keys around it.
     */
    @JSONField(name = "WeChat")
    public Map<String, String> WeChat;
    @JSONField(name = "account")
    public Map<String, String> account;

}
