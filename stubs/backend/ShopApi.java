/*
 * Stand-in for the app's backend: what is bought and given (products and orders, gift cards with
 * sending, claiming and exchange codes, VIP records, bought courses) and the H5 pages. Paying is
 * not rebuilt: purchase pages only open unpaid orders; StubServer.markPaid is the one way to pay.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.ApiError;
import backend.Store.Card;
import backend.Store.Order;
import backend.Store.User;

final class ShopApi {
    private ShopApi() {
    }

    private static int adviceSeq = 0;

    static void register(StubServer s) {
        Store st = s.store;

        s.route("user/cards/card_list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.giftCards.values()) out.add(giftCard(st, g));
            return out;
        });

        s.route("user/cards/card_detail", false, r -> {
            JsonObject g = st.giftCards.get(r.p("id"));
            if (g == null) throw new ApiError(StubServer.FAIL, "礼品卡不存在");
            return giftCard(st, g);
        });

        s.route("user/cards/my_cards", true, r -> {
            User u = r.need();
            int type = r.i("type", 2);
            List<JsonObject> rows = new ArrayList<>();
            for (Card c : Store.reversed(st.cards)) {
                expire(st, c);
                boolean mine = c.ownerId.equals(u.id);
                if (type == 6 ? u.id.equals(c.receiverId)
                        : mine && (type == 4 ? c.status == 4 || c.status == 5 : c.status == type)) {
                    rows.add(card(st, c));
                }
            }
            return Store.page(rows, r.i("page", 1), 10);
        });

        s.route("user/cards/give_detail", true, r -> card(st, own(st, r.need(), r.p("id"), true)));

        s.route("user/cards/is_share", true, r -> {
            Card c = own(st, r.need(), r.p("id"), false);
            if (c.status != 2) throw new ApiError(StubServer.FAIL, "该礼品卡不能赠送");
            c.share = 1;
            return new JsonObject();
        });

        s.route("user/cards/add_give_advice", true, r -> {
            Card c = own(st, r.need(), r.p("id"), false);
            c.advice = r.p("give_advice");
            c.adviceId = ++adviceSeq;
            Map<String, Object> out = new HashMap<>();
            out.put("advice_id", c.adviceId);
            return out;
        });

        s.route("user/cards/exchange_code", true, r -> {
            User u = r.need();
            String code = r.p("code");
            int months;
            if (st.freeCodes.containsKey(code)) {
                months = st.freeCodes.remove(code);
            } else {
                Card found = null;
                for (Card c : st.cards) if (c.code.equals(code)) found = c;
                if (found != null) expire(st, found);
                if (found == null || found.status != 2) throw new ApiError(StubServer.FAIL, "兑换码无效或已使用");
                months = Json.num(st.giftCards.get(found.cardTypeId), "length", 1);
                if (found.ownerId.equals(u.id)) {
                    found.status = 5;
                } else {
                    found.status = 3;
                    found.receiverId = u.id;
                    found.receiveTime = st.now();
                }
            }
            st.grantVip(u, months, "兑换码兑换");
            if (!st.exchanges.containsKey(u.id)) st.exchanges.put(u.id, new ArrayList<>());
            st.exchanges.get(u.id).add(0, Json.obj("code", code, "change_time", Store.dateTime(st.now()), "vip_time", months + "个月"));
            return new JsonObject();
        });

        s.route("user/cards/exchange_list", true, r -> {
            List<JsonObject> rows = st.exchanges.getOrDefault(r.need().id, new ArrayList<>());
            return Store.page(rows, 1, Math.max(1, rows.size()));
        });

        s.route("public/user/pay_project", true, r -> {
            User u = r.need();
            Map<String, JsonObject> out = new LinkedHashMap<>();
            if (u.day21End > st.now()) out.put("day21", paidItem(st, "15"));
            if (u.eliteEnd > st.now()) out.put("elite", paidItem(st, "16"));
            for (String id : u.boughtCategories) out.put("course" + id, paidItem(st, id));
            return out;
        });

        s.route("user/user/vip_record", true, r -> r.need().vipRecords);
    }

    // ------------------------------------------------------------------ gift cards

    static JsonObject giftCard(Store st, JsonObject g) {
        return Json.obj("id", Json.str(g, "id"), "card_name", Json.str(g, "card_name"), "img", st.url(Json.str(g, "img")),
                "price", Json.str(g, "price"), "introduce", Json.str(g, "introduce"), "length", Json.str(g, "length"),
                "vip_type", "个月", "bus_url", st.h5("gift_buy.html"));
    }

    static JsonObject card(Store st, Card c) {
        JsonObject g = st.giftCards.get(c.cardTypeId);
        User receiver = st.users.get(c.receiverId);
        return Json.obj("id", c.id, "card_name", Json.str(g, "card_name"), "img", st.url(Json.str(g, "img")),
                "bus_url", st.h5("gift_card.html"), "buy_time", Store.dateTime(c.buyTime), "card_number", c.code,
                "card_status", c.status, "giving_advice", c.advice, "is_share", c.share, "length", Json.str(g, "length"),
                "vip_type", "个月", "over_time", Store.dateTime(c.overTime),
                "receiver", receiver == null ? "" : receiver.nickname, "receive_time", Store.dateTime(c.receiveTime));
    }

    static void expire(Store st, Card c) {
        if (c.status == 2 && c.overTime < st.now()) c.status = 4;
    }

    static Card own(Store st, User u, String id, boolean orReceived) throws ApiError {
        for (Card c : st.cards) {
            if (c.id.equals(id) && (c.ownerId.equals(u.id) || orReceived && u.id.equals(c.receiverId))) {
                expire(st, c);
                return c;
            }
        }
        throw new ApiError(StubServer.FAIL, "礼品卡不存在");
    }

    static void claim(Store st, String cardId, User receiver) throws ApiError {
        if (receiver == null) throw new ApiError(StubServer.TOKEN_INVALID, "请先登录");
        for (Card c : st.cards) {
            if (!c.id.equals(cardId)) continue;
            expire(st, c);
            if (c.ownerId.equals(receiver.id)) throw new ApiError(StubServer.FAIL, "不能领取自己赠送的礼品卡");
            if (c.status != 2 || c.share != 1) throw new ApiError(StubServer.FAIL, "礼品卡已被领取或已失效");
            c.status = 3;
            c.receiverId = receiver.id;
            c.receiveTime = st.now();
            st.grantVip(receiver, Json.num(st.giftCards.get(c.cardTypeId), "length", 1), "礼品卡领取");
            return;
        }
        throw new ApiError(StubServer.FAIL, "礼品卡不存在");
    }

    static JsonObject paidItem(Store st, String categoryId) {
        JsonObject c = st.categories.get(categoryId);
        return Json.obj("id", categoryId, "name", Json.str(c, "name"), "img", st.url(Json.str(c, "img")),
                "wonderful_img", st.url(Json.str(c, "banner_img")));
    }

    // ------------------------------------------------------------------ products and orders

    /** A product by the code the purchase pages carry (to_type); null when unknown. */
    static JsonObject product(Store st, String toType) {
        for (JsonElement e : Json.list(st.seed, "products")) {
            if (Json.str(e.getAsJsonObject(), "to_type").equals(toType)) return e.getAsJsonObject();
        }
        for (JsonObject c : st.categories.values()) {
            if (Json.str(c, "to_type").equals(toType)) return Json.obj("to_type", toType, "name", Json.str(c, "name"), "price", Json.str(c, "price"));
        }
        if (toType.startsWith("card") && st.giftCards.containsKey(toType.substring(4))) {
            JsonObject g = st.giftCards.get(toType.substring(4));
            return Json.obj("to_type", toType, "name", Json.str(g, "card_name"), "price", Json.str(g, "price"));
        }
        return null;
    }

    static Order order(Store st, User u, String toType) {
        JsonObject p = product(st, toType);
        if (p == null) return null;
        Order o = new Order();
        o.id = "NO" + Store.fmt("yyyyMMddHHmmss", st.now()) + st.random(4);
        o.userId = u.id;
        o.toType = toType;
        o.name = Json.str(p, "name");
        o.price = Json.str(p, Json.str(p, "real_price").isEmpty() ? "price" : "real_price");
        o.created = st.now();
        st.orders.put(o.id, o);
        return o;
    }

    static void pay(Store st, String orderId) {
        Order o = st.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.paid) return;
        User u = st.users.get(o.userId);
        JsonObject p = product(st, o.toType);
        int length = Json.num(p, "length", 1);
        String t = o.toType;
        if (t.startsWith("vip")) {
            st.grantVip(u, length, "购买会员");
        } else if (t.equals("day21")) {
            u.day21End = Store.plusMonths(Math.max(st.now(), u.day21End), length);
        } else if (t.equals("elite")) {
            u.eliteEnd = Store.plusMonths(Math.max(st.now(), u.eliteEnd), length);
        } else if (t.startsWith("points")) {
            st.addPoints(u, length, "购买积分");
        } else if (t.startsWith("card")) {
            for (int i = 0; i < o.quantity; i++) {
                Card c = new Card();
                c.id = st.nextId();
                c.cardTypeId = t.substring(4);
                c.ownerId = u.id;
                c.code = st.random(12);
                c.buyTime = st.now();
                c.overTime = Store.plusMonths(st.now(), 12);
                st.cards.add(c);
            }
        } else {
            for (JsonObject c : st.categories.values()) if (Json.str(c, "to_type").equals(t)) u.boughtCategories.add(Json.str(c, "id"));
        }
        o.paid = true;
        o.paidAt = st.now();
        u.paid = true;
        System.out.println("[stub-backend] order " + o.id + " marked paid (" + o.name + ")");
    }

    // ------------------------------------------------------------------ H5 pages

    static String h5(Store st, String path, String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        StubServer.parseForm(rawQuery, q, true);
        String page = path.substring(path.lastIndexOf('/') + 1);
        User u = null;
        String token = q.getOrDefault("token", "");
        if (st.tokens.containsKey(token) && st.tokenExpiry.getOrDefault(token, 0L) > st.now()) u = st.users.get(st.tokens.get(token));
        StringBuilder b = new StringBuilder();
        String title;
        switch (page) {
            case "vip.html":
            case "pay.html":
            case "buy_course.html":
            case "buy_integral.html":
            case "gift_buy.html": {
                title = "订单支付";
                String def = "vip.html".equals(page) ? "vip12" : "buy_integral.html".equals(page) ? "points100"
                        : "gift_buy.html".equals(page) ? "card" + q.getOrDefault("id", "") : "";
                String toType = q.getOrDefault("to_type", def);
                if (u == null) {
                    b.append("<p>请先登录后再购买。</p>");
                } else if (product(st, toType) == null) {
                    b.append("<p>可购买的项目：</p><ul>");
                    for (JsonElement e : Json.list(st.seed, "products")) {
                        JsonObject p = e.getAsJsonObject();
                        b.append("<li><a href=\"pay.html?to_type=").append(Json.str(p, "to_type")).append("&token=").append(token)
                                .append("\">").append(esc(Json.str(p, "name"))).append(" ¥")
                                .append(esc(Json.str(p, Json.str(p, "real_price").isEmpty() ? "price" : "real_price"))).append("</a></li>");
                    }
                    b.append("</ul>");
                } else {
                    Order o = order(st, u, toType);
                    try {
                        o.quantity = Math.max(1, Integer.parseInt(q.getOrDefault("num", "1")));
                    } catch (NumberFormatException e) {
                        o.quantity = 1;
                    }
                    b.append("<p>商品：").append(esc(o.name)).append(" × ").append(o.quantity).append("</p><p>金额：¥")
                            .append(esc(total(o.price, o.quantity)))
                            .append("</p><p>订单号：<span id=\"order\">").append(o.id)
                            .append("</span></p><p>状态：待支付（此环境不能在线支付）</p>");
                }
                break;
            }
            case "gift_card.html": {
                title = "礼品卡";
                Card card = null;
                for (Card c : st.cards) if (c.id.equals(q.get("id"))) card = c;
                if (card == null) {
                    b.append("<p>礼品卡不存在。</p>");
                } else {
                    User owner = st.users.get(card.ownerId);
                    b.append("<p>").append(esc(owner.nickname)).append(" 送你一张")
                            .append(esc(Json.str(st.giftCards.get(card.cardTypeId), "card_name"))).append("</p><p>")
                            .append(esc(card.advice)).append("</p>");
                    if ("1".equals(q.get("claim"))) {
                        try {
                            claim(st, card.id, u);
                            b.append("<p>领取成功。</p>");
                        } catch (ApiError e) {
                            b.append("<p>").append(esc(e.getMessage())).append("</p>");
                        }
                    } else if (card.status == 2 && card.share == 1) {
                        b.append("<p><a href=\"gift_card.html?id=").append(card.id).append("&token=").append(token)
                                .append("&claim=1\">领取</a></p>");
                    } else {
                        b.append("<p>礼品卡已被领取或已失效。</p>");
                    }
                }
                break;
            }
            case "msg-detail.html": {
                title = "消息详情";
                for (JsonObject m : st.systemMessages) {
                    if (Json.str(m, "id").equals(q.get("id"))) {
                        b.append("<h2>").append(esc(Json.str(m, "title"))).append("</h2><p>").append(esc(Json.str(m, "sub_title"))).append("</p>");
                    }
                }
                break;
            }
            case "article_detail.html": {
                title = "分享内容";
                JsonObject it = st.items.get(q.getOrDefault("type", "1") + ":" + q.get("id"));
                if (it != null) b.append("<h2>").append(esc(Json.str(it, "name"))).append("</h2>").append(Json.str(it, "content"));
                break;
            }
            case "baoming.html": {
                title = "立即报名";
                JsonObject it = st.items.get("1:" + q.get("id"));
                if (it == null) {
                    b.append("<p>活动不存在。</p>");
                } else if (u == null) {
                    b.append("<p>请先登录后再报名。</p>");
                } else {
                    u.signedUp.add("1:" + q.get("id"));
                    b.append("<p>").append(esc(Json.str(it, "name"))).append("：报名成功。</p>");
                }
                break;
            }
            case "qa_detail.html": {
                title = "问答详情";
                for (Store.Question x : st.questions) {
                    if (x.id.equals(q.get("id"))) {
                        b.append("<h2>").append(esc(x.title)).append("</h2><p>").append(esc(x.firstProblem)).append("</p><p>")
                                .append(esc(x.firstReply)).append("</p>");
                    }
                }
                break;
            }
            case "index.html":
                title = "积分商城";
                b.append(u == null ? "<p>请先登录。</p>" : "<p>我的积分：" + u.score + "</p>");
                break;
            default: {
                title = Json.str(Json.child(st.seed, "h5_titles"), page);
                if (title.isEmpty()) title = "H5 页面 " + page;
                b.append("<p>").append(esc(Json.str(Json.child(st.seed, "h5_texts"), page))).append("</p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + b + "<p style=\"color:#999\">(" + esc(path) + ", backend stand-in)</p></body></html>";
    }

    static String total(String price, int quantity) {
        try {
            return new java.math.BigDecimal(price).multiply(java.math.BigDecimal.valueOf(quantity)).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
