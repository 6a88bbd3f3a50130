package com.cd673.app.common.bean;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * 服务者信息
 */
public class ServiceInfo implements Serializable {

    /**
     * Service type codes are strings. Compare them with equals or TextUtils.equals, never ==, e.g.
     * "2" against a parsed value.
     */
    public final static String SERVICE_TYPE_PUBLIC = "2";
    public final static String SERVICE_TYPE_SHOP = "3";
    public final static String SERVICE_TYPE_DEMAND = "5";

    @b(b = "id")
    public String id;// 服务者id
    @b(b = "name")
    public String name;// 服务者名称
    @b(b = "no")
    public String no;// 服务者编号
    @b(b = "img")
    public String img;// 服务者头像
    @b(b = "qq")
    public String qq;// 服务者QQ号码
    @b(b = "tel")
    public String tel;// 服务者电话号码
}
