/*
 * Holds the fields of the nested data object in a WX payment reply, each mapped by fastjson to a
 * lowercase JSON key.
 */
package com.cd673.app.paycenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayResultWxData implements Serializable {

    @JSONField(name = "appid")
    public String appid;

    @JSONField(name = "partnerid")
    public String partnerid;

    @JSONField(name = "prepayid")
    public String prepayid;

    /**
     * The JSON key "package" is a Java keyword, so the field takes another name and the annotation
     * restores the key.
     */
    @JSONField(name = "package")
    public String packageInfo;

    @JSONField(name = "noncestr")
    public String noncestr;

    @JSONField(name = "timestamp")
    public String timestamp;

    @JSONField(name = "sign")
    public String sign;
}
