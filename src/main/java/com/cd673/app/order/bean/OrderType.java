/*
 * Order side; the request classes here treat anything other than BUYER as seller.
 */
package com.cd673.app.order.bean;

/**
 * Description: 订单种类：买家、卖家
 */
public enum OrderType {
    BUYER, SELLER;
}
