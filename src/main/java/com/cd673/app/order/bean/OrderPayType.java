/*
 * Maps payment-type codes to constants that carry a label and a longer description. valueOfType
 * returns the first constant, in declaration order, whose type equals the input, or UNKNOWN when
 * none matches.
 */
package com.cd673.app.order.bean;

import android.text.TextUtils;

/**
 * Description: 支付类型
 * - 0:支付订金，0:订金分期，1:支付进度款，2:支付尾款，3:支付全款，4:支付余款，5:支付补充费用
 */
public enum OrderPayType {
    UNKNOWN("-1", "", ""),
    /**
     * DEPOSIT and DEPOSIT_STAGE share type "0". Because DEPOSIT is declared first,
     * valueOfType("0") always returns DEPOSIT and never DEPOSIT_STAGE.
     */
    DEPOSIT("0", "支付订金", "支付订金"),
    DEPOSIT_STAGE("0", "订金分期", "订金为店铺价格的20%，您选择了定期分期方式，请在规定期限内付款"),
    PROGRESS("1", "支付进度款", "支付进度款"),
    TAIL("2", "支付尾款", "尾款为剩余店铺款项以及额外费用"),
    TOTAL("3", "支付全款", "全款包含店铺价格、手续费用，不包含额外费用，具体以客服同卖家核实值为准"),
    REMAIN("4", "支付余款", "订金为店铺价格的20%，您之前选择了定期分期方式，请在规定期限内付款"),
    SUPPLE_FEE("5", "支付补充费用", "支付补充费用"),;

    public String type;
    public String typeName;
    public String description;

    OrderPayType(String type, String typeName, String description) {
        this.type = type;
        this.typeName = typeName;
        this.description = description;
    }

    public static OrderPayType valueOfType(String type) {
        for (OrderPayType payType : values()) {
            if (TextUtils.equals(type, payType.type))
                return payType;
        }
        return UNKNOWN;
    }
}
