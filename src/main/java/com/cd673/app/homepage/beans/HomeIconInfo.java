/*
 * Fastjson bean for one home page icon entry: its name, image, link, location id and font colour.
 * url is a public field with its key on the field. The other properties are private and mapped
 * through annotated getters and setters.
 */
package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页图标信息
 */
public class HomeIconInfo  implements Serializable{
    //图标名称
    private String name;
    //图标
    private String img;
    // 链接
    @JSONField(name = "url")
    public String url;

    /**
     * Maps to the JSON key location_id through the annotated accessors below rather than through
     * the field name.
     */
    private String locationId;
    // 字体颜色
    private String fontColor;

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "img")
    public String getImg() {
        return img;
    }

    @JSONField(name = "img")
    public void setImg(String img) {
        this.img = img;
    }

    @JSONField(name = "location_id")
    public String getLocationId() {
        return locationId;
    }

    @JSONField(name = "location_id")
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * As with the hot-shop block, the colour is kept as the raw string from the response.
     */
    @JSONField(name = "font_color")
    public String getFontColor() {
        return fontColor;
    }

    @JSONField(name = "font_color")
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

}
