/*
 * Holds the withdrawal account list and the frozen and usable amounts parsed from one response,
 * and picks the account to preselect.
 */
package com.cd673.app.personalcenter.asset.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserAccountResult implements Serializable {
    @JSONField(name = "userBank")
    public List<UserAccount> userBank;
    @JSONField(name = "freeze")
    public String freeze;
    @JSONField(name = "usable")
    public String usable;
    @JSONField(name = "percent")
    public float percent;

    /**
     * 获取一个默认的提现账户
     * 如果当前没有设置默认账户,则返回第0个账户
     *
     * @return 账户信息
     */
    public UserAccount getDefaultUserAccount() {
        UserAccount userAccount = null;
        if (userBank == null || userBank.isEmpty()) {
            return userAccount;
        }
        // Takes the first account whose is_default equals "1": with flags ["0","1","1"] it returns
        // index 1. TextUtils.equals also accepts a null flag.
        for (UserAccount item : userBank) {
            if (TextUtils.equals(item.is_default, UserAccount.ACCOUNT_DEFAULT)) {
                userAccount = item;
                break;
            }
        }
        if (userAccount == null) {
            // No account is flagged, so fall back to index 0, which exists because an empty or
            // null list already returned null above.
            userAccount = userBank.get(0) ;
        }
        return userAccount;
    }
}
