/*
 * String constants used as keys in the settings package, keeping each key's spelling in one place;
 * every value is distinct and pairs a "key_" prefix with a snake-case name.
 */
package com.cd673.app.personalcenter.setting;

public class SettingKeys {

    public static final String USER_ADDRESS_INFO_KEY = "key_user_address_info";
    public static final String CHOOSE_ADDRESS_KEY = "key_choose_address";
    public static final String EDIT_TYPE_KEY = "key_edit_type";
    public static final String CHOOSE_ADDRESS_INFO_KEY = "key_choose_address_info";
    public static final String HELP_CATE_KEY = "key_help_cate";
    public static final String HELP_ID_KEY = "key_help_id";
    public static final String NOTICE_ID_KEY = "key_notice_id";
    public static final String PROTOCOL_KEY = "key_protocol"; // 协议内容

}
