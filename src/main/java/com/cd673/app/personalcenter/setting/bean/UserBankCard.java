/*
 * One bank or payment account of the user, bound by fastjson to snake_case keys. It also has
 * accountTypeName, which carries no JSONField annotation and is set after parsing by
 * AccountInfoResult.prepareAllAccount from its type map.
 */
package com.cd673.app.personalcenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 帐户信息
 */

public class UserBankCard implements Serializable {

    /**
     * The default flag is a string, "1" for the default account and "0" otherwise, which
     * AccountInfoResult matches exactly.
     */
    public static final String ACCOUNT_DEFAULT = "1";
    public static final String ACCOUNT_NOT_DEFAULT = "0";

    /**
     * AccountInfoResult matches on this id to remove a card or make it the default.
     */
    private String id;
    /**
     * A type code, not a name; AccountInfoResult uses it as the key into its map to fill
     * accountTypeName.
     */
    private String accountType;
    private String accountName;
    private String bankcard;
    private String isDefault;
    private String accountTypeName;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "account_type")
    public String getAccountType() {
        return accountType;
    }

    @JSONField(name = "account_type")
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @JSONField(name = "account_name")
    public String getAccountName() {
        return accountName;
    }

    @JSONField(name = "account_name")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JSONField(name = "bankcard")
    public String getBankcard() {
        return bankcard;
    }

    @JSONField(name = "bankcard")
    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    @JSONField(name = "is_default")
    public String getIsDefault() {
        return isDefault;
    }

    @JSONField(name = "is_default")
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Null until prepareAllAccount runs, and also null when the type code has no entry in the map.
     */
    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }
}
