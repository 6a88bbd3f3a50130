/*
 * One score entry of the detail's score_dynamic list, with source and level kept as Strings.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopDetailScore implements Serializable {

    @JSONField(name = "source")
    public String source;
    @JSONField(name = "level")
    public String level;
}
