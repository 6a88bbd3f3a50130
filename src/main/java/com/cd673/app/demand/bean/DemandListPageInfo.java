/*
 * Paging block. each_num, now_page and total_page are ints, but total_num is a String and must be
 * parsed before use.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 分页信息
 */
public class DemandListPageInfo implements Serializable {

    @JSONField(name = "each_num")
    public int each_num;
    @JSONField(name = "now_page")
    public int now_page;
    @JSONField(name = "page_url")
    public String page_url;
    @JSONField(name = "total_num")
    public String total_num;
    @JSONField(name = "total_page")
    public int total_page;

}
