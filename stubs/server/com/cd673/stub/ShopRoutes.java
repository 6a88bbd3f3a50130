/*
 * Replacement API server (stands in for the app's *.example HTTP APIs, which can't be reached here): the goods part.
 * Goods list with the skipData filter grammar, sort, search and paging; the home page's lists; goods detail;
 * collect / cancel-collect; hot words. The goods are the seed's "goods" records themselves (other parts read and
 * change the same objects); collections are kept here by user id.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopRoutes implements Part {
    static final String P = "/v1/goods/";
    static final int PAGE_SIZE = 4;
    static final int HOT_BATCH = 8;
    /** Goods status code of goods on sale, and its text as the detail shows it. */
    static final String SELLING = "3";
    static final String[][] STATUS = {{"1", "待审核"}, {"2", "审核未通过"}, {"3", "出售中"}, {"4", "已出售"}, {"5", "已下架"}, {"6", "已删除"}};

    public JSONArray goods;
    /** Collected goods ids by user id. */
    public Map<String, Set<String>> collects;
    JSONObject enums;
    ApiServer server;
    int hotBatch;

    @Override
    public void install(ApiServer s) {
        server = s;
        goods = s.seed.getJSONArray("goods");
        if (goods == null) {
            goods = new JSONArray();
            s.seed.put("goods", goods);
        }
        enums = s.seed.getJSONObject("goods_enum");
        collects = new HashMap<>();
        hotBatch = 0;
        s.route(P + "list", this::list);
        s.route(P + "detail", this::detail);
        s.route(P + "search", r -> hotWords());
        s.route(P + "collect", r -> {
            JSONObject g = need(r);
            if (collects(r.user().getString("id")).add(g.getString("id"))) {
                g.put("collect_quantity", String.valueOf(g.getIntValue("collect_quantity") + 1));
            }
            return null;
        });
        s.route(P + "cancel-collect", r -> {
            JSONObject g = need(r);
            if (collects(r.user().getString("id")).remove(g.getString("id"))) {
                g.put("collect_quantity", String.valueOf(Math.max(0, g.getIntValue("collect_quantity") - 1)));
            }
            return null;
        });
    }

    /** The goods by id or goods number, or null. */
    public JSONObject find(String id) {
        for (int i = 0; id != null && i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            if (id.equals(g.getString("id")) || id.equals(g.getString("goods_num"))) {
                return g;
            }
        }
        return null;
    }

    public Set<String> collects(String userId) {
        return collects.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The goods a user sells. */
    public List<JSONObject> goodsOf(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : all()) {
            if (userId.equals(g.getString("user_id"))) {
                list.add(g);
            }
        }
        return list;
    }

    /** Goods on sale the user may like: others' goods, most collected first, at most 4. */
    public List<JSONObject> likes(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : all()) {
            if (SELLING.equals(g.getString("status")) && (user == null || !user.getString("id").equals(g.getString("user_id")))) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("collect_quantity")).reversed());
        return list.subList(0, Math.min(4, list.size()));
    }

    /** The goods as the app's ShopInfo (list item). */
    public JSONObject info(JSONObject g) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "region_id", "goods_num", "title", "shop_type", "first_cate_id", "goods_price",
                "score_dynamic", "collect_quantity", "tag_id", "special_price", "goods_type", "brand_type", "cate_img",
                "shop_type_name", "goods_praise", "is_sole"}) {
            o.put(k, g.getString(k));
        }
        o.put("is_special", g.getBooleanValue("is_special"));
        o.put("active_id", g.getBooleanValue("is_special") ? g.getString("id") : "");
        o.put("score_deduct", deduct(g));
        o.put("region_name", name("region", g.getString("region_id")));
        o.put("cate_name", name("cate", g.getString("first_cate_id")));
        o.put("first_cate_name", o.getString("cate_name"));
        o.put("goods_type_name", name("goods_type", g.getString("goods_type")));
        o.put("brand_type_name", name("brand_type", g.getString("brand_type")));
        o.put("store_type_name", name("store_type", g.getString("store_type")));
        o.put("shop_type_img", "type/" + g.getString("shop_type") + ".png");
        o.put("level_img", isEmpty(g.getString("goods_level")) ? "" : "level/" + g.getString("goods_level") + ".gif");
        o.put("tag_name", tagNames(g));
        return o;
    }

    Object list(Req r) {
        int page = Math.max(1, r.intParam("curpage", 1));
        String skip = r.need("skipData");
        List<String> parts = new ArrayList<>(Arrays.asList(skip.split("-")));
        if (!parts.get(0).matches("s[1-5]")) {
            throw new ApiError(1, "店铺类型错误");
        }
        String type = parts.remove(0).substring(1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : all()) {
            if (SELLING.equals(g.getString("status")) && type.equals(g.getString("shop_type"))
                    && matches(g, type, parts) && hasWords(g, r.param("keyWords"))) {
                found.add(g);
            }
        }
        String order = r.param("order");
        if ("p1".equals(order)) {
            found.sort(Comparator.comparing(g -> price(g.getString("goods_price"))));
        } else if ("p2".equals(order)) {
            found.sort(Comparator.comparing((JSONObject g) -> price(g.getString("goods_price"))).reversed());
        } else if ("c2".equals(order)) {
            found.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("collect_quantity")).reversed());
        } else if (order != null && !order.isEmpty()) {
            throw new ApiError(1, "排序方式错误");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("enum", enums);
        reply.put("goods_list", page(found, page));
        return reply;
    }

    /** One page of the goods as the app's ShopListData: {page, data}. */
    JSONObject page(List<JSONObject> found, int page) {
        int totalPage = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(info(found.get(i)));
        }
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("page_url", "goods/list");
        pageInfo.put("total_num", String.valueOf(found.size()));
        pageInfo.put("each_num", PAGE_SIZE);
        pageInfo.put("now_page", page);
        pageInfo.put("total_page", totalPage);
        JSONObject list = new JSONObject(true);
        list.put("page", pageInfo);
        list.put("data", data);
        return list;
    }

    /** The home page's shop lists, first page each, of the goods on sale: hot, special price, and by shop type. */
    void homeLists(JSONObject home) {
        String[][] lists = {{"quality_list", "is_hot", "1"}, {"special_list", "is_special", "true"}, {"tm_list", "shop_type", "1"},
                {"tb_list", "shop_type", "2"}, {"jd_list", "shop_type", "3"}};
        for (String[] list : lists) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : all()) {
                if (SELLING.equals(g.getString("status")) && list[2].equals(g.getString(list[1]))) {
                    found.add(g);
                }
            }
            home.put(list[0], page(found, 1));
        }
    }

    /** Each skipData part (after the type) must hold for the goods; an unknown part is refused. */
    boolean matches(JSONObject g, String type, List<String> parts) {
        boolean taobao = "2".equals(type) || "4".equals(type);
        for (String part : parts) {
            String key = part.length() > 1 ? part.substring(1) : "";
            boolean ok;
            if (part.matches("e[12]")) {
                ok = part.equals(g.getString("certify"));
            } else if (part.matches("k\\d+")) {
                ok = key.equals(g.getString("store_type"));
            } else if (part.matches("a\\d+")) {
                ok = key.equals(g.getString("region_id"));
            } else if (part.matches("c\\d+")) {
                ok = key.equals(g.getString("first_cate_id"));
            } else if (part.matches("t\\d+")) {
                ok = key.equals(g.getString("goods_type"));
            } else if (part.matches("b9[1-9]")) {
                ok = !isEmpty(g.getString("goods_praise")) && g.getIntValue("goods_praise") >= Integer.parseInt(key);
            } else if (part.matches("b[12]") || (!taobao && part.matches("d[12]"))) {
                ok = part.equals(g.getString("brand_type"));
            } else if (part.matches("d[1-5]")) {
                ok = part.equals(g.getString("virtual_rate"));
            } else if (part.matches("l\\d+")) {
                ok = key.equals(g.getString("goods_level"));
            } else if (part.matches("n[1-6]")) {
                // n1 = full score (5 or, for JD, 10), each next step 0.1 lower
                BigDecimal top = new BigDecimal("3".equals(type) ? "10" : "5");
                BigDecimal min = top.subtract(new BigDecimal("0.1").multiply(new BigDecimal(Integer.parseInt(key) - 1)));
                ok = price(g.getString("score_dynamic")).compareTo(min) >= 0;
            } else if (part.matches("g\\d+(,g\\d+)*")) {
                ok = true;
                for (String tag : part.split(",")) {
                    ok &= tagIds(g).contains(tag.substring(1));
                }
            } else if (part.matches("p\\d+(_p\\d+)?")) {
                String[] range = part.split("_");
                BigDecimal p = price(g.getString("goods_price"));
                ok = p.compareTo(new BigDecimal(range[0].substring(1))) >= 0
                        && (range.length == 1 || p.compareTo(new BigDecimal(range[1].substring(1))) <= 0);
            } else if (part.matches("z\\d+")) {
                ok = key.equals(g.getString("taxpayer"));
            } else if (part.matches("h\\d+")) {
                ok = part.equals(g.getString("brand_category"));
            } else if (part.equals("q1")) {
                ok = "1".equals(g.getString("is_hot"));
            } else {
                throw new ApiError(1, "筛选条件错误：" + part);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    boolean hasWords(JSONObject g, String words) {
        if (isEmpty(words)) {
            return true;
        }
        words = words.trim();
        return g.getString("title").contains(words) || words.equals(g.getString("goods_num"))
                || name("cate", g.getString("first_cate_id")).contains(words);
    }

    Object detail(Req r) {
        JSONObject g = find(r.need("num"));
        if (g == null || "6".equals(g.getString("status"))) {
            throw new ApiError(1, "商品不存在");
        }
        JSONObject user = r.userOrNull();
        JSONObject info = info(g);
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"id", "goods_num", "title", "goods_price", "special_price", "region_id", "shop_type",
                "shop_type_name", "first_cate_id", "is_sole", "is_take", "is_take_trade", "describe", "recommend", "tag_id",
                "customer_price", "annual_fee", "is_return_customer", "is_return_annual", "shop_time", "collect_quantity"}) {
            d.put(k, g.getString(k));
        }
        d.put("is_special_price", g.getBooleanValue("is_special"));
        d.put("status", statusText(g.getString("status")));
        d.put("status_id", g.getString("status"));
        d.put("seller_price", g.getString("goods_price"));
        d.put("region", info.getString("region_name"));
        d.put("cate_id", g.getString("first_cate_id"));
        d.put("cate", info.getString("cate_name"));
        d.put("cate_name", info.getString("cate_name"));
        d.put("first_cate", info.getString("cate_name"));
        d.put("goods_type", info.getString("goods_type_name"));
        d.put("brand_type", info.getString("brand_type_name"));
        d.put("taxpayer", name("goods_taxpayer", g.getString("taxpayer")));
        d.put("shop_type_img", info.getString("shop_type_img"));
        d.put("tag_name", info.get("tag_name"));
        d.put("score_deduct", info.get("score_deduct"));
        d.put("collect_goods", user != null && collects(user.getString("id")).contains(g.getString("id")) ? "1" : "2");
        JSONArray scores = new JSONArray();
        for (int i = 0; i < 3; i++) {
            JSONObject score = new JSONObject(true);
            score.put("source", g.getString("score_dynamic"));
            score.put("level", price(g.getString("score_dynamic")).compareTo(new BigDecimal("3".equals(g.getString("shop_type")) ? "9.8" : "4.8")) >= 0 ? "高" : "平");
            scores.add(score);
        }
        d.put("score_dynamic", scores);
        JSONObject thumb = new JSONObject(true);
        thumb.put("id", g.getString("id"));
        thumb.put("goods_id", g.getString("id"));
        thumb.put("thumb_path", g.getString("cate_img"));
        thumb.put("is_delete", "0");
        thumb.put("thumbType", "1");
        d.put("goodsThumb", new JSONArray(Arrays.asList((Object) thumb)));
        d.put("aptitude_img", new JSONArray());

        JSONObject reply = new JSONObject(true);
        reply.put("goods_banner", "");
        if (g.getBooleanValue("is_special") && !isEmpty(g.getString("special_end"))) {
            JSONObject active = new JSONObject(true);
            active.put("active_id", g.getString("id"));
            active.put("active_status", "1");
            active.put("end_time", g.getString("special_end"));
            try {
                active.put("end", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(g.getString("special_end")).getTime()));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            active.put("now", String.valueOf(System.currentTimeMillis()));
            reply.put("active_info", active);
        }
        reply.put("question", server.seed.getJSONArray("goods_questions"));
        JSONObject kf = new JSONObject(true);
        for (Object k : list("goods_kefu")) {
            if (((JSONObject) k).getString("id").equals(g.getString("kf"))) {
                kf.put("personal", k);
            }
        }
        reply.put("kf", kf);
        reply.put("goods", d);
        JSONArray like = new JSONArray();
        for (JSONObject other : all()) {
            if (other != g && SELLING.equals(other.getString("status")) && g.getString("shop_type").equals(other.getString("shop_type")) && like.size() < 4) {
                like.add(info(other));
            }
        }
        reply.put("goodsLike", like);
        return reply;
    }

    /** The next batch of hot words; each call moves on by one batch. */
    Object hotWords() {
        JSONArray words = list("goods_hot_words");
        JSONArray hot = new JSONArray();
        for (int i = 0; i < Math.min(HOT_BATCH, words.size()); i++) {
            hot.add(words.get((hotBatch * HOT_BATCH + i) % words.size()));
        }
        hotBatch++;
        JSONObject reply = new JSONObject(true);
        reply.put("hot", hot);
        return reply;
    }

    JSONObject need(Req r) {
        JSONObject g = find(r.need("id"));
        if (g == null || "6".equals(g.getString("status"))) {
            throw new ApiError(1, "商品不存在");
        }
        return g;
    }

    List<JSONObject> all() {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            list.add(goods.getJSONObject(i));
        }
        return list;
    }

    JSONArray list(String key) {
        JSONArray a = server.seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    String name(String map, String key) {
        JSONObject m = enums == null ? null : enums.getJSONObject(map);
        String name = m == null || key == null ? null : m.getString(key);
        return name == null ? "" : name;
    }

    static String statusText(String code) {
        for (String[] s : STATUS) {
            if (s[0].equals(code)) {
                return s[1];
            }
        }
        return "";
    }

    static List<String> tagIds(JSONObject g) {
        String tags = g.getString("tag_id");
        return isEmpty(tags) ? new ArrayList<>() : Arrays.asList(tags.split(","));
    }

    JSONArray tagNames(JSONObject g) {
        JSONArray names = new JSONArray();
        for (String id : tagIds(g)) {
            names.add(name("goods_tag", id));
        }
        return names;
    }

    static JSONArray deduct(JSONObject g) {
        JSONArray deduct = g.getJSONArray("score_deduct");
        return deduct == null ? new JSONArray(Arrays.asList((Object) "0", "0", "0")) : deduct;
    }

    static BigDecimal price(String value) {
        return isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
