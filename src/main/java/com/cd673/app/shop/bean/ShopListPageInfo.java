/*
 * Holds the paging block of a shop list response through annotated getter and setter pairs.
 * total_num stays a String, while each_num, now_page and total_page are ints. Those ints default
 * to 0 when their key is absent, so a response without paging reads as page 0 of 0 with 0 items
 * per page.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopListPageInfo implements Serializable {
    private String page_url;
    private String total_num;
    private int each_num;
    private int now_page;
    private int total_page;

    /**
     * page_url is kept as the raw String received.
     */
    @JSONField(name = "page_url")
    public String getPage_url() {
        return page_url;
    }

    @JSONField(name = "page_url")
    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    @JSONField(name = "total_num")
    public String getTotal_num() {
        return total_num;
    }

    @JSONField(name = "total_num")
    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    @JSONField(name = "each_num")
    public int getEach_num() {
        return each_num;
    }

    @JSONField(name = "each_num")
    public void setEach_num(int each_num) {
        this.each_num = each_num;
    }

    @JSONField(name = "now_page")
    public int getNow_page() {
        return now_page;
    }

    @JSONField(name = "now_page")
    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    @JSONField(name = "total_page")
    public int getTotal_page() {
        return total_page;
    }

    @JSONField(name = "total_page")
    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
