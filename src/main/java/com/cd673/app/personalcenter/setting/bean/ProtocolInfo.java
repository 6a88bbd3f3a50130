/*
 * Title and body of a protocol document parsed by fastjson; the body arrives under the key content
 * but is stored in the field text.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ：协议信息
 */

public class ProtocolInfo implements Serializable {

    public static final String PROTOCOL_TYPE_SERVICE = "1";
    public static final String PROTOCOL_TYPE_LAWS = "2";

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String text;
}
