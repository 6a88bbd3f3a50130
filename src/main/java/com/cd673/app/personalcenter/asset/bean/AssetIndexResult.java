/*
 * Carries the asset summary parsed by fastjson: the balance, the frozen and usable amounts, and
 * the voucher value, each kept as the raw String from the JSON.
 */
package com.cd673.app.personalcenter.asset.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AssetIndexResult implements Serializable {
    @JSONField(name = "balance")
    public String balance;
    @JSONField(name = "freeze_amount")
    public String freeze_amount;
    @JSONField(name = "usable_amount")
    public String usable_amount;
    @JSONField(name = "user_voucher")
    public String user_voucher;
}
