/*
 * Replacement API server (stands in for the app's *.example HTTP APIs): the demand part — demand hall, lists with
 * filters/sort/paging/search, detail, collections, discussion and offers (demand/api/DemandApi). State is built from
 * the seed; other parts' routes may read the public fields (demands, collects, offers, discusses). The goods
 * a user offers are the user's goods on sale: the seed's shared "goods" records, which the goods part serves.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemandRoutes implements Part {
    static final String P = "/v1/demand/";
    static final int PAGE_SIZE = 6;
    static final int BATCH = 4;
    /** A demand shown to buyers and sellers; other states (已关闭, 待审核) are only the owner's. */
    public static final String OPEN = "询价中";
    /** Status of goods on sale (the goods part's code). */
    static final String ON_SALE = "3";
    /** All demands (the seed's raw records: shop_type, region_id, cate_id, goods_type, brand_type, goods_level, tag_id …). */
    public JSONArray demands;
    /** Collected demand numbers by user id. */
    public Map<String, Set<String>> collects;
    /** Offers: id, demand_num, uid, goods_num, offer_price, created_at, is_accept ("1" 已采纳 "2" 未采纳 "3" 已拒绝), order_sn, is_delete. */
    public JSONArray offers;
    /** Comments: id, demand_num, user_id, parent_id ("" for a top-level comment), message, created_at. */
    public JSONArray discusses;
    /** Goods that can be offered: the seed's shared "goods" records (goods_num, user_id, title, status …). */
    public JSONArray goods;
    JSONObject enums;
    ApiServer server;
    int recommendBatch;
    int hotBatch;
    int nextId = 1000;

    @Override
    public void install(ApiServer s) {
        server = s;
        JSONObject seed = JSONObject.parseObject(s.seed.toJSONString());
        demands = array(seed, "demands");
        offers = array(seed, "demand_offers");
        discusses = array(seed, "demand_discuss");
        if (s.seed.getJSONArray("goods") == null) {
            s.seed.put("goods", new JSONArray());
        }
        goods = s.seed.getJSONArray("goods");
        enums = seed.getJSONObject("demand_enum");
        if (enums == null) {
            enums = new JSONObject();
        }
        collects = new HashMap<>();
        JSONObject c = seed.getJSONObject("demand_collects");
        if (c != null) {
            for (String uid : c.keySet()) {
                collects.put(uid, new LinkedHashSet<>(c.getJSONArray(uid).toJavaList(String.class)));
            }
        }
        recommendBatch = 0;

        s.route(P + "hall", this::hall);
        s.route(P + "recommend", r -> recommend(++recommendBatch));
        s.route(P + "search", r -> {
            JSONObject data = new JSONObject(true);
            data.put("hot", batch(array(seed, "demand_hot_words"), hotBatch++));
            return data;
        });
        s.route(P + "list", this::list);
        s.route(P + "detail", this::detail);
        s.route(P + "demand-collect", r -> {
            String uid = r.user().getString("id");
            JSONObject demand = open(r.need("demand_num"));
            if (!collects.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(demand.getString("demand_num"))) {
                throw new ApiError(1, "已收藏该需求");
            }
            return null;
        });
        s.route(P + "cancel-collect", r -> {
            Set<String> mine = collects.get(r.user().getString("id"));
            for (String num : r.need("demand_num").split(",")) {
                if (mine != null) {
                    mine.remove(num.trim());
                }
            }
            return null;
        });
        s.route(P + "offer-list", r -> offersOf(find(r.need("demand_num")).getString("demand_num")));
        s.route(P + "discuss-info", r -> {
            String num = find(r.need("demand_num")).getString("demand_num");
            JSONObject data = new JSONObject(true);
            data.put("info", comments(num));
            data.put("count", String.valueOf(commentCount(num)));
            return data;
        });
        s.route(P + "discuss", this::discuss);
        s.route(P + "offer-info", r -> {
            JSONObject user = r.user();
            JSONObject demand = open(r.need("demand_num"));
            JSONObject base = new JSONObject(true);
            for (String k : new String[]{"demand_num", "title", "min_price", "max_price"}) {
                base.put(k, demand.getString(k));
            }
            JSONObject data = new JSONObject(true);
            data.put("demand", base);
            data.put("goods", goodsOf(user.getString("id"), demand.getString("demand_num")));
            return data;
        });
        s.route(P + "my-goods", r -> {
            JSONObject user = r.user();
            return goodsOf(user.getString("id"), open(r.need("demand_num")).getString("demand_num"));
        });
        s.route(P + "offer", this::offer);
    }

    static JSONArray array(JSONObject seed, String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    String name(String map, String key) {
        JSONObject m = enums.getJSONObject(map);
        return m == null || key == null ? "" : m.getString(key) == null ? "" : m.getString(key);
    }

    public JSONObject find(String num) {
        for (int i = 0; i < demands.size(); i++) {
            if (demands.getJSONObject(i).getString("demand_num").equals(num)) {
                return demands.getJSONObject(i);
            }
        }
        throw new ApiError(1, "需求不存在");
    }

    JSONObject open(String num) {
        JSONObject d = find(num);
        if (!OPEN.equals(d.getString("status"))) {
            throw new ApiError(1, "该需求已关闭");
        }
        return d;
    }

    List<JSONObject> openDemands() {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < demands.size(); i++) {
            if (OPEN.equals(demands.getJSONObject(i).getString("status"))) {
                list.add(demands.getJSONObject(i));
            }
        }
        return list;
    }

    static BigDecimal price(JSONObject d, String key) {
        try {
            return new BigDecimal(d.getString(key).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A demand as the lists show it (DemandInfo). */
    public JSONObject info(JSONObject d) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"demand_num", "title", "describe", "min_price", "max_price", "head_img", "shop_type",
                "region_id", "goods_level_img"}) {
            o.put(k, d.getString(k));
        }
        o.put("id", d.getString("demand_num"));
        o.put("first_cate_id", d.getString("cate_id"));
        o.put("shop_type_name", name("shop_type", d.getString("shop_type")));
        o.put("region_name", name("region", d.getString("region_id")));
        o.put("cate_name", name("cate", d.getString("cate_id")));
        o.put("goods_type_name", name("goods_type", d.getString("goods_type")));
        o.put("brand_type_name", name("brand_type", d.getString("brand_type")));
        o.put("goods_level_name", name("goods_level", d.getString("goods_level")));
        return o;
    }

    JSONArray infos(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject d : list) {
            a.add(info(d));
        }
        return a;
    }

    List<JSONObject> ofTypes(List<JSONObject> list, String... types) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : list) {
            if (Arrays.asList(types).contains(d.getString("shop_type"))) {
                out.add(d);
            }
        }
        return out;
    }

    static List<JSONObject> first(List<JSONObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** Batch k of the recommended demands, BATCH at a time, wrapping round. */
    JSONArray recommend(int k) {
        List<JSONObject> rec = new ArrayList<>();
        for (JSONObject d : openDemands()) {
            if ("1".equals(d.getString("is_recommend"))) {
                rec.add(d);
            }
        }
        return infos(batch(rec, k));
    }

    /** Batch k of the list, BATCH at a time, wrapping round. */
    static <T> List<T> batch(List<T> all, int k) {
        List<T> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(BATCH, all.size()); i++) {
            batch.add(all.get((k * BATCH + i) % all.size()));
        }
        return batch;
    }

    Object hall(Req r) {
        recommendBatch = 0;
        List<JSONObject> open = openDemands();
        JSONObject data = new JSONObject(true);
        data.put("recommend", recommend(0));
        JSONObject operation = new JSONObject(true);
        JSONObject op = server.seed.getJSONObject("demand_operation");
        if (op != null) {
            operation.put("1", op);
        }
        data.put("operation", operation);
        JSONObject cate = new JSONObject(true);
        cate.put("tm", infos(first(ofTypes(open, "1"), BATCH)));
        cate.put("tb", infos(first(ofTypes(open, "2", "4"), BATCH)));
        cate.put("qt", infos(first(ofTypes(open, "5"), BATCH)));
        data.put("demand", cate);
        return data;
    }

    /** skipData: s&lt;type&gt;[-q1][-a&lt;region&gt;][-c&lt;cate&gt;][-t&lt;goods type&gt;][-b1|b2|d1|d2][-l&lt;level&gt;][-g1,g2][-p&lt;low&gt;[_p&lt;high&gt;]] */
    Object list(Req r) {
        String skip = r.param("skipData") == null ? "" : r.param("skipData");
        String type = "1";
        boolean recommended = false;
        String region = null, cate = null, goodsType = null, brand = null, level = null;
        Set<String> tags = new LinkedHashSet<>();
        BigDecimal low = null, high = null;
        for (String part : skip.split("-")) {
            if (part.isEmpty()) {
                continue;
            }
            char c = part.charAt(0);
            String v = part.substring(1);
            if (part.equals("q1")) {
                recommended = true;
            } else if (part.matches("[bd][12]")) {
                brand = part;
            } else if (c == 's') {
                type = v;
            } else if (c == 'a') {
                region = v;
            } else if (c == 'c') {
                cate = v;
            } else if (c == 't') {
                goodsType = v;
            } else if (c == 'l') {
                level = v;
            } else if (c == 'g') {
                for (String g : part.split(",")) {
                    tags.add(g.substring(1));
                }
            } else if (c == 'p') {
                String[] range = part.split("_");
                low = new BigDecimal(range[0].substring(1));
                if (range.length > 1) {
                    high = new BigDecimal(range[1].substring(1));
                }
            }
        }
        String words = r.param("keyWords");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : ofTypes(openDemands(), type)) {
            if ((recommended && !"1".equals(d.getString("is_recommend")))
                    || (region != null && !region.equals(d.getString("region_id")))
                    || (cate != null && !cate.equals(d.getString("cate_id")))
                    || (goodsType != null && !goodsType.equals(d.getString("goods_type")))
                    || (brand != null && !brand.equals(d.getString("brand_type")))
                    || (level != null && !level.equals(d.getString("goods_level")))
                    || (low != null && price(d, "max_price").compareTo(low) < 0)
                    || (high != null && price(d, "min_price").compareTo(high) > 0)) {
                continue;
            }
            if (!tags.isEmpty() && !Arrays.asList(d.getString("tag_id").split(",")).containsAll(tags)) {
                continue;
            }
            if (words != null && !words.trim().isEmpty() && !(d.getString("title") + " " + d.getString("describe") + " "
                    + name("cate", d.getString("cate_id")) + " " + d.getString("cate")).contains(words.trim())) {
                continue;
            }
            found.add(d);
        }
        String order = r.param("order");
        Comparator<JSONObject> sort = null;
        if ("p1".equals(order)) {
            sort = Comparator.comparing(d -> price(d, "min_price"));
        } else if ("p2".equals(order)) {
            sort = Comparator.comparing((JSONObject d) -> price(d, "max_price")).reversed();
        } else if ("b2".equals(order)) {
            sort = Comparator.comparing((JSONObject d) -> collectCount(d.getString("demand_num"))).reversed();
        } else if ("c1".equals(order) || "c2".equals(order)) {
            sort = Comparator.comparing(d -> d.getLong("created_at"));
        } else if ("t1".equals(order) || "t2".equals(order)) {
            sort = Comparator.comparing(d -> d.getLong("end_time"));
        }
        if (sort != null) {
            found.sort("c2".equals(order) || "t2".equals(order) ? sort.reversed() : sort);
        }
        int total = found.size();
        int totalPage = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, r.intParam("curpage", 1));
        List<JSONObject> rows = page > totalPage ? new ArrayList<>()
                : found.subList((page - 1) * PAGE_SIZE, Math.min(total, page * PAGE_SIZE));

        JSONObject params = new JSONObject(true);
        params.put("shop_type", type);
        params.put("order", order);
        params.put("curpage", String.valueOf(page));
        params.put("skipData", skip);
        params.put("keyWords", words);
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("each_num", PAGE_SIZE);
        pageInfo.put("now_page", page);
        pageInfo.put("page_url", "");
        pageInfo.put("total_num", String.valueOf(total));
        pageInfo.put("total_page", totalPage);
        JSONObject list = new JSONObject(true);
        list.put("params", params);
        list.put("page", pageInfo);
        list.put("data", infos(rows));

        JSONObject filter = new JSONObject(true);
        for (String k : new String[]{"region", "cate", "goods_tag", "brand_type", "shop_type"}) {
            filter.put(k, enums.getJSONObject(k) == null ? new JSONObject() : enums.getJSONObject(k));
        }
        boolean taobao = "2".equals(type) || "4".equals(type);
        filter.put(taobao ? "goods_level" : "goods_type", enums.getJSONObject(taobao ? "goods_level" : "goods_type"));
        JSONObject data = new JSONObject(true);
        data.put("enum", filter);
        data.put("demand_list", list);
        return data;
    }

    int collectCount(String num) {
        int n = 0;
        for (Set<String> set : collects.values()) {
            n += set.contains(num) ? 1 : 0;
        }
        return n;
    }

    JSONObject person(String uid) {
        JSONObject u = server.users.byId(uid);
        return u == null ? new JSONObject() : u;
    }

    Object detail(Req r) {
        JSONObject d = find(r.need("demand_num"));
        JSONObject viewer = r.userOrNull();
        String uid = viewer == null ? null : viewer.getString("id");
        String num = d.getString("demand_num");

        JSONObject demand = info(d);
        for (String k : new String[]{"uid", "short_title", "recommend", "cate_id", "cate", "goods_type", "brand_type",
                "goods_level", "tag_id", "is_take", "is_offer", "score_dynamic", "status", "created_at", "end_time"}) {
            demand.put(k, d.getString(k));
        }
        demand.put("first_cate_name", name("cate", d.getString("cate_id")));
        demand.put("region", name("region", d.getString("region_id")));
        List<String> tagNames = new ArrayList<>();
        for (String t : d.getString("tag_id").split(",")) {
            if (!t.isEmpty()) {
                tagNames.add(name("goods_tag", t));
            }
        }
        demand.put("tag_name", tagNames);
        demand.put("time", d.getLongValue("created_at"));
        demand.put("offer_num", String.valueOf(offersOf(num).size()));
        demand.put("is_collect", uid != null && collects.containsKey(uid) && collects.get(uid).contains(num));
        demand.put("is_myself", d.getString("uid").equals(uid));
        demand.put("username", person(d.getString("uid")).getString("nickname"));
        demand.put("user_head", person(d.getString("uid")).getString("head_img"));

        JSONObject discuss = new JSONObject(true);
        discuss.put("data", comments(num));
        discuss.put("count", String.valueOf(commentCount(num)));
        JSONObject data = new JSONObject(true);
        data.put("demand", demand);
        data.put("discuss", discuss);
        data.put("offer", offersOf(num));
        data.put("service", server.seed.getJSONObject("demand_service"));
        return data;
    }

    JSONObject comment(JSONObject c) {
        JSONObject o = new JSONObject(true);
        JSONObject u = person(c.getString("user_id"));
        o.put("id", c.getString("id"));
        o.put("user_id", c.getString("user_id"));
        o.put("username", u.getString("nickname"));
        o.put("head_img", u.getString("head_img"));
        o.put("message", c.getString("message"));
        o.put("created_at", c.getString("created_at"));
        return o;
    }

    /** Top-level comments, newest first, each with its replies (son) oldest first. */
    JSONArray comments(String num) {
        JSONArray out = new JSONArray();
        for (int i = discusses.size() - 1; i >= 0; i--) {
            JSONObject c = discusses.getJSONObject(i);
            if (!num.equals(c.getString("demand_num")) || !isEmpty(c.getString("parent_id"))) {
                continue;
            }
            JSONObject o = comment(c);
            JSONArray son = new JSONArray();
            for (int j = 0; j < discusses.size(); j++) {
                if (c.getString("id").equals(discusses.getJSONObject(j).getString("parent_id"))) {
                    son.add(comment(discusses.getJSONObject(j)));
                }
            }
            o.put("son", son);
            o.put("son_count", String.valueOf(son.size()));
            o.put("count", String.valueOf(son.size()));
            out.add(o);
        }
        return out;
    }

    int commentCount(String num) {
        int n = 0;
        for (int i = 0; i < discusses.size(); i++) {
            n += num.equals(discusses.getJSONObject(i).getString("demand_num")) ? 1 : 0;
        }
        return n;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    Object discuss(Req r) {
        JSONObject user = r.user();
        String num = open(r.need("demand_num")).getString("demand_num");
        String message = r.need("message");
        String parent = r.param("discuss_id");
        if (!isEmpty(parent)) {
            boolean found = false;
            for (int i = 0; i < discusses.size(); i++) {
                JSONObject c = discusses.getJSONObject(i);
                found |= parent.equals(c.getString("id")) && num.equals(c.getString("demand_num"));
            }
            if (!found) {
                throw new ApiError(1, "回复的评论不存在");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(++nextId));
        c.put("demand_num", num);
        c.put("user_id", user.getString("id"));
        c.put("parent_id", isEmpty(parent) ? "" : parent);
        c.put("reply_user_id", r.param("user_id"));
        c.put("message", message);
        c.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        discusses.add(c);
        return null;
    }

    JSONObject goodsByNum(String goodsNum) {
        for (int i = 0; i < goods.size(); i++) {
            if (goods.getJSONObject(i).getString("goods_num").equals(goodsNum)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    boolean offered(String num, String goodsNum) {
        for (int i = 0; i < offers.size(); i++) {
            JSONObject o = offers.getJSONObject(i);
            if (num.equals(o.getString("demand_num")) && goodsNum.equals(o.getString("goods_num"))
                    && !"1".equals(o.getString("is_delete"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's goods on sale (ShopInfo) for an offer on the demand; is_offer tells those already offered. */
    JSONArray goodsOf(String uid, String num) {
        JSONArray out = new JSONArray();
        JSONObject cates = server.seed.getJSONObject("goods_enum") == null ? null
                : server.seed.getJSONObject("goods_enum").getJSONObject("cate");
        for (int i = 0; i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            if (!uid.equals(g.getString("user_id")) || !ON_SALE.equals(g.getString("status"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "created_at", "title", "cate_img", "goods_num", "goods_price", "shop_type"}) {
                o.put(k, g.getString(k));
            }
            o.put("cate", cates == null ? "" : cates.getString(g.getString("first_cate_id")));
            o.put("special_price", g.getBooleanValue("is_special") ? g.getString("special_price") : "");
            o.put("shop_type_img", "type/" + g.getString("shop_type") + ".png");
            o.put("is_offer", offered(num, g.getString("goods_num")));
            out.add(o);
        }
        return out;
    }

    /** Offers on the demand (DemandDetailOffer), newest first. */
    public JSONArray offersOf(String num) {
        JSONArray out = new JSONArray();
        for (int i = offers.size() - 1; i >= 0; i--) {
            JSONObject o = offers.getJSONObject(i);
            if (!num.equals(o.getString("demand_num")) || "1".equals(o.getString("is_delete"))) {
                continue;
            }
            JSONObject g = goodsByNum(o.getString("goods_num"));
            JSONObject u = person(o.getString("uid"));
            JSONObject row = new JSONObject(true);
            row.put("id", o.getString("id"));
            row.put("head_img", u.getString("head_img"));
            row.put("shop_type", g == null ? "" : g.getString("shop_type"));
            row.put("username", u.getString("nickname"));
            row.put("order_sn", o.getString("order_sn"));
            row.put("title", g == null ? "" : g.getString("title"));
            row.put("market_offer_price", o.getString("offer_price"));
            row.put("goods_num", o.getString("goods_num"));
            row.put("goods_price", g == null ? "" : g.getString("goods_price"));
            row.put("describe", g == null ? "" : g.getString("describe"));
            row.put("goods_status", "3");
            row.put("is_look", o.getString("is_look"));
            row.put("is_delete", o.getString("is_delete"));
            row.put("created_at", o.getString("created_at"));
            row.put("is_accept", o.getString("is_accept"));
            out.add(row);
        }
        return out;
    }

    Object offer(Req r) {
        JSONObject user = r.user();
        JSONObject demand = open(r.need("demand_num"));
        String num = demand.getString("demand_num");
        String goodsNum = r.need("goods_num");
        String price = r.need("offer_price");
        if (user.getString("id").equals(demand.getString("uid"))) {
            throw new ApiError(1, "不能对自己的需求报价");
        }
        JSONObject g = goodsByNum(goodsNum);
        if (g == null || !user.getString("id").equals(g.getString("user_id")) || !ON_SALE.equals(g.getString("status"))) {
            throw new ApiError(1, "请选择您自己的店铺");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(price);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "报价格式不正确");
        }
        if (value.signum() <= 0) {
            throw new ApiError(1, "报价必须大于0");
        }
        if (offered(num, goodsNum)) {
            throw new ApiError(1, "该店铺已报过价");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(++nextId));
        o.put("demand_num", num);
        o.put("uid", user.getString("id"));
        o.put("goods_num", goodsNum);
        o.put("offer_price", value.toPlainString());
        o.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("is_accept", "2");
        o.put("order_sn", "");
        o.put("is_delete", "0");
        o.put("is_look", "0");
        offers.add(o);
        return null;
    }
}
