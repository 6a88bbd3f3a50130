/*
 * Payment channels, each paired with a string type code and display text; valueOfType maps a code
 * back to its channel.
 */
package com.cd673.app.order.bean;

import android.text.TextUtils;

public enum OrderPayPlatForm {
    APAY("2","支付宝"),
    WX("3","微信"),
    BALANCE("5","余额"),
    OFFLINE("100","线下支付");
    public String type;
    public String description;
    OrderPayPlatForm(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public static OrderPayPlatForm valueOfType(String type) {
        OrderPayPlatForm[] values = values();
        for (OrderPayPlatForm platForm : values) {
            if (TextUtils.equals(type, platForm.type)) {
                return platForm;
            }
        }
        // Unknown or null codes fall back to BALANCE, so "9" returns BALANCE rather than null.
        return BALANCE;
    }
}
