/*
 * Shared string keys and distinct integer request codes for the login package.
 */
package com.cd673.app.login;

public class LoginConstants {

    public static final String USER_NAME_KEY = "key_user_name";
    public static final String PASSWORD_KEY = "key_password";

    public static final int LOGIN_REQUEST_CODE = 11;
    public static final int REGISTER_REQUEST_CODE = 4;
    public static final int THIRD_LOGIN_REQUEST_CODE = 6;
}
