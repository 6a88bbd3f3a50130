/* Replacement API server (stands in for the app's *.example HTTP APIs): users, their tokens and SMS codes. */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Users {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JSONArray users;
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int nextId;

    Users(JSONArray seedUsers) {
        users = seedUsers == null ? new JSONArray() : seedUsers;
        for (int i = 0; i < users.size(); i++) {
            nextId = Math.max(nextId, users.getJSONObject(i).getIntValue("id"));
        }
    }

    public JSONArray all() {
        return users;
    }

    public JSONObject byTel(String tel) {
        return find("tel", tel);
    }

    public JSONObject byId(String id) {
        return find("id", id);
    }

    private JSONObject find(String key, String value) {
        for (int i = 0; value != null && i < users.size(); i++) {
            if (value.equals(users.getJSONObject(i).getString(key))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    public synchronized JSONObject create(String tel, String password) {
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(++nextId));
        user.put("tel", tel);
        user.put("password", password);
        user.put("nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
        user.put("usable", "0.00");
        user.put("freeze", "0.00");
        users.add(user);
        return user;
    }

    /** Issues a new token for the user. */
    public synchronized String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    synchronized JSONObject byToken(String token) {
        return token == null ? null : byId(tokens.get(token));
    }

    /** Makes up a four-digit code for the phone (the app takes four), keeps it and prints it to the log. */
    public synchronized String sendSms(String tel) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        smsCodes.put(tel, code);
        System.out.println("[api] sms code for " + tel + ": " + code);
        return code;
    }

    /** True for the last code sent to the phone. */
    public synchronized boolean checkSms(String tel, String code) {
        return code != null && code.equals(smsCodes.get(tel));
    }
}
