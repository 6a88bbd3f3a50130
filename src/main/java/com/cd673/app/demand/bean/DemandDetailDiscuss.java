package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDetailDiscuss implements Serializable {

    /**
     * Serializable, so every nested type must be too. The son list holds this same type, so
     * replies nest.
     */
    @b(b = "id")
    public String id;
    @b(b = "user_id")
    public String user_id;
    @b(b = "username")
    public String username;
    @b(b = "head_img")
    public String head_img;
    @b(b = "message")
    public String message;
    /**
     * son_count and count are strings. Parse them before any arithmetic.
     */
    @b(b = "son_count")
    public String son_count;
    @b(b = "count")
    public String count;
    @b(b = "created_at")
    public String created_at;
    /**
     * 回复的列表
     */
    @b(b = "son")
    public List<DemandDetailDiscuss> son;

}
