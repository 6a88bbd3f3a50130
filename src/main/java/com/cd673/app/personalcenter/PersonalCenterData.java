/*
 * Holds the personal center summary parsed by fastjson. Most fields are private, and the annotated
 * getter and setter pairs map them to JSON keys. Missing int keys stay 0 and missing strings stay
 * null. userBanner is a public field mapped directly, and the shop list is read from the "likes"
 * key.
 */
package com.cd673.app.personalcenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.shop.bean.ShopInfo;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterData implements Serializable {

    /**
     * Amounts are kept as the server's strings and are never parsed to numbers here.
     */
    private String balance;                     // 余额
    private String freeze_money;                // 冻结金额

    private int user_collect;                   // 收藏
    private int user_release;
    private int user_voucher;                   // 红包

    @JSONField(name = "user_banner")
    public String userBanner;                   // Banner
    /**
     * Filled from the JSON key "likes" through the accessors below; null when the key is absent.
     */
    private List<ShopInfo> shopInfoList;        // 数据

    @JSONField(name = "balance")
    public String getBalance() {
        return balance;
    }

    @JSONField(name = "balance")
    public void setBalance(String balance) {
        this.balance = balance;
    }

    @JSONField(name = "freeze_money")
    public String getFreeze_money() {
        return freeze_money;
    }

    @JSONField(name = "freeze_money")
    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    @JSONField(name = "user_collect")
    public int getUser_collect() {
        return user_collect;
    }

    @JSONField(name = "user_collect")
    public void setUser_collect(int user_collect) {
        this.user_collect = user_collect;
    }

    @JSONField(name = "user_release")
    public int getUser_release() {
        return user_release;
    }

    @JSONField(name = "user_release")
    public void setUser_release(int user_release) {
        this.user_release = user_release;
    }

    @JSONField(name = "user_voucher")
    public int getUser_voucher() {
        return user_voucher;
    }

    /**
     * The parameter name differs from the field, but it still writes user_voucher.
     */
    @JSONField(name = "user_voucher")
    public void setUser_voucher(int voucher) {
        this.user_voucher = voucher;
    }

    /**
     * Both accessors carry the "likes" name so that reading and writing use the same key.
     */
    @JSONField(name = "likes")
    public List<ShopInfo> getShopInfoList() {
        return shopInfoList;
    }

    @JSONField(name = "likes")
    public void setShopInfoList(List<ShopInfo> shopInfoList) {
        this.shopInfoList = shopInfoList;
    }
}
