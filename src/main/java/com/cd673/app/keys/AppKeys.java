/*
 * Groups WeChat and other app id, key and secret strings as public static final constants in one
 * place.
 */
package com.cd673.app.keys;

public class AppKeys {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String APP_ID_1 = "YOUR_APP_ID_1";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_ID_2 = "YOUR_APP_ID_2";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_ID_3 = "YOUR_APP_ID_3";
}
