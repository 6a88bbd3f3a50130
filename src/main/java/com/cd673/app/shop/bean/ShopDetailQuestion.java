/*
 * Holds one question entry of a shop detail response, with two String fields bound by @JSONField.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopDetailQuestion implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
}
