package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 筛选项
 */
public class DemandListItemBean implements Serializable {

    /**
     * Every field is a string, including id.
     */
    @b(b = "order")
    public String order;
    @b(b = "title")
    public String title;
    @b(b = "keyWords")
    public String keyWords;
    @b(b = "id")
    public String id;

}
