/*
 * Holds a shop activity record parsed by fastjson, each field bound to a snake_case JSON key
 * through @JSONField; every value, times and counts included, stays a String, so callers must
 * parse before comparing.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopActiveInfo implements Serializable {
    @JSONField(name = "active_id")
    public String activeId;
    @JSONField(name = "active_status")
    public String activeStatus;
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "end_time")
    public String endTime;
    @JSONField(name = "active_num")
    public String activeNum;
    @JSONField(name = "start")
    public String start;
    @JSONField(name = "end")
    public String end;
    @JSONField(name = "now")
    public String now;

}
