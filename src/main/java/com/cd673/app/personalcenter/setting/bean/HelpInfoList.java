/*
 * One row of a help list, holding a string id and a title, both bound by fastjson.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HelpInfoList implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
}
