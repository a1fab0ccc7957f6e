/*
 * Stand-in for the app's backend: accounts and the user's own data (SMS codes, register, the three
 * logins, third-party binding, passwords, phone change, logout, profile, summary, sign-in, points,
 * invited friends, upload token).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.ApiError;
import backend.Store.User;

final class AccountApi {
    private AccountApi() {
    }

    private static final String[] PROFILE = {"email", "gender", "birthday", "job_name", "book_type_id", "book_type_name",
            "province", "province_name", "city", "city_name", "area", "area_name", "address", "is_open_sign", "is_marry",
            "share_img", "user_type", "user_job"};

    static void register(StubServer s) {
        Store st = s.store;

        s.route("public/sms/sendCode", false, r -> {
            String phone = r.p("mobile"), type = r.p("type");
            if (!phone.matches("1\\d{10}")) throw new ApiError(StubServer.FAIL, "手机号格式不正确");
            boolean exists = st.userByPhone(phone) != null;
            // 1 register / bind a new phone, 3 change to a new phone; 2 reset, 4 login, 6 bind an existing phone
            if (("1".equals(type) || "3".equals(type)) && exists) throw new ApiError(StubServer.FAIL, "该手机号已注册");
            if (("2".equals(type) || "4".equals(type) || "6".equals(type)) && !exists) {
                throw new ApiError(StubServer.FAIL, "该手机号尚未注册");
            }
            st.sendSms(phone, type);
            return new JsonObject();
        });

        s.route("public/register/reg", false, r -> {
            String phone = r.p("mobile");
            if (st.userByPhone(phone) != null) throw new ApiError(StubServer.FAIL, "该手机号已注册");
            if (r.p("pwd").length() < 6) throw new ApiError(StubServer.FAIL, "请输入6-18位长度密码");
            st.checkSms(phone, r.p("code"), "1");
            User u = st.newUser(phone, r.p("pwd"), "");
            String from = r.p("from_twid");
            if (!from.isEmpty() && st.users.containsKey(from)) u.fromId = from;
            return userInfo(st, u, st.login(u));
        });

        s.route("public/login/user_login", false, r -> {
            User u = st.userByPhone(r.p("mobile"));
            if (u == null) throw new ApiError(StubServer.FAIL, "该手机号尚未注册");
            if (!st.passwordMatches(u, r.p("pwd"))) throw new ApiError(StubServer.FAIL, "账号或密码错误");
            return userInfo(st, u, st.login(u));
        });

        s.route("public/login/user_fast_login", false, r -> {
            User u = st.userByPhone(r.p("mobile"));
            if (u == null) throw new ApiError(StubServer.FAIL, "该手机号尚未注册");
            st.checkSms(u.phone, r.p("code"), "4");
            return userInfo(st, u, st.login(u));
        });

        s.route("public/login/oAuthLogin", false, r -> {
            String key = r.p("auth_type") + ":" + r.p("open_id");
            for (User u : st.users.values()) if (u.oauth.contains(key)) return userInfo(st, u, st.login(u));
            throw new ApiError(StubServer.OAUTH_UNBOUND, "请先绑定手机号");
        });

        s.route("public/login/oAuthBind", false, r -> {
            String phone = r.p("mobile"), key = r.p("auth_type") + ":" + r.p("open_id");
            if (r.p("open_id").isEmpty()) throw new ApiError(StubServer.FAIL, "授权信息缺失");
            User u = st.userByPhone(phone);
            if ("2".equals(r.p("bind_type"))) {
                if (u == null) throw new ApiError(StubServer.FAIL, "该手机号尚未注册");
                st.checkSms(phone, r.p("code"), "6");
            } else {
                if (u != null) throw new ApiError(StubServer.FAIL, "该手机号已注册，请绑定已有账号");
                if (r.p("pwd").length() < 6) throw new ApiError(StubServer.FAIL, "请输入6-18位长度密码");
                st.checkSms(phone, r.p("code"), "1");
                u = st.newUser(phone, r.p("pwd"), r.p("nickname"));
                u.portrait = r.p("portrait");
            }
            u.oauth.add(key);
            return userInfo(st, u, st.login(u));
        });

        s.route("public/login/forget_psw", false, r -> {
            User u = st.userByPhone(r.p("mobile"));
            if (u == null) throw new ApiError(StubServer.FAIL, "该手机号尚未注册");
            if (r.p("pwd").length() < 6) throw new ApiError(StubServer.FAIL, "请输入6-18位长度密码");
            st.checkSms(u.phone, r.p("code"), "2");
            u.pwd = r.p("pwd");
            return new JsonObject();
        });

        s.route("public/user/logout", true, r -> {
            st.tokens.remove(r.token);
            st.tokenExpiry.remove(r.token);
            return new JsonObject();
        });

        s.route("public/user/updateUserPsw", true, r -> {
            User u = r.need();
            if (!u.pwd.isEmpty() && !st.passwordMatches(u, r.p("old_psw"))) throw new ApiError(StubServer.FAIL, "原密码错误");
            if (r.p("new_psw").length() < 6) throw new ApiError(StubServer.FAIL, "请输入6-18位长度密码");
            u.pwd = r.p("new_psw");
            return new JsonObject();
        });

        s.route("public/user/updateMobile", true, r -> {
            User u = r.need();
            String phone = r.p("mobile");
            if (!phone.matches("1\\d{10}")) throw new ApiError(StubServer.FAIL, "手机号格式不正确");
            if (st.userByPhone(phone) != null) throw new ApiError(StubServer.FAIL, "该手机号已注册");
            st.checkSms(phone, r.p("code"), "3");
            u.phone = phone;
            return new JsonObject();
        });

        s.route("public/user/updateUserInfo", true, r -> {
            User u = r.need();
            if (!r.p("nickname").isEmpty()) u.nickname = r.p("nickname");
            // a new avatar comes as the key of its upload to the upload host, which serves it under /files/upload/
            if (!r.p("portrait").isEmpty()) u.portrait = st.url(r.p("portrait").startsWith("http") ? r.p("portrait") : "upload/" + r.p("portrait"));
            for (String f : PROFILE) if (!r.p(f).isEmpty()) u.profile.put(f, r.p(f));
            // the birthday picker sends the day as a timestamp in seconds; the age choice sends a decade ("90")
            if (r.p("birthday").matches("\\d{5,}")) u.profile.put("birthday", Store.day(Long.parseLong(r.p("birthday")) * 1000));
            return new JsonObject();
        });

        s.route("user/user/index", true, r -> personal(st, r.need()));

        s.route("public/user/index", true, r -> userIndex(st, r.need(), r.token));

        s.route("user/user/sign_do", true, r -> {
            User u = r.need();
            String today = Store.day(st.now());
            if ("1".equals(r.p("type"))) {
                // the Mine tab asks what today's sign-in is worth (or was worth) without signing
                int streak = st.signStreak(u);
                return Json.obj("score", st.signReward(u.signDays.contains(today) ? streak : streak + 1));
            }
            if (u.signDays.contains(today)) throw new ApiError(StubServer.FAIL, "今天已经签到过了");
            int streak = st.signStreak(u) + 1;
            u.signDays.add(today);
            int score = st.signReward(streak);
            st.addPoints(u, score, "签到奖励（连续" + streak + "天）");
            return Json.obj("score", score);
        });

        s.route("user/user/mySign", true, r -> {
            User u = r.need();
            JsonObject list = new JsonObject();
            JsonArray rewards = Json.list(st.settings, "sign_rewards");
            for (int i = 0; i < rewards.size(); i++) list.add(String.valueOf(i + 1), rewards.get(i));
            return Json.obj("acct_score", String.valueOf(u.score),
                    "is_open_sign", "2".equals(u.profile.get("is_open_sign")) ? "2" : "1",
                    "is_sign", u.signDays.contains(Store.day(st.now())) ? 1 : 0,
                    "total_sign_num", String.valueOf(st.signStreak(u)),
                    "sign_img", Json.obj("img", st.url(st.setting("sign_img"))),
                    "sign_share", Json.obj("img", st.url(st.setting("sign_share_img"))),
                    "sign_list", list);
        });

        s.route("user/user/myPriceLists", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            String kind = r.p("form_type");
            for (JsonObject e : u.ledger) {
                boolean plus = Json.str(e, "score").startsWith("+");
                if ("1".equals(kind) && !plus || "2".equals(kind) && plus) continue;
                rows.add(e);
            }
            return Json.obj("acct_score", String.valueOf(u.score), "list", Store.page(rows, r.i("page", 1), r.i("pagesize", 10)));
        });

        s.route("user/user/new_myFriends", true, r -> {
            User u = r.need();
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (User f : Store.reversed(new ArrayList<>(st.users.values()))) {
                if (!u.id.equals(f.fromId) || "1".equals(r.p("type")) && !f.paid) continue;
                String day = Store.day(f.regTime);
                if (!groups.containsKey(day)) groups.put(day, new ArrayList<>());
                groups.get(day).add(Json.obj("id", f.id, "username", f.phone, "nickname", f.nickname,
                        "portrait", f.portrait, "book_num", String.valueOf(f.looks.size())));
            }
            return groups;
        });

        s.route("user/user/books", true, r -> {
            User u = r.need();
            User f = st.users.get(r.p("id"));
            if (f == null || !u.id.equals(f.fromId)) throw new ApiError(StubServer.FAIL, "好友不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : f.looks) {
                JsonObject it = st.items.get(Json.str(l, "key"));
                if (it != null) rows.add(ContentApi.bookRow(st, it));
            }
            return Store.page(rows, 1, Math.max(rows.size(), 1));
        });

        s.route("public/user/give", true, r -> {
            User u = r.need();
            boolean fresh = false;
            for (User f : st.users.values()) fresh |= u.id.equals(f.fromId) && f.regTime > u.inviteSeenAt;
            u.inviteSeenAt = st.now();
            return Json.obj("give_img", fresh ? st.url(Json.str(Json.child(st.seed, "invite"), "give_img")) : "");
        });

        s.route("public/user/friend_img", false, r -> {
            JsonObject inv = Json.child(st.seed, "invite");
            return Json.obj("free_shares", shareItems(st, Json.list(inv, "free_shares")),
                    "pay_shares", shareItems(st, Json.list(inv, "pay_shares")));
        });

        s.route("public/qiniu/getToken", true, r -> {
            r.need();
            // shaped like a Qiniu upload token (access key : sign : url-safe base64 put policy), which the
            // SDK parses before uploading; the upload host accepts only tokens issued here
            long deadline = st.now() / 1000 + 3600;
            String policy = java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"stub-bucket\",\"deadline\":" + deadline + "}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // The middle part is ten random hex bytes, unlike Qiniu's own upload tokens, where it
            // is the URL-safe Base64 of an HMAC-SHA1 over the encoded put policy, keyed with the
            // account's secret key, so Qiniu's servers would not accept this token.
            String token = "stub-ak:" + st.randomHex(10) + ":" + policy;
            st.qiniuTokens.put(token, deadline * 1000);
            return Json.obj("token", token, "url", st.root + "/files/upload");
        });
    }

    static JsonObject userInfo(Store st, User u, String token) {
        return Json.obj("id", u.id, "type", "1", "username", u.phone, "portrait", u.portrait, "nickname", u.nickname,
                "status", "1", "age", u.profile.getOrDefault("birthday", ""), "sex", u.profile.getOrDefault("gender", ""),
                "paypsw", u.pwd.isEmpty() ? "0" : "1", "client_type", "1", "user_type", u.profile.getOrDefault("user_type", ""),
                "token", token, "refresh_token", "", "acct_balance", "0", "verify_status", "1", "twid", u.id,
                "is_vip", st.isVip(u) ? "1" : "0", "vip_21day", u.day21End > st.now() ? "1" : "0",
                "end_21day", Store.secs(u.day21End), "elite", st.hasElite(u) ? "1" : "0",
                "elite_end_time", Store.secs(u.eliteEnd), "vip_end_time", Store.secs(u.vipEnd),
                "acct_score", String.valueOf(u.score));
    }

    static JsonObject userIndex(Store st, User u, String token) {
        JsonObject inv = Json.child(st.seed, "invite");
        return Json.obj("id", u.id, "is_set_psw", u.pwd.isEmpty() ? 0 : 1,
                "is_sign", u.signDays.contains(Store.day(st.now())) ? 1 : 0, "username", u.phone,
                "portrait", u.portrait, "nickname", u.nickname, "acct_score", String.valueOf(u.score),
                "vip_end_time", Store.secs(u.vipEnd), "vip_name", st.isVip(u) ? "VIP会员" : "",
                "vip_status", st.vipStatus(u), "vip_21day", u.day21End > st.now() ? "1" : "0",
                "elite", st.hasElite(u) ? "1" : "0", "invite_set", "1",
                "consumption_integral", String.valueOf(st.setting("consumption_integral", 10)),
                "pay_url", st.h5("vip.html?token=" + token),
                "shares", shareItems(st, Json.list(inv, "free_shares")),
                "shares1", shareItems(st, Json.list(inv, "pay_shares")));
    }

    static JsonArray shareItems(Store st, JsonArray seeded) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String f : new String[]{"share_img", "show_img"}) o.addProperty(f, st.url(Json.str(o, f)));
            if (Json.str(o, "activity_link").isEmpty()) o.addProperty("activity_link", st.h5("invite.html"));
            out.add(o);
        }
        return out;
    }

    static JsonObject personal(Store st, User u) {
        JsonObject jobs = Json.child(st.seed, "job_list");
        JsonObject o = Json.obj("username", u.phone, "nickname", u.nickname, "portrait", u.portrait,
                "job_list", jobs, "acct_score", String.valueOf(u.score),
                "message_num", String.valueOf(st.unread(u, "reply") + st.unread(u, "praise")),
                "paypsw", u.pwd.isEmpty() ? 0 : 1, "address_detail", u.profile.getOrDefault("address", ""),
                "address", u.profile.getOrDefault("province_name", "") + u.profile.getOrDefault("city_name", "")
                        + u.profile.getOrDefault("area_name", ""));
        for (String f : PROFILE) if (!o.has(f)) o.addProperty(f, u.profile.getOrDefault(f, ""));
        return o;
    }
}
