/* Replacement API server (stands in for the app's *.example HTTP APIs): one request, its parameters and its user. */
package com.cd673.stub;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String path;
    public final String token;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final Users users;

    Req(String path, String query, String contentType, byte[] body, String token, Users users) {
        this.path = path;
        this.body = body;
        this.token = token;
        this.users = users;
        parse(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String param(String key) {
        return params.get(key);
    }

    /** The parameter, trimmed; a missing or blank one is refused. */
    public String need(String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(1, key + "不能为空");
        }
        return value.trim();
    }

    public int intParam(String key, int defaultValue) {
        String value = params.get(key);
        try {
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public JSONObject userOrNull() {
        return users.byToken(token);
    }

    /** The logged-in user; without a valid token the request is refused with code 100001. */
    public JSONObject user() {
        JSONObject user = userOrNull();
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGIN, "请先登录");
        }
        return user;
    }
}
