/*
 * One row of the order list, parsed by fastjson from OrderListInfo's list key.
 * OrderListInfo.classifyOrderByStatus sorts these rows into buckets by status, and
 * OrderListAdapter renders each one through OrderListItemView. Amounts mix floats and strings, and
 * cancel_time, deposit_two_cancel and freeze hold millisecond countdowns. refreshTimeCountDown
 * lowers those countdowns by a given elapsed time, following the same rules as OrderConfirmData.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.bean.CustomVipServiceInfo;

import java.io.Serializable;

/**
 *
 *      我的订单列表
 */
public class OrderInfo implements Serializable {

    //flags-是否评论/0-未评论 1-买家评论 2-卖家评论 3-买家，卖家均评论
    public static final String COMMENT_NOT = "0";
    public static final String COMMENT_BY_BUYER = "1";
    public static final String COMMENT_BY_SELLER = "2";
    public static final String COMMENT_BOTH = "3";

    @JSONField(name = "additional_money")
    public float additional_money;

    @JSONField(name = "id")
    public String id;

    /**
     * String code that OrderStatus.valueOfStatus maps when classifyOrderByStatus sorts the list.
     */
    @JSONField(name = "status")
    public String status;

    @JSONField(name = "status_name")
    public String status_name;

    @JSONField(name = "sub_status")
    public String sub_status;

    @JSONField(name = "sub_status_name")
    public String sub_status_name;

    @JSONField(name = "order_no")
    public String order_no;

    @JSONField(name = "goods_title")
    public String goods_title;

    @JSONField(name = "goods_id")
    public String goods_id;

    @JSONField(name = "price")
    public String price;

    /**
     * Float, while price, total_price and paid_price are strings.
     */
    @JSONField(name = "wait_pay_price")
    public float wait_pay_price;

    @JSONField(name = "add_price")
    public float add_price;

    @JSONField(name = "goods_num")
    public String goods_num;

    @JSONField(name = "goods_price")
    public String goods_price;

    @JSONField(name = "goods_service_price")
    public String goods_service_price;

    @JSONField(name = "extra_price")
    public String extra_price;

    @JSONField(name = "total_price")
    public String total_price;

    @JSONField(name = "paid_price")
    public String paid_price;

    @JSONField(name = "seller_id")
    public String seller_id;

    @JSONField(name = "kf_id")
    public String kf_id;

    @JSONField(name = "kf_name")
    public String kf_name;

    @JSONField(name = "kf_qq")
    public String kf_qq;

    @JSONField(name = "kf_no")
    public String kf_no;

    /**
     * Boolean here, whereas OrderDetailResult carries logistics as an untyped Object.
     */
    @JSONField(name = "logistics")
    public boolean logistics;

    @JSONField(name = "created_at")
    public String created_at;

    /**
     * Holds one of the COMMENT_ string constants, so compare it with equals.
     */
    @JSONField(name = "is_comment")
    public String is_comment;

    /**
     * Milliseconds, counted down in place by refreshTimeCountDown.
     */
    @JSONField(name = "cancel_time")
    public long cancel_time;

    @JSONField(name = "deposit_two")
    public boolean deposit_two;

    @JSONField(name = "deposit_two_cancel")
    public long deposit_two_cancel;

    @JSONField(name = "pay_step")
    public int pay_step;

    @JSONField(name = "kf")
    public CustomVipServiceInfo kf;

    @JSONField(name = "goods_type_id")
    public String goods_type_id;

    @JSONField(name = "goods_cate_img")
    public String goods_cate_img;

    @JSONField(name = "cancel_apply")
    public boolean cancel_apply;

    @JSONField(name = "goods_sub_type_tm")
    public String goods_sub_type_tm;

    @JSONField(name = "goods_sub_type_tb")
    public String goods_sub_type_tb;

    @JSONField(name = "goods_sub_type_qt")
    public String goods_sub_type_qt;

    @JSONField(name = "goods_tm_brand")
    public String goods_tm_brand;

    @JSONField(name = "goods_brand_id")
    public String goods_brand_id;

    /**
     * May be null; refreshTimeCountDown checks for that before touching it.
     */
    @JSONField(name = "freeze")
    public OrderInfoFreeze freeze;

    /**
     * 刷新支付二-取消订单  刷新冻结提示时间-毫秒数
     */
    public void refreshTimeCountDown(long elapsedTime) {
        // Countdowns already at or below zero are skipped. One at 300 with an elapsedTime of 1000
        // ends at -700 and is not touched again.
        if (cancel_time > 0) {
            cancel_time -= elapsedTime;
        }
        if (deposit_two_cancel > 0) {
            deposit_two_cancel -= elapsedTime;
        }
        // This changes the OrderInfoFreeze object in place, so any other holder of the same
        // instance sees the new values.
        if (freeze != null) {
            if (freeze.freeze1 > 0) {
                freeze.freeze1 -= elapsedTime;
            }
            if (freeze.freeze2 > 0) {
                freeze.freeze2 -= elapsedTime;
            }
        }
    }
}
