/*
 * Fastjson-mapped profile in which every value, score and id included, is a string; the head_img
 * and username keys map to the headImg and userName fields.
 */
package com.cd673.app.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CustomVipServiceInfoPersonal implements Serializable {

    @JSONField(name = "head_img")
    public String headImg;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "no")
    public String no;
    @JSONField(name = "qq")
    public String qq;
    @JSONField(name = "score")
    public String score;
    @JSONField(name = "tel")
    public String tel;
    @JSONField(name = "username")
    public String userName;
}
