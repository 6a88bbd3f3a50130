/*
 * Fastjson bean for the home page hot-shop recommendation block: its picture items, a type, a
 * column name and a font colour. Each getter and setter pair carries the same JSON key, so the
 * names used when parsing and when serialising stay the same.
 */
package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 首页热店推荐信息
 */
public class HomeActiveResult implements Serializable {
    /**首页广告图片信息数据列表**/
    private List<HomePicInfo> homePicInfoList;
    /**类型**/
    private String type;
    /**栏目名称**/
    private String adpName;
    // 热店推荐字体颜色
    private String fontColor;

    /**首页热店推荐**/
    @JSONField(name="data")
    public List<HomePicInfo> getHomePicInfoList() {
        return homePicInfoList;
    }

    /**
     * The JSON key "data" differs from the property name, so without this annotation on the setter
     * the picture list would not be filled during parsing.
     */
    @JSONField(name="data")
    public void setHomePicInfoList(List<HomePicInfo> homePicInfoList) {
        this.homePicInfoList = homePicInfoList;
    }

    /**类型**/
    @JSONField(name="type")
    public String getType() {
        return type;
    }

    @JSONField(name="type")
    public void setType(String type) {
        this.type = type;
    }

    /**栏目名称**/
    @JSONField(name="adp_name")
    public String getAdpName() {
        return adpName;
    }

    @JSONField(name="adp_name")
    public void setAdpName(String adpName) {
        this.adpName = adpName;
    }

    /**
     * The font colour is stored as the raw string from the response; nothing here checks its
     * format.
     */
    @JSONField(name="font_color")
    public String getFontColor() {
        return fontColor;
    }

    @JSONField(name="font_color")
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
