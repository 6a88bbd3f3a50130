/*
 * Fastjson-mapped service record with charge and group strings and a nested personal profile.
 */
package com.cd673.app.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CustomVipServiceInfo implements Serializable {

    @JSONField(name = "charge")
    public String charge;
    @JSONField(name = "group")
    public String group;
    @JSONField(name = "personal")
    public CustomVipServiceInfoPersonal personal;

}
