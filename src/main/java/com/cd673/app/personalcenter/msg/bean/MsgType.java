/*
 * Maps each message category to the string code the message endpoints expect and to a display
 * label.
 */
package com.cd673.app.personalcenter.msg.bean;

import android.text.TextUtils;

public enum  MsgType {

    /**
     * 消息类型：订单消息
     */
    ORDER("1", "订单消息"),
    /**
     * 消息类型：店铺消息
     */
    SHOP("2", "店铺消息"),
    /**
     * 消息类型：需求消息
     */
    NEED("3", "需求消息"),
    /**
     * 消息类型：系统消息
     */
    SYS("4", "系统消息");

    /**
     * 消息类型： 1：订单消息 2：店铺消息 3：需求消息 4：系统消息
     */
    public String type;
    public String description;

    MsgType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Searches linearly by code with TextUtils.equals, so null matches no constant; e.g. "3"
     * yields NEED, while "7" or null falls back to ORDER.
     */
    public static MsgType valueOfType(String type) {
        MsgType[] types = new MsgType[] {ORDER, SHOP, NEED, SYS};
        for (MsgType t : types) {
            if (TextUtils.equals(type, t.type)) {
                return t;
            }
        }

        // 未匹配到的type直接返回订单消息
        return ORDER;
    }
}
