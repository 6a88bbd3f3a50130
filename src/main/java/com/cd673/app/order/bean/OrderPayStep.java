/*
 * Maps payment-step status strings to constants. valueOfStatus scans the constants in declaration
 * order and returns the first whose status equals the input, or UNKNOWN when none does.
 */
package com.cd673.app.order.bean;

import android.text.TextUtils;

/**
 * Description: 支付步骤 enum
 * - status: 0:订金，1:订金余款，2:进度款，3:尾款，4:补充费用
 */
public enum OrderPayStep {
    UNKNOWN("-1", ""),
    DEPOSIT("0", "订金"),
    DEPOSIT_LAST("1", "订金余款"),
    PROGRESS("2", "进度款"),
    TAIL("3", "尾款"),
    SUPPLE_FEE("4", "补充费用"),;

    public String status;
    public String description;

    OrderPayStep(String status, String description) {
        this.status = status;
        this.description = description;
    }

    public static OrderPayStep valueOfStatus(String status) {
        for (OrderPayStep type : values()) {
            // TextUtils.equals counts two nulls as equal, but no constant has a null status, so a
            // null input falls through to UNKNOWN.
            if (TextUtils.equals(status, type.status))
                return type;
        }
        return UNKNOWN;
    }
}
