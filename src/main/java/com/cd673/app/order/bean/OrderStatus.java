/*
 * Maps order status strings to constants with display text. valueOfStatus returns the first
 * constant whose status equals the input.
 */
package com.cd673.app.order.bean;

import android.text.TextUtils;

public enum OrderStatus {
    CANCELED("-1", "已取消"),
    WAITING_PAY("0", "待付款"),
    PAYED("1", "已付款"),
    PASSING("2", "交接中"),
    FINISH("3", "已完成");

    public String status;
    public String description;

    OrderStatus(String status, String description) {
        this.status = status;
        this.description = description;
    }

    public static OrderStatus valueOfStatus(String status) {
        for (OrderStatus orderStatus : values()) {
            if (TextUtils.equals(status, orderStatus.status))
                return orderStatus;
        }
        // Any unmatched input, null included, comes back as CANCELED, so an unknown code reads the
        // same as "-1".
        return CANCELED;
    }
}
