/*
 * Stand-in for the app's backend: the content the screens list, built from the seed and the live
 * counters (learn home, find tabs and news, details, course categories, 21-day and elite courses,
 * daily shares, search, update check, popup, customer service, offline courses).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.ApiError;
import backend.Store.User;

final class ContentApi {
    /**
     * The stand-in's own RSA key, made at start: lesson addresses go out encrypted with its private
     * key, as the backend sends them; the app is handed the public key (setting jiaoyu.rsaPublicKey).
     */
    static final KeyPair LESSON_KEY = lessonKey();

    private ContentApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("public/update/checkVersion", false, r -> {
            JsonObject v = Json.child(st.seed, "app_version");
            if (r.i("version_code", 0) >= Json.num(v, "version_code", 0)) return null;
            return Json.obj("version_code", Json.str(v, "version_code"), "version_name", Json.str(v, "version_name"),
                    "title", Json.str(v, "title"), "desc", Json.str(v, "desc"), "update_type", Json.str(v, "update_type"),
                    "createtime", Store.secs(created(st, v)), "down_url", st.url(Json.str(v, "file")));
        });

        s.route("public/message/popup", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Json.list(st.seed, "popups")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("createtime", Store.secs(created(st, p)));
                p.addProperty("img", st.url(Json.str(p, "img")));
                out.add(p);
            }
            return out;
        });

        s.route("public/learn/learn_index1", false, r -> learnIndex(st, r.user));

        s.route("public/home/first_tab", false, r -> {
            JsonArray tabs = Json.list(st.seed, "find_tabs");
            return Json.obj("count", String.valueOf(tabs.size()), "page", "1", "totalpage", "1", "rows", tabs);
        });

        s.route("public/home/index1", false, r -> {
            String tab = r.p("news_type_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : news(st)) {
                if (tab.isEmpty() ? Json.num(it, "recommend", 0) == 1 : tab.equals(Json.str(it, "news_type_id"))) {
                    rows.add(newsRow(st, r.user, it));
                }
            }
            JsonObject page = Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
            return tab.isEmpty() ? page.get("rows") : page;
        });

        s.route("public/home/index", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : news(st)) if (Json.str(it, "name").contains(r.p("name"))) rows.add(newsRow(st, r.user, it));
            return Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
        });

        s.route("public/study/book_list", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : sorted(st.itemsWhere("2", null, null), r.p("order_by"), st)) {
                if (match(it, r.p("name"), r.p("type_id"), st)) rows.add(bookRow(st, it));
            }
            return Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
        });

        s.route("public/study/project_list", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : sorted(st.itemsWhere("3", null, null), r.p("order_by"), st)) {
                if (match(it, r.p("name"), r.p("type_id"), st)) rows.add(nearRow(st, it));
            }
            return Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
        });

        s.route("public/home/news_info", false, r -> detail(st, r.user, st.item("1", r.p("id"))));

        s.route("public/study/book_info", false, r -> detail(st, r.user, st.item("2", r.p("id"))));

        s.route("public/learn/all_info", false, r -> {
            JsonObject it = st.item(r.p("type"), r.p("id"));
            return Json.obj("info", detail(st, r.user, it), "user", userStatus(st, r.user, r.token, it));
        });

        s.route("public/home/add_hot_num", false, r -> bump(st, st.hot, st.item("1", r.p("id"))));

        s.route("public/study/add_hot_num", false, r -> {
            // type 1 is a book, 2 a course lesson
            return bump(st, st.hot, st.item("1".equals(r.p("type")) ? "2" : "3", r.p("id")));
        });

        s.route("public/learn/str_play_num", false, r -> bump(st, st.plays, st.item("5", r.p("id"))));

        s.route("public/learn/learn_list", false, r -> {
            // the lessons filed with the one being played (day lessons are asked for as group "0"),
            // then what the user added to the play list; news is listed only where it has audio
            String type = r.p("type"), pid = r.p("project_type_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : st.items.values()) {
                if (Json.str(it, "type").equals(type) && group(st, it).equals("15".equals(pid) ? "0" : pid)) list.add(it);
            }
            if (r.user != null) {
                for (String k : r.user.listen) {
                    JsonObject it = st.items.get(k);
                    if (it != null && Json.str(it, "type").equals(type) && !list.contains(it)) list.add(it);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : list) {
                if ("1".equals(type) && Json.str(it, "audio").isEmpty()) continue;
                JsonObject d = detail(st, r.user, it);
                out.add(Json.obj("id", Json.str(it, "id"), "name", Json.str(it, "name"), "type", type,
                        "audio_address", Json.str(d, "audio_address"), "audio_length", Json.str(it, "audio_length"),
                        "share_img", st.url(Json.str(it, "img")), "img", st.url(Json.str(it, "img")),
                        "is_vip", st.isVip(r.user) ? 1 : 0, "look_length", st.lookLength(r.user, Store.key(it))));
            }
            return out;
        });

        s.route("public/learn/day_lists", false, r -> {
            User u = r.user;
            JsonObject cat = category(st, "15");
            List<JsonObject> lessons = lessons(st, "5", "15");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject it : lessons) {
                JsonObject d = detail(st, u, it);
                days.add(Json.obj("id", Json.str(it, "id"), "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                        "createtime", Store.secs(created(st, it)), "updatetime", Store.secs(created(st, it)),
                        "hot_num", String.valueOf(st.hot.get(Store.key(it))), "str_play", String.valueOf(st.plays.get(Store.key(it))),
                        "sum_str_play", String.valueOf(st.plays.get(Store.key(it))), "audio_length", Json.str(it, "audio_length"),
                        "audio_address", Json.str(d, "audio_address"), "show_type", Json.str(it, "show_type"),
                        "new_time", Store.day(created(st, it)), "item_img", st.url(Json.str(it, "img"))));
            }
            List<JsonObject> trial = new ArrayList<>();
            if (u != null) {
                int days21 = st.setting("trial_21day_days", 3);
                trial.add(Json.obj("surplus_21day", st.trialDaysLeft(u), "start_21day", Store.day(u.regTime),
                        "end_21day", Store.day(u.regTime + days21 * 86400_000L)));
            }
            // is_vip: every lesson may be watched, by a VIP or by an account whose 21-day order is paid
            return Json.obj("is_vip", st.isVip(u) || u != null && u.day21End > st.now() ? 1 : 0, "test_vip", trial,
                    "day_title", Collections.singletonList(header(st, cat, lessons)), "day_list", days,
                    "course_price", prices(st, r.token, "day21"));
        });

        s.route("public/learn/elite_lists", false, r -> {
            User u = r.user;
            // no type asked (the screen's first load): the first tab's type
            String typeId = r.p("project_type_id").isEmpty() ? Json.str(Json.list(st.seed, "elite_types").get(0).getAsJsonObject(), "id") : r.p("project_type_id");
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject it : lessons(st, "5", "16")) {
                if (!typeId.equals(Json.str(it, "project_type_id"))) continue;
                JsonObject d = detail(st, u, it);
                lists.add(Json.obj("id", Json.str(it, "id"), "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                        "createtime", Store.secs(created(st, it)), "updatetime", Store.secs(created(st, it)),
                        "hot_num", String.valueOf(st.hot.get(Store.key(it))), "str_play", String.valueOf(st.plays.get(Store.key(it))),
                        "sum_str_play", String.valueOf(st.plays.get(Store.key(it))), "video_length", Json.str(it, "video_length"),
                        "video_address", Json.str(d, "video_address"), "audio_address", Json.str(d, "audio_address"),
                        "show_type", Json.str(it, "show_type"), "project_type_id", Json.str(it, "project_type_id"),
                        "new_time", Store.day(created(st, it)), "img", st.url(Json.str(it, "img"))));
            }
            JsonObject cat = category(st, "16");
            JsonObject course = header(st, cat, lessons(st, "5", "16"));
            course.addProperty("updatetime", Store.secs(st.now()));
            return Json.obj("elite", st.hasElite(u) ? "1" : "0", "is_vip", st.isVip(u) ? 1 : 0,
                    "elite_banner", urls(st, Json.list(st.seed, "elite_banner"), "img"), "elite_type", Json.list(st.seed, "elite_types"),
                    "lists", lists, "course_price", prices(st, r.token, "elite"),
                    "elite_course", Collections.singletonList(course));
        });

        s.route("public/learn/splendid", false, r -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject c : st.categories.values()) if (Json.num(c, "splendid", 0) == 1) types.add(typeDetail(st, r.user, c));
            return Json.obj("book_type", types, "banner", urls(st, Json.list(st.seed, "splendid_banner"), "img", "back_img"));
        });

        s.route("public/learn/type_info", false, r -> {
            JsonObject c = st.categories.get(r.p("id"));
            if (c == null) throw new ApiError(StubServer.FAIL, "分类不存在");
            List<JsonObject> lists = new ArrayList<>();
            String type = "15".equals(r.p("id")) || "16".equals(r.p("id")) ? "5" : "3";
            for (JsonObject it : lessons(st, type, r.p("id"))) {
                long t = created(st, it);
                lists.add(Json.obj("id", Json.str(it, "id"), "type", type, "img", st.url(Json.str(it, "img")),
                        "list_img", st.url(Json.str(it, "img")), "project_type_id", r.p("id"), "name", Json.str(it, "name"),
                        "sub_name", Json.str(it, "sub_name"), "new_book", st.now() - t < 7 * 86400_000L ? "1" : "0",
                        "createtime", Store.secs(t), "updatetime", Store.secs(t),
                        "str_play", String.valueOf(st.plays.get(Store.key(it))), "hot_num", String.valueOf(st.hot.get(Store.key(it))),
                        "sum_str_play", String.valueOf(st.plays.get(Store.key(it))), "one_type", Json.str(c, "one_type"),
                        "new_time", Store.day(t), "audio_length", Json.str(it, "audio_length")));
            }
            return Json.obj("user", r.user == null ? null : AccountApi.userIndex(st, r.user, r.token),
                    "type", Collections.singletonList(typeDetail(st, r.user, c)), "lists", lists);
        });

        s.route("public/home/card", false, r -> {
            Map<String, JsonObject> byDay = new LinkedHashMap<>();
            List<JsonObject> shares = new ArrayList<>();
            for (JsonObject it : st.itemsWhere("1", "news_type_id", "2")) if (created(st, it) <= st.now()) shares.add(it);
            Collections.sort(shares, (a, b) -> Long.compare(created(st, a), created(st, b)));
            for (JsonObject it : shares) byDay.put(Store.fmt("yyyy/MM/dd", created(st, it)), dailyShare(st, r.user, it));
            return byDay;
        });

        s.route("public/other/index", false, r -> Json.obj("content", Json.child(Json.child(st.seed, "other_index"), r.p("type"))));

        s.route("public/home/customer_service", false, r -> Json.child(st.seed, "customer_service"));

        s.route("public/learn/card_img", false, r -> Json.obj("img", st.url(st.setting("card_img"))));

        s.route("user/user/offline_project", true, r -> {
            r.need();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Json.list(st.seed, "offline")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("img", st.url(Json.str(o, "img")));
                if (Json.str(o, "course_link").isEmpty()) o.addProperty("course_link", st.h5("offline.html?id=" + Json.str(o, "id")));
                out.add(o);
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ builders

    static long created(Store st, JsonObject o) {
        return st.now() - Json.num(o, "days_ago", 1) * 86400_000L - Json.num(o, "hours_ago", 0) * 3600_000L;
    }

    static List<JsonObject> news(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : st.itemsWhere("1", null, null)) if (created(st, it) <= st.now()) out.add(it);
        Collections.sort(out, (a, b) -> Long.compare(created(st, b), created(st, a)));
        return out;
    }

    static List<JsonObject> lessons(Store st, String type, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : st.itemsWhere(type, null, null)) if (categoryId.equals(st.categoryOf(it))) out.add(it);
        return out;
    }

    /** The play-list group of a lesson: its project_type_id, else its category; day lessons are "0". */
    static String group(Store st, JsonObject it) {
        if ("5".equals(Json.str(it, "type")) && "15".equals(st.categoryOf(it))) return "0";
        String g = Json.str(it, "project_type_id");
        return g.isEmpty() ? st.categoryOf(it) : g;
    }

    static JsonObject category(Store st, String id) throws ApiError {
        JsonObject c = st.categories.get(id);
        if (c == null) throw new ApiError(StubServer.FAIL, "分类不存在");
        return c;
    }

    static JsonObject bump(Store st, Map<String, Integer> counter, JsonObject it) {
        counter.put(Store.key(it), counter.getOrDefault(Store.key(it), 0) + 1);
        return new JsonObject();
    }

    static boolean match(JsonObject it, String name, String typeId, Store st) {
        return Json.str(it, "name").contains(name) && (typeId.isEmpty() || typeId.equals(st.categoryOf(it)));
    }

    static List<JsonObject> sorted(List<JsonObject> in, String orderBy, Store st) {
        List<JsonObject> out = new ArrayList<>(in);
        if ("1".equals(orderBy)) Collections.sort(out, (a, b) -> st.hot.get(Store.key(b)) - st.hot.get(Store.key(a)));
        else Collections.sort(out, (a, b) -> Long.compare(created(st, b), created(st, a)));
        return out;
    }

    /** Seeded entries with their picture fields, and any address of this server ("/..."), made absolute. */
    static JsonArray urls(Store st, JsonArray seeded, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String f : fields) if (o.has(f)) o.addProperty(f, st.url(Json.str(o, f)));
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (Json.str(o, f.getKey()).startsWith("/")) o.addProperty(f.getKey(), st.url(Json.str(o, f.getKey())));
            }
            out.add(o);
        }
        return out;
    }

    /** FindBookDetailBean: the detail every kind of content opens with. Locked media is left out. */
    static JsonObject detail(Store st, User u, JsonObject it) {
        String type = Json.str(it, "type"), key = Store.key(it), cat = st.categoryOf(it);
        JsonObject c = st.categories.get(cat);
        boolean can = "1".equals(type) || "2".equals(type) || st.canStudy(u, cat);
        int testAudio = Json.num(it, "test_audio_length", 0), testVideo = Json.num(it, "test_video_length", 0);
        String typeName = c != null ? Json.str(c, "name") : tabName(st, Json.str(it, "news_type_id"));
        return Json.obj("id", Json.str(it, "id"), "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                "show_type", Json.str(it, "show_type"), "content", html(st, Json.str(it, "content")),
                "little_content", html(st, Json.str(it, "little_content").isEmpty() ? Json.str(it, "content") : Json.str(it, "little_content")),
                "audio_address", can || testAudio > 0 ? lessonAddress(type, st.url(Json.str(it, "audio"))) : "",
                "video_address", can || testVideo > 0 ? lessonAddress(type, st.url(Json.str(it, "video"))) : "",
                "audio_length", Json.str(it, "audio_length"), "video_length", Json.str(it, "video_length"),
                "test_audio_length", String.valueOf(testAudio), "test_video_length", String.valueOf(testVideo),
                "look_length", st.lookLength(u, key), "look_rate", 0,
                "point_num", String.valueOf(st.pointCount(key)), "comment_num", String.valueOf(st.commentCount(commentType(type), Json.str(it, "id"))),
                "collect_num", String.valueOf(st.collectCount(key)), "createtime", Store.secs(created(st, it)),
                "is_vip", st.isVip(u) ? 1 : 0, "is_coll", u != null && u.collects.containsKey(key) ? 1 : 0,
                "is_point", st.pointed(u, key) ? 1 : 0, "is_sign_up", u != null && u.signedUp.contains(key) ? 1 : 0,
                "try_type", can || testAudio > 0 || testVideo > 0 ? 1 : 2, "show_url", st.h5("article_detail.html?id=" + Json.str(it, "id") + "&type=" + type),
                "project_type_id", Json.str(it, "project_type_id").isEmpty() ? cat : Json.str(it, "project_type_id"),
                "price", c == null ? "0" : Json.str(c, "price"), "to_type", c == null ? "" : Json.str(c, "to_type"),
                "vip_type", can ? "1" : "0", "hot_num", String.valueOf(st.hot.getOrDefault(key, 0)), "type_name", typeName,
                "img", st.url(Json.str(it, "img")), "share_img", st.url(Json.str(it, "img")),
                "poster_img", st.url(Json.str(it, "poster_img").isEmpty() ? Json.str(it, "img") : Json.str(it, "poster_img")),
                "share_content", Json.str(it, "share_content").isEmpty() ? Json.str(it, "sub_name") : Json.str(it, "share_content"));
    }

    /** A lesson's (course 3, 21-day or elite 5) media address: Base64 of the address RSA-encrypted with LESSON_KEY's private key. */
    static String lessonAddress(String type, String address) {
        if (address.isEmpty() || !("3".equals(type) || "5".equals(type))) return address;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, LESSON_KEY.getPrivate());
            return Base64.getEncoder().encodeToString(cipher.doFinal(address.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair lessonKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Article HTML with its pictures on this host: src="/files/x.png" becomes a full address. */
    static String html(Store st, String content) {
        return content.replace("src=\"/", "src=\"" + st.root + "/");
    }

    /** Content type to the comment area type: news 1, book 2, daily/elite lessons 2, course lessons 3. */
    static String commentType(String type) {
        return "5".equals(type) ? "2" : type;
    }

    static JsonObject userStatus(Store st, User u, String token, JsonObject it) {
        String cat = st.categoryOf(it);
        JsonObject c = st.categories.get(cat);
        String toType = c == null ? "" : Json.str(c, "to_type");
        boolean bought = u != null && u.boughtCategories.contains(cat);
        long trialEnd = u == null ? 0 : u.regTime + st.setting("trial_21day_days", 3) * 86400_000L;
        return Json.obj("vip_end_time", u == null ? "0" : Store.secs(u.vipEnd),
                "book_start_time", bought ? Store.secs(u.regTime) : "0", "book_end_time", bought ? "-1" : "0",
                "down_strat_time", "0", "down_end_time", "0", "up_strat_time", "0", "up_end_time", "0",
                "start_21day", u == null ? "0" : Store.secs(u.regTime),
                "end_21day", u == null ? "0" : Store.secs(Math.max(trialEnd, u.day21End)),
                "elite_start_time", "0", "elite_end_time", u == null ? "0" : Store.secs(u.eliteEnd),
                "elite", st.hasElite(u) ? "1" : "0",
                "pay_url", st.h5("pay.html?to_type=" + toType + (token.isEmpty() ? "" : "&token=" + token)));
    }

    static String tabName(Store st, String id) {
        for (JsonElement e : Json.list(st.seed, "find_tabs")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return Json.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    static JsonObject newsRow(Store st, User u, JsonObject it) {
        String key = Store.key(it);
        return Json.obj("id", Json.str(it, "id"), "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                "img", st.url(Json.str(it, "img")), "news_type_id", Json.str(it, "news_type_id"),
                "type_name", tabName(st, Json.str(it, "news_type_id")), "datetime", Store.day(created(st, it)),
                "createtime", Store.secs(created(st, it)), "hot_num", String.valueOf(st.hot.getOrDefault(key, 0)),
                "point_num", String.valueOf(st.pointCount(key)), "comment_num", String.valueOf(st.commentCount("1", Json.str(it, "id"))),
                "best_activity_url", Json.str(it, "best_activity_url"), "show_type", Json.str(it, "show_type"),
                "is_point", st.pointed(u, key) ? 1 : 0);
    }

    static JsonObject dailyShare(Store st, User u, JsonObject it) {
        String key = Store.key(it);
        String img = st.url(Json.str(it, "img"));
        return Json.obj("id", Json.str(it, "id"), "img", img, "share_img", img, "android", img, "timet", img,
                "news_type_id", "2", "name", Json.str(it, "name"), "show_type", Json.str(it, "show_type"),
                "sub_name", Json.str(it, "sub_name"), "isub_named", Json.str(it, "sub_name"),
                "point_num", String.valueOf(st.pointCount(key)), "comment_num", String.valueOf(st.commentCount("1", Json.str(it, "id"))),
                "collect_num", String.valueOf(st.collectCount(key)), "datetime", Store.fmt("yyyy/MM/dd", created(st, it)),
                "singin", Json.str(it, "singin"), "share", img,
                "is_coll", u != null && u.collects.containsKey(key) ? 1 : 0, "is_point", st.pointed(u, key) ? 1 : 0);
    }

    /** StudyProjectList.RowsBean (books, and what a friend has studied). */
    static JsonObject bookRow(Store st, JsonObject it) {
        return Json.obj("id", Json.str(it, "id"), "type", Json.str(it, "type"), "name", Json.str(it, "name"),
                "sub_name", Json.str(it, "sub_name"), "img", st.url(Json.str(it, "img")),
                "createtime", Store.secs(created(st, it)), "hot_num", String.valueOf(st.hot.getOrDefault(Store.key(it), 0)),
                "tip_name", Json.str(it, "tip_name"), "video_length", Json.str(it, "video_length"),
                "show_type", Json.str(it, "show_type"));
    }

    /** NearBooksBean (lesson search results). */
    static JsonObject nearRow(Store st, JsonObject it) {
        JsonObject c = st.categories.get(st.categoryOf(it));
        return Json.obj("id", Json.str(it, "id"), "img", st.url(Json.str(it, "img")), "show_type", Json.str(it, "show_type"),
                "search_type_id", Json.str(it, "type"), "book_type_id", st.categoryOf(it),
                "tax_price", c == null ? "0" : Json.str(c, "price"), "tax_address", st.h5("pay.html?to_type=" + (c == null ? "" : Json.str(c, "to_type"))),
                "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                "hot_num", String.valueOf(st.hot.getOrDefault(Store.key(it), 0)), "type_name", c == null ? "" : Json.str(c, "name"),
                "tip_name", Json.str(it, "tip_name"), "createtime", Store.secs(created(st, it)));
    }

    /** LearnIndex.ProType.Project. */
    static JsonObject project(Store st, JsonObject it) {
        return Json.obj("id", Json.str(it, "id"), "img", st.url(Json.str(it, "img")), "name", Json.str(it, "name"),
                "sub_name", Json.str(it, "sub_name"), "createtime", Store.secs(created(st, it)),
                "hot_num", String.valueOf(st.hot.getOrDefault(Store.key(it), 0)), "learn_type", Json.str(it, "learn_type"));
    }

    static JsonObject header(Store st, JsonObject c, List<JsonObject> lessons) {
        int plays = 0;
        long newest = 0;
        for (JsonObject it : lessons) {
            plays += st.plays.getOrDefault(Store.key(it), 0);
            newest = Math.max(newest, created(st, it));
        }
        return Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "name1", Json.str(c, "name1"),
                "title_img", st.url(Json.str(c, "banner_img")), "sum_str_play", plays, "new_time", Store.day(newest),
                "count_list", String.valueOf(lessons.size()));
    }

    static JsonObject typeDetail(Store st, User u, JsonObject c) {
        String id = Json.str(c, "id");
        List<JsonObject> ls = lessons(st, "15".equals(id) || "16".equals(id) ? "5" : "3", id);
        int plays = 0;
        long newest = 0;
        for (JsonObject it : ls) {
            plays += st.plays.getOrDefault(Store.key(it), 0);
            newest = Math.max(newest, created(st, it));
        }
        return Json.obj("id", id, "price", Json.str(c, "price"), "img", st.url(Json.str(c, "img")),
                "up_time", Store.dateTime(newest), "name", Json.str(c, "name"), "name1", Json.str(c, "name1"),
                "sort", Json.str(c, "sort"), "sub_name", Json.str(c, "sub_name"), "one_type", Json.str(c, "one_type"),
                "lists_img", st.url(Json.str(c, "lists_img")), "banner_img", st.url(Json.str(c, "banner_img")),
                "to_type", Json.str(c, "to_type"), "sum", String.valueOf(plays), "vip_type", holds(st, u, id) ? "1" : "0");
    }

    /** Whether the user bought this category (the 21-day and elite courses count as categories). */
    static boolean holds(Store st, User u, String id) {
        if (u == null) return false;
        if ("15".equals(id)) return u.day21End > st.now();
        if ("16".equals(id)) return u.eliteEnd > st.now();
        return u.boughtCategories.contains(id);
    }

    static List<JsonObject> prices(Store st, String token, String toType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.list(st.seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (!Json.str(p, "to_type").equals(toType)) continue;
            out.add(Json.obj("type", Json.str(p, "type"), "price", Json.str(p, "price"), "real_price", Json.str(p, "real_price"),
                    "length", Json.str(p, "length"), "to_type", toType, "pay_url", st.h5("pay.html")));
        }
        return out;
    }

    static JsonObject learnIndex(Store st, User u) {
        JsonObject li = Json.child(st.seed, "learn_index");
        List<JsonObject> host = new ArrayList<>(), recommend = new ArrayList<>(), experience = new ArrayList<>(), proList = new ArrayList<>();
        for (JsonElement k : Json.list(li, "learns_host")) if (st.items.containsKey(k.getAsString())) host.add(project(st, st.items.get(k.getAsString())));
        for (JsonElement k : Json.list(li, "course_type_recommend")) {
            // recommended course types: opened as categories
            JsonObject c = st.categories.get(k.getAsString());
            if (c != null) {
                recommend.add(Json.obj("id", Json.str(c, "id"), "img", st.url(Json.str(c, "img")), "name", Json.str(c, "name"),
                        "sub_name", Json.str(c, "sub_name"), "createtime", Store.secs(st.now()), "hot_num", "0", "learn_type", ""));
            }
        }
        for (JsonObject it : lessons(st, "3", "12")) {
            experience.add(Json.obj("id", Json.str(it, "id"), "img", st.url(Json.str(it, "img")), "name", Json.str(it, "name")));
        }
        for (JsonElement k : Json.list(li, "pro_list")) {
            JsonObject c = st.categories.get(k.getAsString());
            if (c == null) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : lessons(st, "3", k.getAsString())) list.add(project(st, it));
            proList.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "list", list));
        }
        return Json.obj("is_vip", st.isVip(u) ? 1 : 0, "elite", st.hasElite(u) ? "1" : "0",
                "message_num", st.unread(u, "reply") + st.unread(u, "praise"),
                "five_types", urls(st, Json.list(li, "five_types"), "img"),
                "ad_banner", urls(st, Json.list(li, "ad_banner"), "img"),
                "three_pics", urls(st, Json.list(li, "three_pics"), "img"),
                "banner", urls(st, Json.list(li, "banner"), "img"),
                "best_recommend", urls(st, Json.list(li, "best_recommend"), "img"),
                "learns_host", host, "course_type_recommend", recommend, "experience", experience, "pro_list", proList);
    }
}
