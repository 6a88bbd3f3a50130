/*
 * Replacement API server (stands in for the app's *.example HTTP APIs): orders of buyers and sellers, their status,
 * flow and money, and payment (trades) from the user's balance ("usable") with the pay password ("pay_password").
 * Alipay and WeChat trades are only prepared here; nothing pays them, so check-pay answers "not paid" for them.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OrderRoutes implements Part {
    private static final String P = "/v1/orders/";
    private static final long HOUR = 3600 * 1000L;
    private static final String[] FLOW = {"提交订单", "支付订单", "验店交接", "确认放款", "交易完成"};
    private static final String[][] STATUS = {{"-1", "已取消"}, {"0", "待付款"}, {"1", "已付款"}, {"2", "交接中"}, {"3", "已完成"}};

    private ApiServer server;
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, JSONObject> trades = new HashMap<>();
    private final Set<String> usedVouchers = new HashSet<>();
    private JSONObject kf;
    private int nextOrder = 2000;
    private int nextTrade = 1;

    @Override
    public void install(ApiServer s) {
        server = s;
        kf = s.seed.getJSONObject("order_kf");
        long now = System.currentTimeMillis();
        JSONArray seedOrders = s.seed.getJSONArray("orders");
        for (int i = 0; seedOrders != null && i < seedOrders.size(); i++) {
            JSONObject o = (JSONObject) seedOrders.getJSONObject(i).clone();
            // relative times of the seed become moments
            o.put("cancel_at", o.getLongValue("cancel_in_hours") > 0 ? now + o.getLongValue("cancel_in_hours") * HOUR : 0L);
            o.put("freeze_at", o.getLongValue("freeze_in_hours") > 0 ? now + o.getLongValue("freeze_in_hours") * HOUR : 0L);
            if (!o.containsKey("flow_time")) {
                o.put("flow_time", new JSONObject());
            }
            orders.put(o.getString("id"), o);
        }
        s.route(P + "buyer/list", r -> list(r.user(), true));
        s.route(P + "seller/list", r -> {
            JSONObject data = new JSONObject();
            data.put("order", list(r.user(), false));
            return data;
        });
        s.route(P + "buyer/detail", r -> detail(find(r, true)));
        s.route(P + "seller/detail", r -> detail(find(r, false)));
        s.route(P + "create", this::create);
        s.route(P + "ensure", this::ensure);
        s.route(P + "pay", this::pay);
        s.route(P + "trade", this::trade);
        s.route(P + "check-pay", r -> {
            r.user();
            JSONObject t = trades.get(r.need("order_flow"));
            if (t == null || !t.getBooleanValue("paid")) {
                throw new ApiError(1, "订单未支付");
            }
            return null;
        });
        s.route(P + "buyer/cancel", r -> {
            JSONObject o = find(r, true);
            need(o, "0".equals(o.getString("status")), "订单不能取消");
            setStatus(o, "-1", "0", null);
            o.put("cancel_at", 0L);
            return null;
        });
        s.route(P + "buyer/cancel-apply", r -> {
            JSONObject o = find(r, null);
            String remark = r.need("remark");
            need(o, ("1".equals(o.getString("status")) || "2".equals(o.getString("status"))) && !o.getBooleanValue("cancel_apply"), "订单不能申请退款");
            o.put("cancel_apply", true);
            o.put("cancel_remark", remark);
            o.put("sub_status", "19");
            o.put("status_name", "退款申请中");
            return null;
        });
        s.route(P + "buyer/yan-dian", r -> {
            JSONObject o = find(r, true);
            String remark = r.need("remark");
            need(o, "2".equals(o.getString("status")) && "4".equals(o.getString("sub_status")), "订单不在验店阶段");
            o.put("yan_dian_remark", remark);
            setStatus(o, "2", "6", "待放款");
            o.put("freeze_at", System.currentTimeMillis() + 72 * HOUR);
            flowTo(o, 3);
            return null;
        });
        s.route(P + "buyer/ensure-loan", r -> {
            JSONObject o = find(r, true);
            need(o, "2".equals(o.getString("status")) && o.getLongValue("freeze_at") > 0, "订单不能放款");
            o.put("freeze_at", 0L);
            setStatus(o, "3", "7", null);
            flowTo(o, 5);
            return null;
        });
        s.route(P + "buyer/del", r -> delete(find(r, true), "buyer_del"));
        s.route(P + "seller/del", r -> delete(find(r, false), "seller_del"));
        s.route(P + "buyer/comment", r -> comment(r, true));
        s.route(P + "seller/comment", r -> comment(r, false));
    }

    // ---------------- lists and detail ----------------

    private JSONObject list(JSONObject user, boolean buyer) {
        JSONArray list = new JSONArray();
        for (JSONObject o : orders.values()) {
            if (user.getString("id").equals(o.getString(buyer ? "buyer_id" : "seller_id"))
                    && !o.getBooleanValue(buyer ? "buyer_del" : "seller_del")) {
                list.add(0, orderInfo(o));
            }
        }
        JSONObject statusNames = new JSONObject(true);
        for (String[] st : STATUS) {
            statusNames.put(st[0], st[1]);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("orderStatus", statusNames);
        data.put("orderSubTbStatus", new JSONObject());
        data.put("orderSubTmStatus", new JSONArray());
        return data;
    }

    /** A row of the lists (OrderInfo). */
    private JSONObject orderInfo(JSONObject o) {
        JSONObject i = new JSONObject(true);
        i.put("id", o.getString("id"));
        i.put("status", o.getString("status"));
        i.put("status_name", o.getString("status_name"));
        i.put("sub_status", o.getString("sub_status"));
        i.put("order_no", o.getString("order_no"));
        i.put("goods_id", o.getString("goods_id"));
        i.put("goods_title", o.getString("goods_title"));
        i.put("goods_cate_img", o.getString("goods_img"));
        i.put("goods_num", "1");
        i.put("price", o.getString("goods_price"));
        i.put("goods_price", o.getString("goods_price"));
        i.put("goods_service_price", o.getString("service_price"));
        i.put("total_price", money(total(o)));
        i.put("paid_price", money(o.getBigDecimal("paid")));
        i.put("wait_pay_price", waitPay(o));
        i.put("add_price", added(o));
        i.put("seller_id", o.getString("seller_id"));
        i.put("created_at", o.getString("created_at"));
        i.put("is_comment", o.getString("is_comment"));
        deadlines(i, o);
        i.put("cancel_apply", o.getBooleanValue("cancel_apply"));
        i.put("logistics", o.getString("logistics") != null);
        i.put("freeze", freeze(o));
        if (kf != null) {
            JSONObject personal = kf.getJSONObject("personal");
            i.put("kf", JSON.parseObject(kf.toJSONString()));
            i.put("kf_id", personal.getString("id"));
            i.put("kf_name", personal.getString("username"));
            i.put("kf_qq", personal.getString("qq"));
            i.put("kf_no", personal.getString("no"));
        }
        return i;
    }

    /** OrderConfirmData of the detail and the confirm screen. */
    private JSONObject orderData(JSONObject o) {
        JSONObject d = new JSONObject(true);
        d.put("id", o.getString("id"));
        d.put("order_no", o.getString("order_no"));
        d.put("order_status", o.getString("status"));
        d.put("order_status_name", o.getString("status_name"));
        d.put("order_sub_status", o.getString("sub_status"));
        d.put("is_comment", o.getString("is_comment"));
        d.put("goods_no", o.getString("goods_no"));
        d.put("goods_title", o.getString("goods_title"));
        d.put("goods_img", o.getString("goods_img"));
        d.put("shop_type_name", o.getString("shop_type_name"));
        d.put("goods_price", o.getString("goods_price"));
        d.put("goods_service", o.getString("service_price"));
        d.put("total_price", total(o));
        d.put("discount", o.getBigDecimal("discount") == null ? BigDecimal.ZERO : o.getBigDecimal("discount"));
        d.put("discount_price", money(o.getBigDecimal("discount")));
        d.put("paid_price", money(o.getBigDecimal("paid")));
        d.put("wait_pay_price", money(waitPay(o)));
        d.put("add_wait_price", money(added(o).min(waitPay(o))));
        d.put("created_at", o.getString("created_at"));
        deadlines(d, o);
        d.put("freeze", freeze(o));
        d.put("add_total_price", new JSONArray());
        d.put("reduce_total_price", new JSONArray());
        d.put("extra_price", new JSONArray());
        return d;
    }

    private JSONObject detail(JSONObject o) {
        JSONObject data = new JSONObject(true);
        data.put("orderData", orderData(o));
        data.put("address", addresses(o.getString("buyer_id"), o.getString("address_id")));
        data.put("logistics", o.getString("logistics") == null ? (Object) false : o.getString("logistics"));
        data.put("kf", kf);
        JSONObject flow = new JSONObject(true);
        int step = o.getIntValue("flow_step");
        for (int i = 0; i < FLOW.length; i++) {
            JSONObject item = new JSONObject(true);
            item.put("name", i == FLOW.length - 1 && "-1".equals(o.getString("status")) ? "订单取消" : FLOW[i]);
            item.put("time", o.getJSONObject("flow_time").getString(String.valueOf(i)));
            item.put("status", i < step ? 1 : i == step && !"-1".equals(o.getString("status")) ? 2 : 0);
            flow.put(String.valueOf(i + 1), item);
        }
        if ("-1".equals(o.getString("status"))) {
            flow.getJSONObject(String.valueOf(FLOW.length)).put("status", 1);
        }
        data.put("orderFlow", flow);
        data.put("pay", payData(o));
        JSONObject paid = new JSONObject(true);
        JSONArray items = o.getJSONArray("paid_items");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject p = items.getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("step", p.getIntValue("step"));
            row.put("name", p.getString("name"));
            row.put("money", p.getString("money"));
            row.put("is_show", 1);
            row.put("content", new JSONArray());
            paid.put(String.valueOf(i), row);
        }
        data.put("paid", paid);
        JSONObject waitPay = new JSONObject(true);
        if (waitPay(o).signum() > 0 && !"-1".equals(o.getString("status"))) {
            JSONObject row = new JSONObject(true);
            row.put("step", 2);
            row.put("name", "待付款");
            row.put("money", money(waitPay(o)));
            row.put("is_show", 1);
            row.put("content", new JSONArray());
            waitPay.put("0", row);
        }
        data.put("waitPay", waitPay);
        return data;
    }

    // ---------------- create, confirm and pay ----------------

    private Object create(Req r) {
        JSONObject user = r.user();
        String goodsId = r.need("goods_id");
        JSONObject goods = goods(goodsId);
        if (goods == null && orders.containsKey(goodsId)) {
            // 重新下单: the goods of the earlier order
            goods = goods(orders.get(goodsId).getString("goods_id"));
        }
        if (goods == null) {
            throw new ApiError(1, "店铺不存在");
        }
        BigDecimal price = new BigDecimal(goods.getString(goods.containsKey("special_price") && goods.getBooleanValue("is_special") ? "special_price" : "goods_price"));
        JSONObject data = new JSONObject();
        data.put("orderId", place(goods, user.getString("id"), price).getString("id"));
        return data;
    }

    /** A new order of the goods at the price, waiting for the buyer's payment (also an accepted demand offer's). */
    JSONObject place(JSONObject goods, String buyerId, BigDecimal price) {
        String sellerId = goods.getString(goods.containsKey("seller_id") ? "seller_id" : "user_id");
        if (buyerId.equals(sellerId)) {
            throw new ApiError(1, "不能购买自己的店铺");
        }
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        String id = String.valueOf(++nextOrder);
        o.put("id", id);
        o.put("order_no", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        o.put("buyer_id", buyerId);
        o.put("seller_id", sellerId);
        o.put("goods_id", goods.getString("goods_num"));
        o.put("goods_no", goods.getString("goods_num"));
        o.put("goods_title", goods.getString("title"));
        o.put("goods_img", goods.getString("cate_img"));
        o.put("shop_type_name", goods.getString("shop_type_name"));
        o.put("goods_price", money(price));
        o.put("service_price", money(price.multiply(new BigDecimal("0.02"))));
        o.put("discount", BigDecimal.ZERO);
        o.put("paid", BigDecimal.ZERO);
        o.put("is_comment", "0");
        o.put("created_at", time(now));
        o.put("cancel_at", now + 24 * HOUR);
        o.put("freeze_at", 0L);
        o.put("flow_time", new JSONObject());
        setStatus(o, "0", "0", null);
        flowTo(o, 1);
        orders.put(id, o);
        return o;
    }

    private Object ensure(Req r) {
        JSONObject user = r.user();
        JSONObject o = find(r, true);
        need(o, waitPay(o).signum() > 0 && !payableSteps(o).isEmpty(), "订单无需支付");
        JSONObject data = new JSONObject(true);
        data.put("orderData", orderData(o));
        data.put("address", addresses(user.getString("id"), o.getString("address_id")));
        data.put("kf", kf);
        JSONArray vouchers = new JSONArray();
        for (Object v : userItems("vouchers", user.getString("id"))) {
            JSONObject voucher = (JSONObject) v;
            if (usable(voucher, o)) {
                vouchers.add(voucher);
            }
        }
        data.put("discount", vouchers);
        data.put("pay", payData(o));
        data.put("firstPay", o.getBigDecimal("paid").signum() == 0);
        data.put("balance", user.getString("usable"));
        data.put("hasPassword", user.getString("pay_password") != null && !user.getString("pay_password").isEmpty());
        return data;
    }

    private Object pay(Req r) {
        JSONObject user = r.user();
        JSONObject o = find(r, true);
        String step = r.param("enable_step");
        if (step == null || step.isEmpty()) {
            throw new ApiError(1, "请选择付款方式");
        }
        need(o, payableSteps(o).contains(Integer.valueOf(step)), "当前不能使用该付款方式");
        BigDecimal discount = o.getBigDecimal("discount");
        String voucherId = r.param("discount_id");
        if (voucherId != null && !voucherId.isEmpty()) {
            JSONObject voucher = null;
            for (Object v : userItems("vouchers", user.getString("id"))) {
                if (voucherId.equals(((JSONObject) v).getString("id"))) {
                    voucher = (JSONObject) v;
                }
            }
            need(o, voucher != null && usable(voucher, o), "优惠券不可用");
            discount = new BigDecimal(voucher.getString("money"));
        }
        BigDecimal rest = total(o).subtract(discount).subtract(o.getBigDecimal("paid")).max(BigDecimal.ZERO);
        BigDecimal amount;
        if ("0".equals(step)) {
            amount = r.param("money") != null ? new BigDecimal(r.param("money")) : deposit(o);
            need(o, amount.signum() > 0 && amount.compareTo(rest) <= 0, "付款金额不正确");
        } else {
            amount = rest;
        }
        if (r.param("address_id") != null) {
            o.put("address_id", r.param("address_id"));
        }
        JSONObject t = new JSONObject(true);
        String flow = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextTrade++);
        t.put("order_flow", flow);
        t.put("order_id", o.getString("id"));
        t.put("user_id", user.getString("id"));
        t.put("amount", amount);
        t.put("step", step);
        t.put("discount_id", voucherId);
        t.put("discount", discount);
        trades.put(flow, t);
        JSONObject data = new JSONObject(true);
        data.put("trade_name", o.getString("goods_title"));
        data.put("order_flow", flow);
        data.put("total_amount", money(amount));
        return data;
    }

    private Object trade(Req r) {
        JSONObject user = r.user();
        JSONObject t = trades.get(r.need("order_flow"));
        if (t == null || !user.getString("id").equals(t.getString("user_id"))) {
            throw new ApiError(1, "交易不存在");
        }
        if (t.getBooleanValue("paid")) {
            throw new ApiError(1, "订单已支付");
        }
        String payType = r.need("pay_type");
        JSONObject data = new JSONObject(true);
        data.put("order_flow", t.getString("order_flow"));
        data.put("pay_type", payType);
        String amount = money(t.getBigDecimal("amount"));
        switch (payType) {
            // Unlike a real Alipay app-pay order string, which carries fields such as app_id,
            // method, biz_content and a sign made with the merchant's private key, this one has
            // only the three plain fields shown and no signature, so the Alipay SDK cannot pay it
            // and check-pay keeps answering "not paid".
            case "2":
                // the order string that the Alipay client would sign and pay
                data.put("data", "out_trade_no=" + t.getString("order_flow") + "&total_amount=" + amount + "&subject=" + orders.get(t.getString("order_id")).getString("goods_title"));
                return data;
            case "3":
                // These parameters differ from a real WeChat Pay app request. Here appid and
                // partnerid are fixed values and prepayid is built from the trade's flow. In
                // WeChat Pay, the prepay id comes from its order API, and sign is a digest made
                // with the merchant key over all the fields. Here sign is only the Java hashCode
                // of the flow and amount, so the WeChat SDK rejects it and the trade is never
                // marked paid.
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wx_cd673");
                wx.put("partnerid", "cd673");
                wx.put("prepayid", "wx" + t.getString("order_flow"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", Integer.toHexString(t.getString("order_flow").hashCode()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", Integer.toHexString((t.getString("order_flow") + amount).hashCode()));
                data.put("data", wx);
                return data;
            case "5":
                String password = user.getString("pay_password");
                if (password == null || password.isEmpty()) {
                    throw new ApiError(1, "请先设置支付密码");
                }
                if (!password.equals(r.param("pay_password"))) {
                    throw new ApiError(1, "支付密码错误");
                }
                BigDecimal usable = user.getBigDecimal("usable") == null ? BigDecimal.ZERO : user.getBigDecimal("usable");
                if (usable.compareTo(t.getBigDecimal("amount")) < 0) {
                    throw new ApiError(1, "余额不足");
                }
                user.put("usable", money(usable.subtract(t.getBigDecimal("amount"))));
                paid(t);
                JSONObject balance = new JSONObject();
                balance.put("usable", user.getString("usable"));
                data.put("data", balance);
                return data;
            default:
                throw new ApiError(1, "不支持的支付方式");
        }
    }

    /** A paid trade moves its order on. */
    private void paid(JSONObject t) {
        t.put("paid", true);
        JSONObject o = orders.get(t.getString("order_id"));
        if (t.getString("discount_id") != null) {
            usedVouchers.add(t.getString("discount_id"));
        }
        o.put("discount", t.getBigDecimal("discount"));
        o.put("paid", o.getBigDecimal("paid").add(t.getBigDecimal("amount")));
        JSONArray items = o.getJSONArray("paid_items") == null ? new JSONArray() : o.getJSONArray("paid_items");
        JSONObject item = new JSONObject(true);
        item.put("step", Integer.parseInt(t.getString("step")));
        item.put("name", "0".equals(t.getString("step")) ? "订金" : "3".equals(t.getString("step")) ? "全款" : "尾款");
        item.put("money", money(t.getBigDecimal("amount")));
        items.add(item);
        o.put("paid_items", items);
        // the rest after a deposit is due within 72 hours
        o.put("cancel_at", waitPay(o).signum() > 0 ? System.currentTimeMillis() + 72 * HOUR : 0L);
        if (waitPay(o).signum() > 0) {
            setStatus(o, "1", "1", null);
        } else {
            setStatus(o, "2", "4", "待验店");
            flowTo(o, 2);
        }
    }

    // ---------------- delete and comment ----------------

    private Object delete(JSONObject o, String flag) {
        need(o, "-1".equals(o.getString("status")) || "3".equals(o.getString("status")), "订单不能删除");
        o.put(flag, true);
        return null;
    }

    private Object comment(Req r, boolean buyer) {
        JSONObject o = find(r, buyer);
        String remark = r.need("remark");
        float score;
        try {
            score = Float.parseFloat(r.need("score"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "评分不正确");
        }
        String state = o.getString("is_comment");
        need(o, "3".equals(o.getString("status")) && (buyer ? "0".equals(state) || "2".equals(state) : "0".equals(state) || "1".equals(state)), "订单不能评价");
        JSONObject comment = new JSONObject(true);
        comment.put("score", score);
        comment.put("remark", remark);
        comment.put("time", time(System.currentTimeMillis()));
        o.put(buyer ? "buyer_comment" : "seller_comment", comment);
        o.put("is_comment", "0".equals(state) ? (buyer ? "1" : "2") : "3");
        return null;
    }

    // ---------------- helpers ----------------

    /** The user's order by id, order_no or the order_flow of one of its trades; with buyer null, either party's. */
    private JSONObject find(Req r, Boolean buyer) {
        JSONObject user = r.user();
        String id = r.need("id");
        JSONObject o = orders.get(id);
        if (o == null && trades.containsKey(id)) {
            o = orders.get(trades.get(id).getString("order_id"));
        }
        for (JSONObject each : orders.values()) {
            if (o == null && id.equals(each.getString("order_no"))) {
                o = each;
            }
        }
        if (buyer == null && o != null) {
            buyer = user.getString("id").equals(o.getString("buyer_id"));
        }
        if (o == null || !user.getString("id").equals(o.getString(buyer ? "buyer_id" : "seller_id"))
                || o.getBooleanValue(buyer ? "buyer_del" : "seller_del")) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    private static void need(JSONObject order, boolean condition, String msg) {
        if (!condition) {
            throw new ApiError(1, msg);
        }
    }

    private static void setStatus(JSONObject o, String status, String subStatus, String subName) {
        o.put("status", status);
        o.put("sub_status", subStatus);
        String name = status;
        for (String[] st : STATUS) {
            if (st[0].equals(status)) {
                name = st[1];
            }
        }
        o.put("status_name", subName == null ? name : name + "-" + subName);
    }

    /** Steps before {@code step} are done, {@code step} is the current one. */
    private static void flowTo(JSONObject o, int step) {
        String now = time(System.currentTimeMillis());
        for (int i = o.getIntValue("flow_step"); i < step && i < FLOW.length; i++) {
            o.getJSONObject("flow_time").put(String.valueOf(i), now);
        }
        o.put("flow_step", step);
    }

    private JSONObject payData(JSONObject o) {
        JSONObject money = new JSONObject(true);
        money.put("total_price", total(o));
        money.put("deposit", deposit(o));
        money.put("least_deposit", deposit(o));
        money.put("progress_price", 0);
        JSONObject pay = new JSONObject(true);
        pay.put("pay_step", o.getJSONArray("paid_items") == null ? 0 : o.getJSONArray("paid_items").size());
        pay.put("pay_money", money);
        pay.put("enable_step", payableSteps(o));
        return pay;
    }

    /** OrderPayType codes the order can be paid with now: deposit or all at first, the tail later. */
    private JSONArray payableSteps(JSONObject o) {
        JSONArray steps = new JSONArray();
        String status = o.getString("status");
        if ("0".equals(status)) {
            steps.add(0);
            steps.add(3);
        } else if (depositTwo(o)) {
            steps.add(2);
        }
        return steps;
    }

    private static BigDecimal total(JSONObject o) {
        return new BigDecimal(o.getString("goods_price")).add(new BigDecimal(o.getString("service_price"))).add(added(o)).setScale(2, RoundingMode.HALF_UP);
    }

    /** Charges added to the order after it was placed (its "add_total_price" rows); the tail pays them with the rest. */
    private static BigDecimal added(JSONObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray rows = o.getJSONArray("add_total_price");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            sum = sum.add(rows.getJSONObject(i).getBigDecimal("money"));
        }
        return sum;
    }

    /** A second payment is due: the order is paid in part, owes more, and no refund is applied for. */
    private static boolean depositTwo(JSONObject o) {
        return o.getBigDecimal("paid").signum() > 0 && waitPay(o).signum() > 0 && !o.getBooleanValue("cancel_apply");
    }

    /** Time left to pay before the order closes: cancel_time while unpaid, deposit_two_cancel while the rest is due. */
    private static void deadlines(JSONObject to, JSONObject o) {
        boolean depositTwo = depositTwo(o);
        to.put("cancel_time", "0".equals(o.getString("status")) ? remaining(o, "cancel_at") : 0L);
        to.put("deposit_two", depositTwo);
        to.put("deposit_two_cancel", depositTwo ? remaining(o, "cancel_at") : 0L);
    }

    private static BigDecimal deposit(JSONObject o) {
        return new BigDecimal(o.getString("goods_price")).multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal waitPay(JSONObject o) {
        if ("-1".equals(o.getString("status")) || "3".equals(o.getString("status"))) {
            return BigDecimal.ZERO.setScale(2);
        }
        return total(o).subtract(o.getBigDecimal("discount")).subtract(o.getBigDecimal("paid")).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    /** Time left until the money goes to the seller: freeze1 for the first payment, freeze2 for a second one (the rest after a deposit). */
    private static JSONObject freeze(JSONObject o) {
        JSONObject freeze = new JSONObject(true);
        JSONArray items = o.getJSONArray("paid_items");
        freeze.put("freeze1", remaining(o, "freeze_at"));
        freeze.put("freeze2", items != null && items.size() > 1 ? remaining(o, "freeze_at") : 0L);
        return freeze;
    }

    private static long remaining(JSONObject o, String key) {
        long at = o.getLongValue(key);
        return at <= 0 ? 0 : Math.max(0, at - System.currentTimeMillis());
    }

    private boolean usable(JSONObject voucher, JSONObject o) {
        String threshold = voucher.getString("thershold");
        return !usedVouchers.contains(voucher.getString("id"))
                && (threshold == null || new BigDecimal(threshold).compareTo(total(o)) <= 0)
                && (voucher.getString("status") == null || "1".equals(voucher.getString("status")));
    }

    /** The user's items of a seed list (addresses, vouchers) by their "user_id". */
    private JSONArray userItems(String key, String userId) {
        JSONArray items = new JSONArray();
        JSONArray all = server.seed.getJSONArray(key);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (userId.equals(all.getJSONObject(i).getString("user_id"))) {
                items.add(all.getJSONObject(i));
            }
        }
        return items;
    }

    /** The buyer's addresses as OrderConfirmAddressInfo; the one chosen for the order comes first as default. */
    private JSONArray addresses(String userId, String chosenId) {
        JSONArray list = new JSONArray();
        for (Object a : userItems("addresses", userId)) {
            JSONObject address = (JSONObject) ((JSONObject) a).clone();
            if (address.getString("user_address") == null) {
                address.put("user_address", address.getString("addressInfo"));
            }
            if (chosenId != null) {
                address.put("is_default", chosenId.equals(address.getString("id")) ? "1" : "0");
            }
            list.add(address);
        }
        return list;
    }

    private JSONObject goods(String id) {
        JSONArray goods = server.seed.getJSONArray("goods");
        for (int i = 0; id != null && goods != null && i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            if (id.equals(g.getString("goods_num")) || id.equals(g.getString("id"))) {
                return g;
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
