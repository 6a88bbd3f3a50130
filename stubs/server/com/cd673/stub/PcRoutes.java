/*
 * Replacement API server (stands in for the app's *.example HTTP APIs): the personal center — the tab's summary,
 * assets (balance "usable"/"freeze" on the user, flows, top-up, withdrawal), vouchers, collections, messages and the
 * user's releases (goods, demands and the offers on them). Own state comes from the seed; goods, demands, offers
 * and collections are the shop and demand parts' state; accepting an offer places its order in the order part.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PcRoutes implements Part {
    static final String[] MSG_KEYS = {"order", "goods", "demand", "sys"};
    static final String[][] GOODS_STATUS = {{"1", "待审核"}, {"2", "审核未通过"}, {"3", "出售中"}, {"4", "已出售"}, {"5", "已下架"}, {"6", "已删除"}};

    ApiServer server;
    DemandRoutes demand;
    ShopRoutes shop;
    JSONArray flows, vouchers, messages, recharges;
    Map<String, JSONObject> trades;
    int nextId;

    @Override
    public void install(ApiServer s) {
        server = s;
        demand = s.part(DemandRoutes.class);
        shop = s.part(ShopRoutes.class);
        JSONObject goodsCollects = s.seed.getJSONObject("goods_collects");
        for (String uid : goodsCollects == null ? new LinkedHashSet<String>() : goodsCollects.keySet()) {
            shop.collects(uid).addAll(goodsCollects.getJSONArray(uid).toJavaList(String.class));
        }
        flows = list(s, "capital_flows");
        vouchers = list(s, "vouchers");
        messages = list(s, "messages");
        recharges = new JSONArray();
        trades = new HashMap<>();
        nextId = 10000;

        s.route("/v1/users/index", this::index);
        s.route("/v1/capital/index", r -> {
            JSONObject user = r.user();
            JSONObject data = new JSONObject(true);
            data.put("balance", money(amount(user, "usable").add(amount(user, "freeze"))));
            data.put("freeze_amount", money(amount(user, "freeze")));
            data.put("usable_amount", money(amount(user, "usable")));
            data.put("user_voucher", String.valueOf(vouchersOf(user, "1").size()));
            return data;
        });
        s.route("/v1/capital/list", r -> {
            JSONArray flow = new JSONArray();
            for (JSONObject f : mine(flows, r.user())) {
                flow.add(0, f);
            }
            JSONObject data = new JSONObject(true);
            data.put("flow", flow);
            return data;
        });
        s.route("/v1/users/voucher", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject v : vouchersOf(r.user(), r.need("type"))) {
                list.add(pick(v, "id", "name", "money", "start_at", "end_at", "thershold"));
            }
            return list;
        });
        s.route("/v1/capital/upload", r -> {
            r.user();
            if (r.body == null || r.body.length == 0) {
                throw new ApiError(1, "请选择图片");
            }
            return "http://img.market.example/upload/recharge_" + (++nextId) + "_" + r.body.length + ".jpg";
        });
        s.route("/v1/capital/recharge", r -> {
            JSONObject user = r.user();
            BigDecimal money = positive(r.need("money"), "充值金额不正确");
            JSONObject recharge = new JSONObject(true);
            recharge.put("user_id", user.getString("id"));
            recharge.put("img_url", r.need("img_url"));
            recharge.put("trade_no", r.need("trade_no"));
            recharge.put("name", r.need("name"));
            recharge.put("money", money(money));
            recharge.put("status", "0");
            recharges.add(recharge);
            flow(user, "2", "充值", "1", "4", "线下转账", "+" + money(money), "线下充值审核中，转账单号" + r.need("trade_no"));
            return null;
        });
        s.route("/v1/capital/pay", r -> {
            JSONObject user = r.user();
            BigDecimal money = positive(r.need("money"), "充值金额不正确");
            String type = r.need("pay_type");
            if (!"2".equals(type) && !"3".equals(type)) {
                throw new ApiError(1, "不支持的充值方式");
            }
            String flow = "CZ" + (++nextId);
            JSONObject trade = new JSONObject(true);
            trade.put("user_id", user.getString("id"));
            trade.put("money", money(money));
            trade.put("paid", false);
            trades.put(flow, trade);
            JSONObject data = new JSONObject(true);
            data.put("order_flow", flow);
            data.put("pay_type", type);
            if ("2".equals(type)) {
                // The order string holds only the trade number, the amount and the subject, with
                // no app_id, method or sign, unlike a real Alipay app-pay order string, which must
                // be signed before the Alipay SDK will accept it.
                data.put("data", "out_trade_no=" + flow + "&total_amount=" + money(money) + "&subject=账户充值");
            } else {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wx673market");
                wx.put("partnerid", "1900000673");
                wx.put("prepayid", "wx" + flow);
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", Integer.toHexString(flow.hashCode()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is only the upper-cased hex Java hash code of the flow number joined
                // with the amount, not a WeChat Pay signature computed over the request fields
                // with a merchant key, as the WeChat Pay app API requires.
                wx.put("sign", Integer.toHexString((flow + money).hashCode()).toUpperCase());
                data.put("data", wx);
            }
            return data;
        });
        s.route("/v1/capital/withdrawals", r -> {
            JSONObject user = r.user();
            JSONObject data = new JSONObject(true);
            data.put("userBank", banksOf(user));
            data.put("freeze", money(amount(user, "freeze")));
            data.put("usable", money(amount(user, "usable")));
            data.put("percent", s.seed.getFloatValue("withdraw_percent"));
            return data;
        });
        s.route("/v1/capital/sub-withdrawals", this::withdraw);

        s.route("/v1/users/collect", r -> {
            JSONObject user = r.user();
            JSONObject data = new JSONObject(true);
            data.put("demand_collect", demandCollects(user).size());
            data.put("shop_collect", goodsCollects(user).size());
            return data;
        });
        s.route("/v1/users/goods-collect", r -> {
            JSONArray list = new JSONArray();
            for (String id : goodsCollects(r.user())) {
                JSONObject goods = shop.find(id);
                if (goods != null) {
                    list.add(shop.info(goods));
                }
            }
            return list;
        });
        s.route("/v1/users/cancel-collect", r -> {
            Set<String> mine = goodsCollects(r.user());
            for (String id : r.need("id").split(",")) {
                mine.remove(id.trim());
            }
            return null;
        });
        s.route("/v1/demand/my-collect", r -> {
            JSONArray list = new JSONArray();
            for (String num : demandCollects(r.user())) {
                for (JSONObject d : each(demand.demands)) {
                    if (num.equals(d.getString("demand_num"))) {
                        list.add(demand.info(d));
                    }
                }
            }
            return list;
        });

        s.route("/v1/msg/count", r -> {
            JSONObject user = r.user();
            JSONObject data = new JSONObject(true);
            for (int type = 1; type <= MSG_KEYS.length; type++) {
                int unread = 0;
                for (JSONObject m : messagesOf(user, String.valueOf(type))) {
                    unread += "0".equals(m.getString("is_read")) ? 1 : 0;
                }
                data.put(MSG_KEYS[type - 1], String.valueOf(unread));
            }
            return data;
        });
        s.route("/v1/msg/list", r -> {
            List<JSONObject> mine = messagesOf(r.user(), r.need("type"));
            mine.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
            JSONArray list = new JSONArray();
            for (JSONObject m : mine) {
                list.add(pick(m, "id", "title", "message", "is_read", "username", "created_at"));
            }
            return list;
        });
        s.route("/v1/msg/read", r -> {
            message(r).put("is_read", "1");
            return null;
        });
        s.route("/v1/msg/read-all", r -> {
            for (JSONObject m : messagesOf(r.user(), r.need("type"))) {
                m.put("is_read", "1");
            }
            return null;
        });
        s.route("/v1/msg/del", r -> {
            messages.remove(message(r));
            return null;
        });

        s.route("/v1/users/release", r -> releasedGoods(r.user()));
        s.route("/v1/users/goods-list", r -> releasedGoods(r.user()));
        s.route("/v1/users/goods-unshelve", r -> {
            JSONObject goods = myGoods(r);
            if (!"3".equals(goods.getString("status"))) {
                throw new ApiError(1, "只有出售中的商品可以下架");
            }
            goods.put("status", "5");
            return null;
        });
        s.route("/v1/users/goods-special", r -> {
            JSONObject goods = myGoods(r);
            if (!"3".equals(goods.getString("status"))) {
                throw new ApiError(1, "只有出售中的商品可以申请特价");
            }
            if ("1".equals(goods.getString("special_status"))) {
                throw new ApiError(1, "特价申请审核中");
            }
            goods.put("special_status", "1");
            return null;
        });
        s.route("/v1/users/goods-del", r -> {
            JSONObject goods = myGoods(r);
            if ("3".equals(goods.getString("status"))) {
                throw new ApiError(1, "出售中的商品请先下架");
            }
            goods.put("status", "6");
            return null;
        });
        s.route("/v1/demand/my-demand", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : myDemands(r.user())) {
                JSONObject o = demand.info(d);
                for (String k : new String[]{"short_title", "status", "cate_img"}) {
                    o.put(k, d.getString(k));
                }
                list.add(0, o);
            }
            return list;
        });
        s.route("/v1/demand/close-demand", r -> {
            JSONObject d = myDemand(r, r.need("demand_num"));
            if (!DemandRoutes.OPEN.equals(d.getString("status"))) {
                throw new ApiError(1, "只有询价中的需求可以关闭");
            }
            d.put("status", "已关闭");
            return null;
        });
        s.route("/v1/demand/del-demand", r -> {
            JSONObject d = myDemand(r, r.need("demand_num"));
            if (DemandRoutes.OPEN.equals(d.getString("status"))) {
                throw new ApiError(1, "询价中的需求请先关闭");
            }
            demand.demands.remove(d);
            return null;
        });
        s.route("/v1/demand/my-offer", r -> {
            String num = myDemand(r, r.need("demand_num")).getString("demand_num");
            JSONArray list = new JSONArray();
            for (JSONObject o : each(demand.offers)) {
                if (num.equals(o.getString("demand_num")) && !"1".equals(o.getString("is_delete"))) {
                    list.add(0, offerInfo(o));
                }
            }
            return list;
        });
        s.route("/v1/demand/accept-offer", r -> {
            JSONObject offer = myOffer(r);
            if (!"2".equals(offer.getString("is_accept"))) {
                throw new ApiError(1, "该报价已处理");
            }
            // the demand's owner buys the offered goods at the offered price
            JSONObject order = s.part(OrderRoutes.class).place(shop.find(offer.getString("goods_num")),
                    r.user().getString("id"), new BigDecimal(offer.getString("offer_price")));
            offer.put("order_sn", order.getString("order_no"));
            offer.put("is_accept", "1");
            return null;
        });
        s.route("/v1/demand/refuse-offer", r -> {
            JSONObject offer = myOffer(r);
            if (!"2".equals(offer.getString("is_accept"))) {
                throw new ApiError(1, "该报价已处理");
            }
            offer.put("is_accept", "3");
            offer.put("reason", r.param("reason"));
            return null;
        });
        s.route("/v1/demand/del-offer", r -> {
            JSONObject offer = myOffer(r);
            if (!"3".equals(offer.getString("is_accept"))) {
                throw new ApiError(1, "只能删除已拒绝的报价");
            }
            offer.put("is_delete", "1");
            offer.put("reason", r.param("reason"));
            return null;
        });
    }

    /** The seed's array under the key, put there empty if it has none, so that changes to it are kept. */
    static JSONArray list(ApiServer s, String key) {
        JSONArray a = s.seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            s.seed.put(key, a);
        }
        return a;
    }

    static List<JSONObject> each(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    static List<JSONObject> mine(JSONArray array, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : each(array)) {
            if (user.getString("id").equals(o.getString("user_id"))) {
                list.add(o);
            }
        }
        return list;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    static BigDecimal amount(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal positive(String text, String msg) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(1, msg);
    }

    /** Records a capital flow of the user; balance is the usable money after it. */
    void flow(JSONObject user, String module, String moduleName, String type, String channel, String channelName,
              String amount, String remark) {
        Date now = new Date();
        JSONObject f = new JSONObject(true);
        f.put("id", String.valueOf(++nextId));
        f.put("user_id", user.getString("id"));
        f.put("num", "F" + new SimpleDateFormat("yyyyMMdd").format(now) + nextId);
        f.put("module", module);
        f.put("module_name", moduleName);
        f.put("type", type);
        f.put("channel", channel);
        f.put("channel_name", channelName);
        f.put("amount", amount);
        f.put("balance", money(amount(user, "usable")));
        f.put("remark", remark);
        f.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        f.put("created_at", String.valueOf(now.getTime() / 1000));
        flows.add(f);
    }

    Object index(Req r) {
        JSONObject user = r.user();
        JSONObject data = new JSONObject(true);
        data.put("balance", money(amount(user, "usable").add(amount(user, "freeze"))));
        data.put("freeze_money", money(amount(user, "freeze")));
        data.put("user_collect", goodsCollects(user).size() + demandCollects(user).size());
        data.put("user_release", releasedGoods(user).size() + myDemands(user).size());
        data.put("user_voucher", vouchersOf(user, "1").size());
        data.put("user_banner", server.seed.getString("pc_banner"));
        JSONArray likes = new JSONArray();
        for (JSONObject goods : shop.likes(user)) {
            likes.add(shop.info(goods));
        }
        data.put("likes", likes);
        return data;
    }

    List<JSONObject> vouchersOf(JSONObject user, String status) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : mine(vouchers, user)) {
            if (status.equals(v.getString("status"))) {
                list.add(v);
            }
        }
        return list;
    }

    JSONArray banksOf(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject b : mine(list(server, "bank_accounts"), user)) {
            list.add(pick(b, "id", "bank_branch", "bank", "account_type", "bankcard", "account_name", "is_default"));
        }
        return list;
    }

    Object withdraw(Req r) {
        JSONObject user = r.user();
        String password = user.getString("pay_password");
        if (password == null || password.isEmpty()) {
            throw new ApiError(1, "请先设置支付密码");
        }
        JSONObject bank = null;
        for (JSONObject b : mine(list(server, "bank_accounts"), user)) {
            if (b.getString("id").equals(r.need("user_bank_id"))) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new ApiError(1, "提现账户不存在");
        }
        BigDecimal money = positive(r.need("money"), "提现金额不正确");
        if (money.compareTo(amount(user, "usable")) > 0) {
            throw new ApiError(1, "提现金额大于可用余额");
        }
        if (!password.equals(r.need("pay_password"))) {
            throw new ApiError(1, "支付密码错误");
        }
        user.put("usable", money(amount(user, "usable").subtract(money)));
        user.put("freeze", money(amount(user, "freeze").add(money)));
        boolean apay = "1".equals(bank.getString("account_type")) || "3".equals(bank.getString("account_type"));
        flow(user, "3", "提现", "2", apay ? "2" : "3", apay ? "支付宝" : "银行卡", "-" + money(money),
                "提现审核中，到账账户" + bank.getString("bankcard"));
        return null;
    }

    Set<String> demandCollects(JSONObject user) {
        return demand.collects.computeIfAbsent(user.getString("id"), k -> new LinkedHashSet<>());
    }

    Set<String> goodsCollects(JSONObject user) {
        return shop.collects(user.getString("id"));
    }

    List<JSONObject> messagesOf(JSONObject user, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : mine(messages, user)) {
            if (type.equals(m.getString("type"))) {
                list.add(m);
            }
        }
        return list;
    }

    JSONObject message(Req r) {
        String id = r.need("id");
        for (JSONObject m : mine(messages, r.user())) {
            if (id.equals(m.getString("id"))) {
                return m;
            }
        }
        throw new ApiError(1, "消息不存在");
    }

    /** The user's goods as ReleaseShopBean, newest first; deleted goods are left out. */
    JSONArray releasedGoods(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject g : shop.goodsOf(user.getString("id"))) {
            String status = g.getString("status");
            if ("6".equals(status)) {
                continue;
            }
            JSONObject o = shop.info(g);
            o.put("status", status);
            for (String[] s : GOODS_STATUS) {
                if (s[0].equals(status)) {
                    o.put("status_name", s[1]);
                }
            }
            o.put("seller_price", g.getString("goods_price"));
            o.put("special_status", g.getString("special_status"));
            o.put("is_special_price", "1".equals(g.getString("special_status")) ? 1 : 0);
            list.add(0, o);
        }
        return list;
    }

    JSONObject myGoods(Req r) {
        String num = r.need("num");
        for (JSONObject g : shop.goodsOf(r.user().getString("id"))) {
            if (num.equals(g.getString("goods_num")) && !"6".equals(g.getString("status"))) {
                return g;
            }
        }
        throw new ApiError(1, "商品不存在");
    }

    List<JSONObject> myDemands(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : each(demand.demands)) {
            if (user.getString("id").equals(d.getString("uid"))) {
                list.add(d);
            }
        }
        return list;
    }

    JSONObject myDemand(Req r, String num) {
        JSONObject d = demand.find(num);
        if (!r.user().getString("id").equals(d.getString("uid"))) {
            throw new ApiError(1, "不是您发布的需求");
        }
        return d;
    }

    JSONObject myOffer(Req r) {
        String id = r.need("offerId");
        for (JSONObject o : each(demand.offers)) {
            if (id.equals(o.getString("id")) && !"1".equals(o.getString("is_delete"))) {
                myDemand(r, o.getString("demand_num"));
                return o;
            }
        }
        throw new ApiError(1, "报价不存在");
    }

    /** An offer as DemandDetailOffer. */
    JSONObject offerInfo(JSONObject o) {
        JSONObject info = pick(o, "id", "order_sn", "goods_num", "is_look", "is_delete", "created_at", "is_accept");
        JSONObject seller = server.users.byId(o.getString("uid"));
        info.put("username", seller == null ? "" : seller.getString("nickname"));
        info.put("head_img", seller == null ? "" : seller.getString("head_img"));
        info.put("market_offer_price", o.getString("offer_price"));
        for (JSONObject g : each(demand.goods)) {
            if (g.getString("goods_num").equals(o.getString("goods_num"))) {
                info.put("title", g.getString("title"));
                info.put("goods_price", g.getString("goods_price"));
                info.put("shop_type", g.getString("shop_type"));
            }
        }
        return info;
    }
}
