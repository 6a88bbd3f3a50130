/*
 * Holds the intent extra key under which a chosen account travels.
 */
package com.cd673.app.personalcenter.asset;

public class SelectAccountKeys {

    public static final String KEY_SELECT_ACCOUNT = "key_select_account";

}
