/*
 * Holds one entry of an asset flow as parsed by fastjson. Each field is bound by @JSONField to the
 * JSON key of the same spelling and kept as a String. Constants are provided for comparing the
 * type and module codes and for an income/expense filter.
 */
package com.cd673.app.personalcenter.asset.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AssetDetailInfo implements Serializable {
    @JSONField(name = "amount")
    public String amount;
    @JSONField(name = "balance")
    public String balance;
    @JSONField(name = "channel")
    public String channel;
    @JSONField(name = "channel_name")
    public String channel_name;
    @JSONField(name = "module")
    public String module;
    @JSONField(name = "module_name")
    public String module_name;
    @JSONField(name = "num")
    public String num;
    @JSONField(name = "remark")
    public String remark;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "time")
    public String time;
    @JSONField(name = "created_at")
    public String created_at;

    //in
    public static final String TYPE_IN = "1";
    //out
    public static final String TYPE_OUT = "2";

    //1订单款项
    public static final String MODULE_ORDER = "1";
    //2充值
    public static final String MODULE_TOPUPS = "2";
    //3提现
    public static final String MODULE_WITHDRAWALS = "3";
    //4退款
    public static final String MODULE_REFUND = "4";

    /**
     * Filter labels, indexed by FILTER_TYPE_IN (0) and FILTER_TYPE_OUT (1), so the array order
     * must match those two constants.
     */
    public static final String[] FILTER_ITEMS = {"收入", "支出"};
    //收入
    public static final int FILTER_TYPE_IN = 0;
    //支出
    public static final int FILTER_TYPE_OUT = 1;
}
