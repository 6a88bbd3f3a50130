/*
 * Holds the notice title nested in HelpIndexResult, bound by fastjson to the key title.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 帮助 消息
 */

public class HelpIndexNotice implements Serializable {
    @JSONField(name = "title")
    public String title;
}
