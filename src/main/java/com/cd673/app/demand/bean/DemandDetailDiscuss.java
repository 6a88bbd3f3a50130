/*
 * One question or reply on a demand, parsed by fastjson using the JSONField names. son holds the
 * replies as this same type, so threads can nest. son_count and count arrive as strings.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 提问信息
 */

public class DemandDetailDiscuss implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "user_id")
    public String user_id;
    @JSONField(name = "username")
    public String username;
    @JSONField(name = "head_img")
    public String head_img;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "son_count")
    public String son_count;
    @JSONField(name = "count")
    public String count;
    @JSONField(name = "created_at")
    public String created_at;
    /**
     * 回复的列表
     */
    @JSONField(name = "son")
    public List<DemandDetailDiscuss> son;

}
