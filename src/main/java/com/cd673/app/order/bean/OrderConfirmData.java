/*
 * Order record used as orderData by both the confirm and the detail responses, parsed by fastjson
 * from snake_case keys. Amounts come in mixed types, some strings and some floats, so the string
 * ones need parsing before any arithmetic. cancel_time, deposit_two_cancel and the two freeze
 * values are millisecond countdowns, and refreshTimeCountDown lowers each of them in place by a
 * given elapsed time.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 *
 *      订单确认
 */
public class OrderConfirmData implements Serializable {

    /**
     * 订单主键ID
     */
    @JSONField(name = "id")
    public String id;

    /**
     * 订单编号
     */
    @JSONField(name = "order_no")
    public String order_no;

    /**
     * 订单状态
     */
    @JSONField(name = "order_status")
    public String order_status;

    @JSONField(name = "order_status_name")
    public String order_status_name;

    @JSONField(name = "order_sub_status")
    public String order_sub_status;

    @JSONField(name = "is_comment")
    public String is_comment;

    /**
     * 原价
     */
    @JSONField(name = "goods_price")
    public String goods_price;

    /**
     * 总价
     */
    @JSONField(name = "total_price")
    public float total_price;

    /**
     * 已付金额
     */
    @JSONField(name = "paid_price")
    public String paid_price;

    /**
     * 应付金额
     */
    @JSONField(name = "wait_pay_price")
    public String wait_pay_price;

    /**
     * 实际优惠
     */
    @JSONField(name = "discount")
    public float discount;

    /**
     * Float, while paid_price and wait_pay_price arrive as strings.
     */
    @JSONField(name = "wait_return_price")
    public float wait_return_price;

    /**
     * 打折
     */
    @JSONField(name = "discount_price")
    public String discount_price;

    /**
     * 服务
     */
    @JSONField(name = "goods_service")
    public String goods_service;

    /**
     * 服务折扣
     */
    @JSONField(name = "goods_service_reduce")
    public float goods_service_reduce;

    /**
     * 补充的费用
     */
    @JSONField(name = "add_wait_price")
    public String add_wait_price;

    /**
     * Entries of OrderConfirmDataTotalPrice; null when the key is absent from the response.
     */
    @JSONField(name = "add_total_price")
    public List<OrderConfirmDataTotalPrice> add_total_price;

    @JSONField(name = "reduce_total_price")
    public List<OrderConfirmDataTotalPrice> reduce_total_price;

    @JSONField(name = "deposit_two")
    public boolean deposit_two;

    /**
     * Millisecond countdown, lowered by refreshTimeCountDown together with cancel_time.
     */
    @JSONField(name = "deposit_two_cancel")
    public long deposit_two_cancel;

    /**
     * Items carrying name, money and time strings; null when the key is absent.
     */
    @JSONField(name = "extra_price")
    public List<OrderConfirmDataExtraPrice> extra_price;

    @JSONField(name = "goods_type")
    public String goods_type;

    @JSONField(name = "goods_no")
    public String goods_no;

    /**
     * 添加时间
     */
    @JSONField(name = "created_at")
    public String created_at;

    /**
     * 订单标题
     */
    @JSONField(name = "goods_title")
    public String goods_title;

    /**
     * 商家名称
     */
    @JSONField(name = "shop_type_name")
    public String shop_type_name;

    /**
     * 商品图片
     */
    @JSONField(name = "goods_img")
    public String goods_img;

    /**
     * 取消订单倒计时 (毫秒)
     */
    @JSONField(name = "cancel_time")
    public long cancel_time;

    /**
     * 冻结提示
     */
    @JSONField(name = "freeze")
    public OrderInfoFreeze freeze;

    /**
     * 刷新支付二-取消订单  刷新冻结提示时间-毫秒数
     */
    public void refreshTimeCountDown(long elapsedTime) {
        // Only positive values are lowered, so a countdown at zero stays at zero. A positive one
        // can overshoot on its last tick: 500 minus 1000 leaves -500, and after that it is no
        // longer changed.
        if (cancel_time > 0) {
            cancel_time -= elapsedTime;
        }
        if (deposit_two_cancel > 0) {
            deposit_two_cancel -= elapsedTime;
        }
        // freeze may be missing from the response, and this check keeps that case from throwing.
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
