/*
 * Replacement API server (stands in for the app's *.example HTTP APIs): login, registration, interest, forgotten
 * password, and what the start needs: common settings, version, users/set, home data, area data, customer service,
 * image upload.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginRoutes implements Part {
    private JSONObject settings;
    private JSONObject versions;
    private JSONObject home;
    private JSONArray kefu;
    private JSONObject goods;
    private JSONObject area;
    /** Phones whose forgotten-password code has been checked. */
    private final Set<String> verified = new HashSet<>();
    /** Uploaded images by path. */
    final Map<String, byte[]> images = new HashMap<>();

    @Override
    public void install(ApiServer s) {
        settings = s.seed.getJSONObject("settings");
        versions = s.seed.getJSONObject("app_version");
        home = s.seed.getJSONObject("home");
        kefu = s.seed.getJSONArray("kefu");
        goods = s.seed.getJSONObject("register_goods");
        area = s.seed.getJSONObject("area");
        Users users = s.users;

        s.route("/v1/users/login", r -> {
            JSONObject user = users.byTel(tel(r));
            if (user == null || !r.need("password").equals(user.getString("password"))) {
                throw new ApiError(1, "手机号或密码错误");
            }
            return loginBean(users, user);
        });
        s.route("/v1/users/login/sms-code", r -> {
            registered(users, tel(r));
            users.sendSms(tel(r));
            return null;
        });
        s.route("/v1/users/login/tel", r -> {
            JSONObject user = registered(users, tel(r));
            checkCode(users, r);
            return loginBean(users, user);
        });
        s.route("/v1/users/register/sms-code", r -> {
            unregistered(users, tel(r));
            users.sendSms(tel(r));
            return null;
        });
        s.route("/v1/users/register", r -> {
            String tel = tel(r);
            unregistered(users, tel);
            String password = password(r, "password");
            checkCode(users, r);
            return loginBean(users, users.create(tel, password));
        });
        s.route("/v1/users/register/goods", r -> goods);
        s.route("/v1/users/interest", r -> {
            JSONObject user = r.user();
            JSONObject interest = new JSONObject(true);
            interest.put("shop_type_id", keys(r, "shop_type_id", goods.getJSONObject("goodsType"), "请选择感兴趣的平台"));
            interest.put("category_key", keys(r, "category_key", goods.getJSONObject("goodsCategory"), "请选择感兴趣的类目"));
            for (String key : new String[]{"province_id", "city_id", "area_id"}) {
                interest.put(key, r.param(key));
            }
            user.put("interest", interest);
            return null;
        });
        s.route("/v1/users/forget/tel", r -> {
            registered(users, tel(r));
            verified.remove(tel(r));
            users.sendSms(tel(r));
            return null;
        });
        s.route("/v1/users/forget/check", r -> {
            registered(users, tel(r));
            checkCode(users, r);
            verified.add(tel(r));
            return null;
        });
        s.route("/v1/users/forget", r -> {
            JSONObject user = registered(users, tel(r));
            if (!verified.contains(user.getString("tel"))) {
                throw new ApiError(1, "请先验证手机号");
            }
            String password = password(r, "password");
            if (!password.equals(r.param("repassword"))) {
                throw new ApiError(1, "两次密码不相同");
            }
            user.put("password", password);
            verified.remove(user.getString("tel"));
            return null;
        });
        s.route("/v1/users/set", r -> {
            JSONObject user = r.user();
            JSONObject info = new JSONObject(true);
            info.put("username", user.getString("nickname"));
            info.put("tel", user.getString("tel"));
            info.put("sex", user.getString("sex"));
            info.put("province_id", user.getString("province_id"));
            info.put("city_id", user.getString("city_id"));
            info.put("area_id", user.getString("area_id"));
            info.put("photo_url", user.getString("head_img"));
            info.put("attType", user.getIntValue("attType"));
            info.put("pay_password", isBlank(user.getString("pay_password")) ? 0 : 1);
            return info;
        });
        s.route("/v1/common/data/params", r -> {
            JSONObject result = new JSONObject(true);
            result.put("now_time", System.currentTimeMillis() / 1000);
            result.putAll(settings);
            return result;
        });
        s.route("/v1/common/data/version", r -> {
            JSONObject latest = versions.getJSONObject(r.need("type"));
            if (latest == null) {
                throw new ApiError(1, "没有该类型的版本");
            }
            return latest;
        });
        s.route("/v1/common/data/area", r -> area);
        s.route("/v1/common/data/home", r -> {
            JSONObject result = new JSONObject(true);
            result.put("home_img", home);
            result.put("kf", byType("2").isEmpty() ? null : byType("2").get(0));
            s.part(ShopRoutes.class).homeLists(result);
            return result;
        });
        s.route("/v1/common/data/ke-fu", r -> byType(r.need("type")));
        s.route("/v1/users/img", r -> {
            r.user();
            if (r.body == null || r.body.length == 0) {
                throw new ApiError(1, "请选择图片");
            }
            String path = "upload/" + (images.size() + 1) + ".jpg";
            images.put(path, r.body);
            return path;
        });
    }

    private JSONArray byType(String type) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < kefu.size(); i++) {
            if (type.equals(kefu.getJSONObject(i).getString("type"))) {
                list.add(kefu.getJSONObject(i));
            }
        }
        return list;
    }

    private static JSONObject loginBean(Users users, JSONObject user) {
        JSONObject bean = new JSONObject(true);
        bean.put("tel", user.getString("tel"));
        bean.put("uid", user.getString("id"));
        bean.put("username", user.getString("nickname"));
        bean.put("token", users.login(user));
        bean.put("head_img", user.getString("head_img"));
        return bean;
    }

    private static String tel(Req r) {
        String tel = r.need("tel");
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        return tel;
    }

    private static String password(Req r, String key) {
        String password = r.need(key);
        if (password.length() < 6) {
            throw new ApiError(1, "密码不能少于6位");
        }
        return password;
    }

    private static JSONObject registered(Users users, String tel) {
        JSONObject user = users.byTel(tel);
        if (user == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        return user;
    }

    private static void unregistered(Users users, String tel) {
        if (users.byTel(tel) != null) {
            throw new ApiError(1, "该手机号已注册");
        }
    }

    private static void checkCode(Users users, Req r) {
        if (!users.checkSms(r.param("tel").trim(), r.need("sms_code"))) {
            throw new ApiError(1, "验证码错误");
        }
    }

    /** The comma-joined keys of the parameter, each one of the offered keys. */
    private static String keys(Req r, String key, JSONObject offered, String emptyMsg) {
        String value = r.param(key);
        if (isBlank(value)) {
            throw new ApiError(1, emptyMsg);
        }
        for (String k : value.split(",")) {
            if (!offered.containsKey(k.trim())) {
                throw new ApiError(1, "无效的选项：" + k);
            }
        }
        return value;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
