package com.cd673.app.demand.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 运营位配置
 */
public class DemandHallConfigInfo implements Serializable {

    /**
     * The colours and links are kept as raw strings and must be parsed before use.
     */
    @b(b = "location_id")
    public String location_id;
    @b(b = "background_color")
    public String background_color;
    @b(b = "font_color")
    public String font_color;
    @b(b = "img")
    public String img;
    @b(b = "url")
    public String url;

}
