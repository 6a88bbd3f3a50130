package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.Map;

/**
 * 联系方式
 */

public class DemandDetailUserInfo implements Serializable {

    /**
     * These constants hold the strings "key" and "value".
     */
    public static final String KEY = "key";
    public static final String VALUE = "value";
    /**
     * Declared as Map. Whether the object serializes depends on the concrete map held.
     */
    @b(b = "qq")
    public Map<String, String> qq;
    @b(b = "tel")
    public Map<String, String> tel;
    @b(b = "WeChat")
    public Map<String, String> WeChat;
    @b(b = "account")
    public Map<String, String> account;

}
