/*
 * Describes one withdrawal account as parsed by fastjson, with constants for the account type
 * codes and the default flag.
 */
package com.cd673.app.personalcenter.asset.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserAccount implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "bank_branch")
    public String bank_branch;
    @JSONField(name = "bank")
    public String bank;
    //账户类型
    @JSONField(name = "account_type")
    public String accountType;
    @JSONField(name = "bankcard")
    public String bankcard;
    @JSONField(name = "account_name")
    public String account_name;
    /**
     * Compared with ACCOUNT_DEFAULT ("1") by UserAccountResult.getDefaultUserAccount; any other
     * value, null included, counts as not default.
     */
    @JSONField(name = "is_default")
    public String is_default;

    //apay账户类别，1私户 3 对公
    public static final String ACCOUNT_TYPE_APAY_PERSONAL = "1";
    /**
     * Type codes come in personal/corporate pairs: 1 and 3 for apay accounts, 2 and 4 for bank
     * accounts, so no two of the four codes share a value.
     */
    public static final String ACCOUNT_TYPE_APAY_ENTERPRISE = "3";

    //银行账户类别，2私户 4 对公
    public static final String ACCOUNT_BANK_PERSONAL = "2";
    public static final String ACCOUNT_BANK_ENTERPRISE = "4";

    // 默认0未设置 1设置
    // 是否默认账户
    public static final String ACCOUNT_DEFAULT = "1";

    public static final String ACCOUNT_NOT_DEFAULT = "0";
}
