package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 分页信息
 */
public class DemandListPageInfo implements Serializable {

    /**
     * each_num, now_page and total_page are ints that default to 0, but total_num is a string.
     */
    @b(b = "each_num")
    public int each_num;
    @b(b = "now_page")
    public int now_page;
    @b(b = "page_url")
    public String page_url;
    @b(b = "total_num")
    public String total_num;
    @b(b = "total_page")
    public int total_page;

}
