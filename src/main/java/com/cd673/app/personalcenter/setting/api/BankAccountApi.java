/*
 * Wraps the bank-account endpoints as static calls on the HttpClient instance for the given
 * context. The saved-account list and the two lookup lists (account types and bank types) are
 * loaded with get and no parameters, deletion by id also uses get, and setting a default or adding
 * an account uses post. Each call builds its own Parameter list through the inherited
 * addParameter, so no state is shared between calls.
 */
package com.cd673.app.personalcenter.setting.api;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 银行卡接口
 */
public class BankAccountApi extends CustomerService
{
    /**
     * All six endpoints share the user-bank-account base path, and the list is the bare path.
     */
    public static final String BANK_ACCOUNT_URL = "https://api.shop.example/v1/users/user-bank-account";// 银行卡列表接口
    public static final String DELETE_BANK_ACCOUNT_URL = "https://api.shop.example/v1/users/user-bank-account/delete";// 删除银行卡接口
    public static final String SET_DEFAULT_BANK_ACCOUNT_URL = "https://api.shop.example/v1/users/user-bank-account/default";// 设为默认银行
    public static final String ACCOUNT_TYPE_URL = "https://api.shop.example/v1/users/user-bank-account/account-type";// 获取收款账户类型
    public static final String BANK_TYPE_URL = "https://api.shop.example/v1/users/user-bank-account/bank-type";// 获取银行类型
    public static final String ADD_BANK_ACCOUNT_URL = "https://api.shop.example/v1/users/user-bank-account/add";// 添加银行卡接口

    // 加载银行卡列表
    public static void loadBankAccounts(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // No parameters are sent.
        HttpClient.getInstance(context).get(null, BANK_ACCOUNT_URL, webRequestCode, httpCallback);
    }

    // 删除银行卡
    public static void deleteBankAccount(Context context, String bankAccountId, int webRequestCode, HttpCallback httpCallback)
    {
        // Deletion sends only the account id, through get.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", bankAccountId);
        HttpClient.getInstance(context).get(parameter, DELETE_BANK_ACCOUNT_URL, webRequestCode, httpCallback);
    }

    // 设为默认银行
    public static void setDefaultBankAccount(Context context, String bankAccountId, int webRequestCode, HttpCallback httpCallback)
    {
        // is_default is always "1" here, so this call can mark an account as default but cannot
        // unset it.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "id", bankAccountId);
        addParameter(parameter, "is_default", "1");
        HttpClient.getInstance(context).post(parameter, SET_DEFAULT_BANK_ACCOUNT_URL, webRequestCode, httpCallback);
    }

    // 加载账户类型
    public static void loadAccountTypes(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        // The account-type and bank-type lookups take no parameters, like the account list.
        HttpClient.getInstance(context).get(null, ACCOUNT_TYPE_URL, webRequestCode, httpCallback);
    }

    // 加载银行类型
    public static void loadBankTypes(Context context, int webRequestCode, HttpCallback httpCallback)
    {
        HttpClient.getInstance(context).get(null, BANK_TYPE_URL, webRequestCode, httpCallback);
    }

    // 添加银行卡
    public static void addBankAccount(Context context, String accountType, String accountName, String bankCard, String bankType, String bankAddress,
                                      boolean isDefault, int webRequestCode, HttpCallback httpCallback)
    {
        // account_type, account_name and bankcard are always sent, even when empty.
        List<Parameter> parameter = new ArrayList<>();
        addParameter(parameter, "account_type", accountType);
        addParameter(parameter, "account_name", accountName);
        addParameter(parameter, "bankcard", bankCard);
        // bank and bank_branch are optional, and TextUtils.isEmpty treats null as empty; for
        // example, bankType "" with bankAddress null sends only the three required keys, plus
        // is_default if requested.
        if (!TextUtils.isEmpty(bankType)) {
            addParameter(parameter, "bank", bankType);
        }
        if (!TextUtils.isEmpty(bankAddress)) {
            addParameter(parameter, "bank_branch", bankAddress);
        }
        // is_default is added only when isDefault is true; false leaves the key out.
        if (isDefault) {
            addParameter(parameter, "is_default", "1");
        }
        HttpClient.getInstance(context).post(parameter, ADD_BANK_ACCOUNT_URL, webRequestCode, httpCallback);
    }
}
