/*
 * Replacement API server (stands in for the app's *.example HTTP APIs): settings and account security - profile edit,
 * logout, real-name attestation, feedback, addresses, payout accounts, protocols, help and notices, login/pay password
 * and phone changes. User fields shared with LoginRoutes: nickname, head_img, sex, province_id, city_id, area_id,
 * attType (1 ok, 2 under review, 3 none), pay_password, password, tel.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingRoutes implements Part {
    private ApiServer server;
    private JSONArray addresses;
    private JSONArray banks;
    private JSONArray attestations;
    private JSONObject accountTypes;
    private JSONObject bankTypes;
    /** Feedback images uploaded, by path. */
    private final Set<String> proposalImages = new HashSet<>();
    /** Users who passed the SMS and ID check of a forgotten pay password. */
    private final Set<String> payChecked = new HashSet<>();

    @Override
    public void install(ApiServer s) {
        server = s;
        addresses = list(s, "addresses");
        banks = list(s, "bank_accounts");
        attestations = list(s, "attestations");
        accountTypes = s.seed.getJSONObject("account_type");
        bankTypes = s.seed.getJSONObject("bank_type");
        Users users = s.users;

        // ---- profile, logout, attestation, feedback
        s.route("/v1/users/edit", r -> {
            JSONObject user = r.user();
            String sex = r.param("sex");
            if (sex != null && !sex.matches("[012]")) {
                throw new ApiError(1, "性别无效");
            }
            String[][] fields = {{"username", "nickname"}, {"photo_url", "head_img"}, {"sex", "sex"},
                    {"province_id", "province_id"}, {"city_id", "city_id"}, {"area_id", "area_id"}};
            for (String[] f : fields) {
                if (!isBlank(r.param(f[0]))) {
                    user.put(f[1], r.param(f[0]).trim());
                }
            }
            return null;
        });
        s.route("/v1/users/logout", r -> {
            r.user();
            users.logout(r.token);
            return null;
        });
        s.route("/v1/users/attestation", r -> {
            JSONObject user = r.user();
            String name = r.need("name");
            String idCard = r.need("id_card");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(1, "身份证号格式不正确");
            }
            if (user.getIntValue("attType") == 1 || user.getIntValue("attType") == 2) {
                throw new ApiError(1, "实名认证已提交，请勿重复提交");
            }
            JSONObject a = new JSONObject(true);
            a.put("user_id", user.getString("id"));
            a.put("name", name);
            a.put("id_card", idCard);
            for (String key : new String[]{"identity_front", "identity_reverse", "identity_hand"}) {
                if (isBlank(r.param(key))) {
                    throw new ApiError(1, "请上传三张身份证照片");
                }
                a.put(key, r.param(key));
            }
            a.put("status", "2");
            attestations.add(a);
            user.put("attType", 2);
            return null;
        });
        s.route("/v1/users/proposal/img", r -> {
            r.user();
            if (r.body == null || r.body.length == 0) {
                throw new ApiError(1, "请选择图片");
            }
            String path = "proposal/" + (proposalImages.size() + 1) + ".jpg";
            proposalImages.add(path);
            return path;
        });
        s.route("/v1/users/proposal/add", r -> {
            JSONObject user = r.user();
            String type = r.need("type");
            if (!type.matches("[12]")) {
                throw new ApiError(1, "反馈类型无效");
            }
            String info = r.need("info");
            String imgUrl = r.param("img_url");
            if (!isBlank(imgUrl)) {
                String[] paths = imgUrl.split(",");
                if (paths.length > 3) {
                    throw new ApiError(1, "最多允许上传三张图片");
                }
                for (String p : paths) {
                    if (!proposalImages.contains(p)) {
                        throw new ApiError(1, "图片不存在");
                    }
                }
            }
            JSONObject p = new JSONObject(true);
            p.put("user_id", user.getString("id"));
            p.put("type", type);
            p.put("info", info);
            p.put("img_url", imgUrl == null ? "" : imgUrl);
            list(s, "proposals").add(p);
            return null;
        });

        // ---- addresses
        s.route("/v1/users/user-address", r -> {
            List<JSONObject> mine = mine(addresses, r.user());
            JSONObject data = new JSONObject(true);
            data.put("userAddress", mine);
            data.put("count", String.valueOf(mine.size()));
            return data;
        });
        s.route("/v1/users/user-address/add", r -> {
            JSONObject user = r.user();
            JSONObject a = new JSONObject(true);
            a.put("id", nextId(addresses));
            a.put("user_id", user.getString("id"));
            a.put("is_default", "0");
            addresses.add(fillAddress(a, r, true));
            if ("1".equals(r.param("is_default"))) {
                makeDefault(addresses, user, a);
            }
            return null;
        });
        s.route("/v1/users/user-address/edit", r -> {
            JSONObject user = r.user();
            JSONObject a = own(addresses, user, r.need("id"), "地址不存在");
            fillAddress(a, r, false);
            if ("1".equals(r.param("is_default"))) {
                makeDefault(addresses, user, a);
            } else {
                a.put("is_default", "0");
            }
            return null;
        });
        s.route("/v1/users/user-address/default", r -> {
            JSONObject user = r.user();
            makeDefault(addresses, user, own(addresses, user, r.need("id"), "地址不存在"));
            return null;
        });
        s.route("/v1/users/user-address/delete", r -> {
            addresses.remove(own(addresses, r.user(), r.need("id"), "地址不存在"));
            return null;
        });

        // ---- payout accounts
        s.route("/v1/users/user-bank-account", r -> {
            JSONObject data = new JSONObject(true);
            data.put("accountType", accountTypes);
            data.put("userBankCard", mine(banks, r.user()));
            return data;
        });
        s.route("/v1/users/user-bank-account/account-type", r -> accountTypes);
        s.route("/v1/users/user-bank-account/bank-type", r -> bankTypes);
        s.route("/v1/users/user-bank-account/add", r -> {
            JSONObject user = r.user();
            String type = r.param("account_type");
            if (isBlank(type) || !accountTypes.containsKey(type)) {
                throw new ApiError(1, "请选择账户类型");
            }
            JSONObject b = new JSONObject(true);
            b.put("id", nextId(banks));
            b.put("user_id", user.getString("id"));
            b.put("account_type", type);
            b.put("account_name", need(r, "account_name", "请输入账户名"));
            b.put("bankcard", need(r, "bankcard", "请输入账号"));
            b.put("bank", "");
            b.put("bank_branch", "");
            if (accountTypes.getString(type).contains("银行")) {
                String bank = r.param("bank");
                if (isBlank(bank) || !bankTypes.containsKey(bank)) {
                    throw new ApiError(1, "请选择开户银行");
                }
                b.put("bank_code", bank);
                b.put("bank", bankTypes.getString(bank));
                b.put("bank_branch", need(r, "bank_branch", "请输入开户支行"));
            }
            b.put("is_default", "0");
            banks.add(b);
            if ("1".equals(r.param("is_default"))) {
                makeDefault(banks, user, b);
            }
            return null;
        });
        s.route("/v1/users/user-bank-account/default", r -> {
            JSONObject user = r.user();
            makeDefault(banks, user, own(banks, user, r.need("id"), "账户不存在"));
            return null;
        });
        s.route("/v1/users/user-bank-account/delete", r -> {
            banks.remove(own(banks, r.user(), r.need("id"), "账户不存在"));
            return null;
        });

        // ---- protocols, help, notices
        s.route("/v1/common/data/protocol", r -> {
            JSONObject protocol = s.seed.getJSONObject("protocols").getJSONObject(r.need("type"));
            if (protocol == null) {
                throw new ApiError(1, "协议不存在");
            }
            return protocol;
        });
        s.route("/v1/operation/help", r -> {
            JSONObject data = new JSONObject(true);
            List<JSONObject> notices = notices();
            JSONObject notice = new JSONObject(true);
            notice.put("title", notices.isEmpty() ? "" : notices.get(0).getString("title"));
            data.put("notice", notice);
            data.put("video", s.seed.getJSONObject("help_videos"));
            return data;
        });
        s.route("/v1/operation/question", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject q : each(list(s, "questions"))) {
                if ((isBlank(r.param("type")) || r.param("type").equals(q.getString("type")))
                        && (isBlank(r.param("category")) || r.param("category").equals(q.getString("category")))) {
                    list.add(pick(q, "id", "title"));
                }
            }
            return list;
        });
        s.route("/v1/operation/question-info", r -> article(list(s, "questions"), r.need("id"), "问题不存在"));
        s.route("/v1/operation/notice", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject n : notices()) {
                list.add(pick(n, "id", "title", "created_at"));
            }
            return list;
        });
        s.route("/v1/operation/notice-info", r -> article(list(s, "notices"), r.need("id"), "通知不存在"));

        // ---- account security
        s.route("/v1/users/edit-password", r -> {
            JSONObject user = r.user();
            if (!r.need("old_password").equals(user.getString("password"))) {
                throw new ApiError(1, "原密码错误");
            }
            user.put("password", newPassword(r, "password", "repassword", "[^\\s]{6,}", "密码不能少于6位"));
            return null;
        });
        s.route("/v1/users/pay-password/set", r -> {
            JSONObject user = r.user();
            if (!isBlank(user.getString("pay_password")) && !payChecked.contains(user.getString("id"))) {
                throw new ApiError(1, "请先验证身份");
            }
            user.put("pay_password", newPassword(r, "pay_password", "repay_password", "\\d{6}", "支付密码须为6位数字"));
            payChecked.remove(user.getString("id"));
            return null;
        });
        s.route("/v1/users/pay-password/edit", r -> {
            JSONObject user = r.user();
            if (isBlank(user.getString("pay_password")) || !r.need("old_pay_password").equals(user.getString("pay_password"))) {
                throw new ApiError(1, "原支付密码错误");
            }
            user.put("pay_password", newPassword(r, "pay_password", "repay_password", "\\d{6}", "支付密码须为6位数字"));
            return null;
        });
        s.route("/v1/users/pay-password/check", r -> {
            JSONObject user = r.user();
            String tel = r.need("tel");
            if (!tel.equals(user.getString("tel")) || !users.checkSms(tel, r.need("sms_code"))) {
                throw new ApiError(1, "验证码错误");
            }
            JSONObject a = null;
            for (JSONObject o : mine(attestations, user)) {
                a = "1".equals(o.getString("status")) ? o : a;
            }
            if (a == null || user.getIntValue("attType") != 1) {
                throw new ApiError(1, "请先进行实名认证");
            }
            if (!r.need("id_card").equalsIgnoreCase(a.getString("id_card"))) {
                throw new ApiError(1, "身份证号与实名认证不符");
            }
            payChecked.add(user.getString("id"));
            return null;
        });
        s.route("/v1/users/change-tel", r -> {
            JSONObject user = r.user();
            String tel = r.need("tel");
            if (!tel.matches("1\\d{10}")) {
                throw new ApiError(1, "请输入正确的手机号");
            }
            if (users.byTel(tel) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            if (!users.checkSms(tel, r.need("sms_code"))) {
                throw new ApiError(1, "验证码错误");
            }
            user.put("tel", tel);
            return null;
        });
    }

    private JSONObject fillAddress(JSONObject a, Req r, boolean isNew) {
        String[][] fields = {{"username", "请输入收货人"}, {"tel", "请输入手机号"}, {"province_id", "请选择所在地区"},
                {"city_id", "请选择所在地区"}, {"area_id", "请选择所在地区"}, {"address", "请输入详细地址"}};
        for (String[] f : fields) {
            String value = r.param(f[0]);
            if (!isBlank(value)) {
                a.put(f[0], value.trim());
            } else if (isNew) {
                throw new ApiError(1, f[1]);
            }
        }
        if (!a.getString("tel").matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        String area = areaName(a.getString("province_id"), a.getString("city_id"), a.getString("area_id"));
        if (area == null) {
            throw new ApiError(1, "所在地区无效");
        }
        a.put("addressInfo", area + a.getString("address"));
        return a;
    }

    /** "省市区" names of the codes from the area tree, or null when they don't belong together. */
    private String areaName(String province, String city, String district) {
        for (JSONObject p : each(server.seed.getJSONObject("area").getJSONArray("city_list"))) {
            for (JSONObject c : p.getString("code").equals(province) ? each(p.getJSONArray("city")) : new ArrayList<JSONObject>()) {
                for (JSONObject d : c.getString("code").equals(city) ? each(c.getJSONArray("district")) : new ArrayList<JSONObject>()) {
                    if (d.getString("code").equals(district)) {
                        return p.getString("name") + c.getString("name") + d.getString("name");
                    }
                }
            }
        }
        return null;
    }

    private List<JSONObject> notices() {
        List<JSONObject> list = each(list(server, "notices"));
        list.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
        return list;
    }

    private static JSONArray article(JSONArray all, String id, String missing) {
        for (JSONObject o : each(all)) {
            if (id.equals(o.getString("id"))) {
                JSONArray list = new JSONArray();
                list.add(pick(o, "title", "text"));
                return list;
            }
        }
        throw new ApiError(1, missing);
    }

    private static String newPassword(Req r, String key, String reKey, String pattern, String badMsg) {
        String password = r.need(key);
        if (!password.matches(pattern)) {
            throw new ApiError(1, badMsg);
        }
        if (!password.equals(r.param(reKey))) {
            throw new ApiError(1, "两次密码不相同");
        }
        return password;
    }

    private static String need(Req r, String key, String msg) {
        if (isBlank(r.param(key))) {
            throw new ApiError(1, msg);
        }
        return r.param(key).trim();
    }

    private static void makeDefault(JSONArray all, JSONObject user, JSONObject chosen) {
        for (JSONObject o : mine(all, user)) {
            o.put("is_default", o == chosen ? "1" : "0");
        }
    }

    private static JSONObject own(JSONArray all, JSONObject user, String id, String missing) {
        for (JSONObject o : mine(all, user)) {
            if (id.equals(o.getString("id"))) {
                return o;
            }
        }
        throw new ApiError(1, missing);
    }

    private static String nextId(JSONArray all) {
        int max = 0;
        for (JSONObject o : each(all)) {
            max = Math.max(max, o.getIntValue("id"));
        }
        return String.valueOf(max + 1);
    }

    private static JSONArray list(ApiServer s, String key) {
        JSONArray a = s.seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            s.seed.put(key, a);
        }
        return a;
    }

    private static List<JSONObject> each(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<JSONObject> mine(JSONArray all, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : each(all)) {
            if (user.getString("id").equals(o.getString("user_id"))) {
                list.add(o);
            }
        }
        return list;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
