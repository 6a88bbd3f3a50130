/*
 * One notice list item with id, title and created_at, all strings filled by fastjson; created_at
 * stays as text and is not parsed into a date.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 通知列表
 */

public class NoticeListInfo implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "created_at")
    public String created_at;
}
