/*
 * Keeps the last login in the private preferences file named login: either an account name and
 * password or a third-party key, type and union id, plus the raw login JSON. Credential strings
 * are stored through encodeBytes as comma-separated byte values and read back through decodeBytes,
 * so callers see plain strings. Each save method clears the other's keys, so only one kind of
 * login is stored at a time.
 */
package com.cd673.app.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cd673.app.login.bean.LoginBean;

import zuo.biao.library.util.JsonUtil;

/**
 * 登录账号密码缓存
 */
@SuppressLint("WorldReadableFiles")
public class LoginCache {
    private static final String PREFS_NAME = "login";

    private static final String USERNAME_KEY = "username";
    private static final String PASSWORD_KEY = "password";

    //第三方登录
    private static final String THIRD_KEY_KEY = "third_key";
    private static final String THIRD_TYPE_KEY = "third_type";
    private static final String UNION_ID_KEY = "unionid";

    //保存原始的json数据
    private static final String ORIGINAL_JSON_KEY = "original_json";

    private SharedPreferences preferences;

    private static LoginCache instance;

    private LoginCache(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton under a lock; it keeps the application context so the cached instance does
     * not hold the caller's activity.
     */
    public static synchronized LoginCache getInstance(Context context) {
        if (instance == null) {
            instance = new LoginCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 保存账号密码
     *
     * @param username
     * @param password
     */
    public void saveAccount(String username, String password) {
        // Null or empty values encode to null, and putString with null removes the key, so an
        // empty password leaves no stored entry.
        String userNameString = encodeBytes(username);
        String pwdString = encodeBytes(password);

        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(USERNAME_KEY, userNameString);
        edit.putString(PASSWORD_KEY, pwdString);

        //清除之前第三方登录的信息
        edit.putString(THIRD_KEY_KEY, null);
        edit.putString(THIRD_TYPE_KEY, null);
        edit.putString(UNION_ID_KEY, null);

        // commit writes synchronously, so a read right after sees the new values.
        edit.commit();
    }

    /**
     * 保存第三方登录
     *
     * @param thirdKey
     * @param thirdType
     * @param unionId   可不冲入该参数
     */
    public void saveThirdLogin(String thirdKey, String thirdType, String unionId) {
        final String thirdKeyString = encodeBytes(thirdKey);
        final String thirdTypeString = encodeBytes(thirdType);
        // An empty unionId encodes to null, so its key is removed rather than stored.
        final String unionIdString = encodeBytes(unionId);

        SharedPreferences.Editor edit = preferences.edit();

        //清空第一方登录
        edit.putString(USERNAME_KEY, null);
        edit.putString(PASSWORD_KEY, null);

        edit.putString(THIRD_KEY_KEY, thirdKeyString);
        edit.putString(THIRD_TYPE_KEY, thirdTypeString);
        edit.putString(UNION_ID_KEY, unionIdString);
        edit.commit();
    }

    /**
     * 清除登录账号密码
     */
    public void clearLoginInfo() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(USERNAME_KEY, null);
        edit.putString(PASSWORD_KEY, null);
        edit.putString(THIRD_KEY_KEY, null);
        edit.putString(THIRD_TYPE_KEY, null);
        edit.putString(UNION_ID_KEY, null);
        edit.commit();
    }

    /**
     * 保存登录原始json数据
     *
     * @param json
     */
    public void saveOriginalJson(String json) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ORIGINAL_JSON_KEY, json);
        edit.commit();
    }

    /**
     * 重新获取登录的值
     */
    public LoginBean getLoginBean() {
        // Missing JSON is read as the empty string; clearOriginalJson stores the empty string too,
        // so both cases reach JsonUtil the same way.
        String json = preferences.getString(ORIGINAL_JSON_KEY, "");
        return JsonUtil.parseObject(json, LoginBean.class);
    }
    /**
     * 清除登录原始json数据
     */
    public void clearOriginalJson() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ORIGINAL_JSON_KEY, "");
        edit.commit();
    }

    /**
     * The getters return null, not an empty string, when the key is absent, because decodeBytes
     * turns the empty default into null.
     */
    public String getUsername() {
        String value = preferences.getString(USERNAME_KEY, "");
        return decodeBytes(value);
    }

    public String getPassword() {
        String value = preferences.getString(PASSWORD_KEY, "");
        return decodeBytes(value);
    }

    public String getThirdKey() {
        String value = preferences.getString(THIRD_KEY_KEY, "");
        return decodeBytes(value);
    }

    public String getThirdType() {
        String value = preferences.getString(THIRD_TYPE_KEY, "");
        return decodeBytes(value);
    }

    public String getUnionId() {
        String value = preferences.getString(UNION_ID_KEY, "");
        return decodeBytes(value);
    }

    /**
     * Writes each byte of value.getBytes() as a signed decimal followed by a comma, then drops the
     * last comma: "ab" becomes "97,98", and bytes above 127 are written as negative numbers.
     */
    private String encodeBytes(String value) {
        String resultString = null;
        if (!TextUtils.isEmpty(value)) {
            StringBuilder sb = new StringBuilder();
            byte[] valueBytes = value.getBytes();
            for (byte b : valueBytes) {
                sb.append(b).append(",");
            }
            sb.deleteCharAt(sb.toString().length() - 1);
            resultString = sb.toString();
        }
        return resultString;
    }

    private String decodeBytes(String value) {
        String resultString = null;
        if (!TextUtils.isEmpty(value)) {

            try {
                // A value with no comma came from a one-byte string, so "97" decodes to "a". The
                // multi-byte path splits on commas and casts each number back to a byte before
                // decoding as UTF-8.
                if (value.contains(",")) { // value bytes
                    String[] valueArray = value.split(",");

                    byte[] bytes = new byte[valueArray.length];
                    for (int i = 0; i < valueArray.length; i++) {
                        bytes[i] = (byte) (Integer.valueOf(valueArray[i]).intValue());
                    }

                    resultString = new String(bytes, "utf-8");
                } else { // single byte
                    int byteValue = Integer.valueOf(value);

                    byte[] byteArray = new byte[1];
                    byteArray[0] = (byte) (byteValue);

                    resultString = new String(byteArray, "utf-8");
                }

            } catch (Exception e) {
                // Any parse failure, such as a non-numeric part, yields "" instead of null, so
                // callers get "" for unreadable data and null for none.
                e.printStackTrace();
                resultString = "";
            }
        }
        return resultString;
    }
}
