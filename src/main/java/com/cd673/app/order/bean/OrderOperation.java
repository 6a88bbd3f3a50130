/*
 * Actions that can be taken on an order, with each constant carrying its display text in the
 * public, non-final description field.
 */
package com.cd673.app.order.bean;

public enum OrderOperation {
    DELETE("删除"),
    ORDER_AGAIN("重新下单"),
    PAY("支付"),
    REFUND("申请退款"),
    CANCEL("取消订单"),
    COMMENT("立即评价"),
    LOAN("确认放款"),
    CHECK_STORE("确认验店"),
    SUPPLY_FEE("补充费用");
    public String description;
    OrderOperation(String description) {
        this.description = description;
    }
}
