/*
 * Parsed help index response: one notice object under the key notice and a string-to-string map
 * under the key video, filled by fastjson into public fields.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * Description ： 消息 和 视频
 */

public class HelpIndexResult implements Serializable {
    @JSONField(name = "notice")
    public HelpIndexNotice notice;
    @JSONField(name = "video")
    public Map<String, String> videos;
}
