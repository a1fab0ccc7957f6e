/*
 * Stand-in for the app's backend: the in-memory state of the stand-in server (accounts, tokens, SMS
 * codes, seeded content and everything users do). Every answer of the stand-in is computed from it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** A business failure or a session problem, answered in the envelope with its status. */
    static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        String id, phone, pwd = "", nickname, portrait = "";
        final Map<String, String> profile = new HashMap<>();
        int score;
        long regTime, vipEnd, day21End, eliteEnd, readRepliesAt, readPraisesAt, inviteSeenAt;
        String fromId = "";
        final Set<String> boughtCategories = new LinkedHashSet<>();
        final Set<String> oauth = new HashSet<>();
        final Set<String> signDays = new HashSet<>();
        final List<JsonObject> ledger = new ArrayList<>();
        final List<JsonObject> looks = new ArrayList<>();
        final List<String> listen = new ArrayList<>();
        final LinkedHashMap<String, Long> collects = new LinkedHashMap<>();
        final List<JsonObject> vipRecords = new ArrayList<>();
        final Set<String> signedUp = new HashSet<>();
        long studySeconds;
        boolean paid;
    }

    static final class Comment {
        String id, type, courseId, userId, content, rootId = "0", repliedUserId = "";
        long time;
        boolean top;
        final Set<String> praises = new LinkedHashSet<>();
    }

    /** A reply to or a praise of something a user wrote (their comment or question). */
    static final class Note {
        String kind, toUserId, fromUserId, fromName, fromPortrait, type, courseType, courseId, refId, content, ownContent;
        boolean official, secondAskOpen;
        long time;
    }

    static final class Question {
        String id, userId, title, firstProblem, secondProblem = "", firstReply = "", secondReply = "";
        List<String> labels = new ArrayList<>(), firstImgs = new ArrayList<>(), secondImgs = new ArrayList<>();
        long askTime, secondAskTime, firstReplyTime, secondReplyTime;
        boolean closed, elite, top;
        int views;
        final Set<String> thumbs = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        final List<JsonObject> rewards = new ArrayList<>();
    }

    static final class Card {
        String id, cardTypeId, ownerId, code, advice = "", receiverId = "";
        int status = 2, share, adviceId;
        long buyTime, overTime, receiveTime;
    }

    static final class Order {
        String id, userId, toType, name;
        String price;
        int quantity = 1;
        boolean paid;
        long created, paidAt;
    }

    final SecureRandom rnd = new SecureRandom();
    final String root;
    final JsonObject seed;
    final JsonObject settings;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Long> tokenExpiry = new HashMap<>();
    final Map<String, String> supersededTokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Long> qiniuTokens = new HashMap<>();

    /** Seeded content by "type:id" (1 news, 2 book, 3 course lesson, 5 daily/elite lesson). */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, Integer> hot = new HashMap<>(), plays = new HashMap<>(), shares = new HashMap<>();
    final Map<String, Set<String>> points = new HashMap<>();

    final List<Comment> comments = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final Map<String, JsonObject> giftCards = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final Map<String, Integer> freeCodes = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> exchanges = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> systemMessages = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 5000;

    Store(String root, JsonObject seed) {
        this.root = root;
        this.seed = seed;
        this.settings = Json.child(seed, "settings");
        for (JsonElement e : Json.list(seed, "categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(Json.str(c, "id"), c);
        }
        for (JsonElement e : Json.list(seed, "items")) {
            JsonObject it = e.getAsJsonObject();
            items.put(Json.str(it, "type") + ":" + Json.str(it, "id"), it);
            hot.put(key(it), Json.num(it, "hot_num", 0));
            plays.put(key(it), Json.num(it, "str_play", 0));
        }
        for (JsonElement e : Json.list(seed, "gift_cards")) {
            JsonObject g = e.getAsJsonObject();
            giftCards.put(Json.str(g, "id"), g);
        }
        for (JsonElement e : Json.list(seed, "exchange_codes")) {
            JsonObject c = e.getAsJsonObject();
            freeCodes.put(Json.str(c, "code"), Json.num(c, "months", 1));
        }
        long now = now();
        for (JsonElement e : Json.list(seed, "messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("send_time", String.valueOf(now / 1000 - Json.num(m, "hours_ago", 0) * 3600L));
            m.addProperty("activity_url", url(Json.str(m, "activity_url")));
            m.remove("hours_ago");
            systemMessages.add(0, m);
        }
        for (JsonElement e : Json.list(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(Json.str(u, "phone"), Json.str(u, "pwd"), Json.str(u, "nickname"));
            user.score = Json.num(u, "score", 0);
            user.regTime -= Json.num(u, "reg_days_ago", 0) * 86400_000L;
            if (!Json.str(u, "invited_by").isEmpty()) user.fromId = userByPhone(Json.str(u, "invited_by")).id;
            if (Json.num(u, "vip_months", 0) > 0) grantVip(user, Json.num(u, "vip_months", 0), "赠送会员");
        }
        for (JsonElement e : Json.list(seed, "questions")) {
            JsonObject q = e.getAsJsonObject();
            Question question = new Question();
            question.id = nextId();
            User asker = userByPhone(Json.str(q, "asker"));
            question.userId = asker.id;
            question.title = Json.str(q, "title");
            question.firstProblem = Json.str(q, "problem");
            for (JsonElement l : Json.list(q, "labels")) question.labels.add(l.getAsString());
            question.askTime = now - Json.num(q, "hours_ago", 1) * 3600_000L;
            question.views = Json.num(q, "views", 0);
            question.elite = Json.num(q, "elite", 0) == 1;
            question.top = Json.num(q, "top", 0) == 1;
            question.closed = Json.num(q, "closed", 0) == 1;
            questions.add(question);
            if (!Json.str(q, "reply").isEmpty()) answer(question, Json.str(q, "reply"), question.askTime + 1800_000L);
        }
        for (JsonElement e : Json.list(seed, "comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment cm = new Comment();
            cm.id = nextId();
            cm.type = Json.str(c, "type");
            cm.courseId = Json.str(c, "course_id");
            cm.userId = userByPhone(Json.str(c, "user")).id;
            cm.content = Json.str(c, "content");
            cm.time = now - Json.num(c, "hours_ago", 1) * 3600_000L;
            cm.top = Json.num(c, "top", 0) == 1;
            comments.add(cm);
            for (JsonElement e2 : Json.list(c, "replies")) {
                JsonObject r = e2.getAsJsonObject();
                Comment reply = new Comment();
                reply.id = nextId();
                reply.type = cm.type;
                reply.courseId = cm.courseId;
                reply.rootId = cm.id;
                reply.repliedUserId = cm.userId;
                reply.userId = userByPhone(Json.str(r, "user")).id;
                reply.content = Json.str(r, "content");
                reply.time = cm.time + comments.size() * 60_000L;
                comments.add(reply);
            }
        }
    }

    // ---------------------------------------------------------------- time and ids

    long now() {
        return System.currentTimeMillis();
    }

    static String fmt(String pattern, long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String secs(long millis) {
        return millis <= 0 ? "0" : String.valueOf(millis / 1000);
    }

    static String dateTime(long millis) {
        return fmt("yyyy-MM-dd HH:mm:ss", millis);
    }

    static String day(long millis) {
        return fmt("yyyy-MM-dd", millis);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String key(JsonObject item) {
        return Json.str(item, "type") + ":" + Json.str(item, "id");
    }

    String setting(String name) {
        return Json.str(settings, name);
    }

    int setting(String name, int def) {
        return Json.num(settings, name, def);
    }

    /** Seeded media is named by file; answers carry the address this server serves it from. */
    String url(String file) {
        if (file == null || file.isEmpty() || file.startsWith("http")) return file == null ? "" : file;
        return file.startsWith("/") ? root + file : root + "/files/" + file;
    }

    String h5(String page) {
        return root + "/wap/h5/page/" + page;
    }

    // ---------------------------------------------------------------- accounts

    User newUser(String phone, String pwd, String nickname) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.pwd = pwd == null ? "" : pwd;
        u.nickname = nickname == null || nickname.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname;
        u.regTime = now();
        u.profile.put("is_open_sign", "1");
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** A new login ends the user's earlier sessions: those tokens now answer "logged in elsewhere". */
    String login(User u) {
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(u.id)) {
                tokens.remove(e.getKey());
                tokenExpiry.remove(e.getKey());
                supersededTokens.put(e.getKey(), u.id);
            }
        }
        String token = randomHex(16);
        tokens.put(token, u.id);
        tokenExpiry.put(token, now() + setting("token_ttl_days", 30) * 86400_000L);
        return token;
    }

    String tokenOf(User u) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(u.id)) return e.getKey();
        return "";
    }

    /**
     * Passwords are kept as the app sent them. Login and the old password of a change arrive through
     * the app's SecureUtils.encrypt while register, reset and bind send the typed text, so a stored
     * password also matches its encrypted form (taken from the app's own class when it is present).
     */
    boolean passwordMatches(User u, String sent) {
        if (u.pwd.isEmpty() || sent == null || sent.isEmpty()) return false;
        if (u.pwd.equals(sent)) return true;
        try {
            Method m = Class.forName("com.galsatra.baselibs.utils.SecureUtils").getMethod("encrypt", String.class);
            return sent.equals(m.invoke(null, u.pwd));
        } catch (Throwable e) {
            return false;
        }
    }

    /** A fresh random code for every request, valid for sms_ttl_seconds. */
    String sendSms(String phone, String type) {
        String code = random(6);
        long ttl = setting("sms_ttl_seconds", 300);
        sms.put(phone, new String[]{code, type, String.valueOf(now() + ttl * 1000)});
        lastSms.put(phone, code);
        // The code is only printed to the server console here and is never sent as a text message,
        // so whoever tests a login or reset reads it from the log.
        System.out.println("[stub-backend] SMS to " + phone + ": code " + code + " (type " + type + ", valid " + ttl + " s)");
        return code;
    }

    void checkSms(String phone, String code, String... types) throws ApiError {
        String[] s = sms.get(phone);
        if (s == null || code == null || code.isEmpty()) throw new ApiError(StubServer.FAIL, "请先获取验证码");
        boolean typeOk = false;
        for (String t : types) typeOk |= t.equals(s[1]);
        if (!typeOk) throw new ApiError(StubServer.FAIL, "验证码错误");
        if (now() > Long.parseLong(s[2])) throw new ApiError(StubServer.FAIL, "验证码已过期，请重新获取");
        if (!s[0].equals(code)) throw new ApiError(StubServer.FAIL, "验证码错误");
        sms.remove(phone);
    }

    // ---------------------------------------------------------------- entitlements

    boolean isVip(User u) {
        return u != null && u.vipEnd > now();
    }

    /** "0" never, "1" active, "2" lapsed. */
    String vipStatus(User u) {
        if (u == null || u.vipEnd == 0) return "0";
        return u.vipEnd > now() ? "1" : "2";
    }

    static long plusMonths(long from, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    void grantVip(User u, int months, String how) {
        long from = Math.max(now(), u.vipEnd);
        u.vipEnd = plusMonths(from, months);
        u.vipRecords.add(0, Json.obj("card_type", how, "createtime", dateTime(now()), "end_time", dateTime(u.vipEnd),
                "length", months, "vip_type", "个月"));
    }

    int trialDaysLeft(User u) {
        if (u == null) return 0;
        int days = setting("trial_21day_days", 3);
        long used = (now() - u.regTime) / 86400_000L;
        return (int) Math.max(0, days - used);
    }

    boolean hasDay21(User u) {
        return u != null && (isVip(u) || u.day21End > now() || trialDaysLeft(u) > 0);
    }

    boolean hasElite(User u) {
        return u != null && (isVip(u) || u.eliteEnd > now());
    }

    /** Whether the user may study what is filed under this category. */
    boolean canStudy(User u, String categoryId) {
        JsonObject c = categories.get(categoryId);
        if (c == null || Json.str(c, "price").isEmpty() || "0".equals(Json.str(c, "price"))) return true;
        if ("15".equals(categoryId)) return hasDay21(u);
        if ("16".equals(categoryId)) return hasElite(u);
        return u != null && (isVip(u) || u.boughtCategories.contains(categoryId));
    }

    String categoryOf(JsonObject item) {
        String c = Json.str(item, "category");
        return c.isEmpty() ? Json.str(item, "project_type_id") : c;
    }

    // ---------------------------------------------------------------- points

    void addPoints(User u, int score, String desc) {
        u.score += score;
        u.ledger.add(0, Json.obj("createtime", secs(now()), "desc", desc, "score", (score > 0 ? "+" : "") + score));
    }

    void spendPoints(User u, int score, String desc) throws ApiError {
        if (score <= 0) return;
        if (u.score < score) throw new ApiError(StubServer.FAIL, "积分不足");
        addPoints(u, -score, desc);
    }

    /** Consecutive signed days ending today (or yesterday when today is not signed yet). */
    int signStreak(User u) {
        Calendar c = Calendar.getInstance();
        if (!u.signDays.contains(day(c.getTimeInMillis()))) c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        while (u.signDays.contains(day(c.getTimeInMillis()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    int signReward(int dayOfStreak) {
        JsonArray r = Json.list(settings, "sign_rewards");
        if (r.size() == 0) return 0;
        return r.get(Math.min(dayOfStreak, r.size()) - 1).getAsInt();
    }

    // ---------------------------------------------------------------- notes (replies and praises)

    void note(String kind, String toUserId, User from, String fromOfficialName, String type, String courseType,
              String courseId, String refId, String content, String ownContent) {
        if (from != null && from.id.equals(toUserId)) return;
        Note n = new Note();
        n.kind = kind;
        n.toUserId = toUserId;
        n.fromUserId = from == null ? "" : from.id;
        n.fromName = from == null ? fromOfficialName : from.nickname;
        n.fromPortrait = from == null ? url(setting("official_portrait")) : from.portrait;
        n.official = from == null;
        n.type = type;
        n.courseType = courseType;
        n.courseId = courseId;
        n.refId = refId;
        n.content = content;
        n.ownContent = ownContent;
        n.time = now();
        notes.add(0, n);
    }

    int unread(User u, String kind) {
        if (u == null) return 0;
        long seen = "reply".equals(kind) ? u.readRepliesAt : u.readPraisesAt;
        int n = 0;
        for (Note x : notes) if (x.kind.equals(kind) && x.toUserId.equals(u.id) && x.time > seen) n++;
        return n;
    }

    // ---------------------------------------------------------------- Q&A

    void answer(Question q, String text, long when) {
        if (q.firstReplyTime == 0) {
            q.firstReply = text;
            q.firstReplyTime = when;
        } else {
            q.secondReply = text;
            q.secondReplyTime = when;
        }
        Note n = new Note();
        n.kind = "reply";
        n.toUserId = q.userId;
        n.fromUserId = "";
        n.fromName = setting("official_name");
        n.fromPortrait = url(setting("official_portrait"));
        n.official = true;
        n.type = "2";
        n.courseType = "";
        n.courseId = q.id;
        n.refId = q.id;
        n.content = text;
        n.ownContent = q.title;
        n.time = when;
        notes.add(0, n);
    }

    Question question(String id) throws ApiError {
        for (Question q : questions) if (q.id.equals(id)) return q;
        throw new ApiError(StubServer.FAIL, "问题不存在");
    }

    // ---------------------------------------------------------------- content helpers

    JsonObject item(String type, String id) throws ApiError {
        JsonObject it = items.get(type + ":" + id);
        if (it == null) throw new ApiError(StubServer.FAIL, "内容不存在或已下架");
        return it;
    }

    List<JsonObject> itemsWhere(String type, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items.values()) {
            if (!Json.str(it, "type").equals(type)) continue;
            if (field == null || Json.str(it, field).equals(value)) out.add(it);
        }
        return out;
    }

    int pointCount(String key) {
        Set<String> s = points.get(key);
        return s == null ? 0 : s.size();
    }

    boolean pointed(User u, String key) {
        return u != null && points.containsKey(key) && points.get(key).contains(u.id);
    }

    int collectCount(String key) {
        int n = 0;
        for (User u : users.values()) if (u.collects.containsKey(key)) n++;
        return n;
    }

    int commentCount(String type, String id) {
        int n = 0;
        for (Comment c : comments) if (c.type.equals(type) && c.courseId.equals(id)) n++;
        return n;
    }

    String lookLength(User u, String key) {
        if (u == null) return "0";
        for (JsonObject l : u.looks) if (Json.str(l, "key").equals(key)) return Json.str(l, "length");
        return "0";
    }

    /** Paged slice: {count, page, totalpage, count_pages, rows}. */
    static JsonObject page(List<?> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int total = (all.size() + size - 1) / size;
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
        return Json.obj("count", all.size(), "page", page, "pagesize", size, "totalpage", Math.max(total, 1),
                "count_pages", Math.max(total, 1), "rows", rows);
    }

    static <T> List<T> reversed(List<T> in) {
        List<T> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }
}
