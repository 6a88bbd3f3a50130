/*
 * Holds one message as fastjson parses it from the list reply, with every field, including the
 * read flag and creation time, kept as a string.
 */
package com.cd673.app.personalcenter.msg.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MsgInfo implements Serializable {

    /**
     * These are the values is_read takes, so compare with TextUtils.equals, e.g. "1" matches READ.
     */
    public final static String READ = "1";
    public final static String UN_READ = "0";

    /**
     * 消息id
     */
    @JSONField(name = "id")
    public String id;

    /**
     * 消息标题
     */
    @JSONField(name = "title")
    public String title;

    /**
     * 消息内容
     */
    @JSONField(name = "message")
    public String message;

    /**
     * 消息状态(1：已读，0：未读)
     */
    @JSONField(name = "is_read")
    public String is_read;

    /**
     * 用户名
     */
    @JSONField(name = "username")
    public String username;

    /**
     * 创建时间
     */
    @JSONField(name = "created_at")
    public String created_at;
}
