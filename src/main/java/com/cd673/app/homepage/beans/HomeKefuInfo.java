package com.cd673.app.homepage.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/***
 * 首页客服
 */
public class HomeKefuInfo implements Serializable{
    //id
    @JSONField(name = "id")
    public String id;
    //名称
    @JSONField(name = "name")
    public String name;
    //客服编号
    @JSONField(name = "no")
    public String no;
    //客服QQ
    @JSONField(name = "qq")
    public String qq;
    //客服电话
    @JSONField(name = "tel")
    public String tel;
    //客服头像
    @JSONField(name = "img")
    public String img;
}
