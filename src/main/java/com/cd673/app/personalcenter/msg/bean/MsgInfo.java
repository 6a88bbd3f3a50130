package com.cd673.app.personalcenter.msg.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

public class MsgInfo implements Serializable {

    public final static String READ = "1";
    public final static String UN_READ = "0";

    /**
     * 消息id
     */
    @b(b = "id")
    public String id;

    /**
     * 消息标题
     */
    @b(b = "title")
    public String title;

    /**
     * 消息内容
     */
    @b(b = "message")
    public String message;

    /**
     * 消息状态(1：已读，0：未读)
     */
    @b(b = "is_read")
    public String is_read;

    /**
     * 用户名
     */
    @b(b = "username")
    public String username;

    /**
     * 创建时间
     */
    @b(b = "created_at")
    public String created_at;
}
