/*
 * Defines a single public string constant for the personal center package.
 */
package com.cd673.app.personalcenter;

public class PersonalCenterConstants {

    public static final String KEY_IS_RE_LOGIN = "key_is_re_login";
}
