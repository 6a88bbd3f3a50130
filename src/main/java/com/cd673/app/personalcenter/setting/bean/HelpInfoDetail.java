/*
 * A help entry's title and body text, bound by fastjson to the keys title and text; the article
 * and help detail lists also use it as their item type.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HelpInfoDetail implements Serializable {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "text")
    public String text;
}
