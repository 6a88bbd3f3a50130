/*
 * Version check response bound by fastjson to num, content, url and is_force. UPDATE_FORCE and
 * UPDATE_ACCORD are the string codes "1" and "0", the same string form as is_force, so compare
 * them with string equality.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public static final String UPDATE_FORCE = "1";
    public static final String UPDATE_ACCORD = "0";

    @JSONField(name = "num")
    public String num;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "is_force")
    public String is_force;
}
