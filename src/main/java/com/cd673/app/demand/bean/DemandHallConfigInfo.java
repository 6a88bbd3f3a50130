/*
 * Settings for one promotion slot in the hall: location id, colours, image and link. All are
 * strings exactly as sent, so parsing the colours falls to the reader.
 */
package com.cd673.app.demand.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 运营位配置
 */
public class DemandHallConfigInfo implements Serializable {

    @JSONField(name = "location_id")
    public String location_id;
    @JSONField(name = "background_color")
    public String background_color;
    @JSONField(name = "font_color")
    public String font_color;
    @JSONField(name = "img")
    public String img;
    @JSONField(name = "url")
    public String url;

}
