/*
 * Fastjson-mapped profile of a service provider in which every field is held as a string,
 * including numeric ones such as the QQ number and phone.
 */
package com.cd673.app.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 服务者信息
 */
public class ServiceInfo implements Serializable {

    /**
     * The three type codes are String constants, so any comparison against them must use equals
     * rather than ==.
     */
    public final static String SERVICE_TYPE_PUBLIC = "2";
    public final static String SERVICE_TYPE_SHOP = "3";
    public final static String SERVICE_TYPE_DEMAND = "5";

    @JSONField(name = "id")
    public String id;// 服务者id
    @JSONField(name = "name")
    public String name;// 服务者名称
    @JSONField(name = "no")
    public String no;// 服务者编号
    @JSONField(name = "img")
    public String img;// 服务者头像
    @JSONField(name = "qq")
    public String qq;// 服务者QQ号码
    @JSONField(name = "tel")
    public String tel;// 服务者电话号码
}
