/*
 * Stand-in for the app's backend: the Q&A area (tags, the wall of answered questions, details,
 * asking and following up for points, likes, collections, rewards, closing, my questions). Answers
 * come from the official side: StubServer.answerQuestion, or answers written into the seed.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store.ApiError;
import backend.Store.Question;
import backend.Store.User;

final class QaApi {
    private QaApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("public/asks/integral_list", false, r -> {
            // 3: the question tags, 2: the reward amounts
            if ("3".equals(r.p("type"))) return Json.list(st.seed, "qa_tags");
            List<JsonObject> out = new ArrayList<>();
            if ("2".equals(r.p("type"))) {
                for (JsonElement e : Json.list(st.settings, "qa_rewards")) out.add(Json.obj("integral", e.getAsString()));
            }
            return out;
        });

        s.route("public/asks/problems_list", false, r -> {
            List<String> wanted = labelNames(st, r.p("labels"));
            List<JsonObject> tops = new ArrayList<>(), rows = new ArrayList<>();
            for (Question q : Store.reversed(st.questions)) {
                if (q.firstReplyTime == 0 || "2".equals(r.p("type")) && !q.elite) continue;
                if (!wanted.isEmpty() && java.util.Collections.disjoint(wanted, q.labels)) continue;
                (q.top ? tops : rows).add(wallItem(q));
            }
            return Json.obj("tops", tops, "list", Store.page(rows, r.i("page", 1), 10));
        });

        s.route("public/asks/problem_detail", false, r -> {
            Question q = st.question(r.p("id"));
            q.views++;
            return detail(st, r.user, q);
        });

        s.route("public/asks/collect_or_thumbs", true, r -> {
            User u = r.need();
            Question q = st.question(r.p("id"));
            if ("1".equals(r.p("type"))) {
                if (q.thumbs.add(u.id)) st.note("praise", q.userId, u, "", "2", "", q.id, q.id, q.title, q.title);
            } else {
                q.collects.add(u.id);
            }
            return new JsonObject();
        });

        s.route("public/asks/delete_collect_or_thumbs", true, r -> {
            User u = r.need();
            Question q = st.question(r.p("id"));
            ("1".equals(r.p("type")) ? q.thumbs : q.collects).remove(u.id);
            return new JsonObject();
        });

        s.route("public/asks/reward", true, r -> {
            User u = r.need();
            Question q = st.question(r.p("id"));
            int amount = r.i("integral", 0);
            if (amount <= 0) throw new ApiError(StubServer.FAIL, "请选择打赏积分");
            st.spendPoints(u, amount, "打赏问答");
            q.rewards.add(0, Json.obj("user_id", u.id, "nickname", u.nickname, "user_portrait", u.portrait,
                    "integral", String.valueOf(amount), "createtime", Store.secs(st.now())));
            return new JsonObject();
        });

        s.route("public/asks/integral_hint", true, r -> {
            // what asking costs now; the app weighs it against the user's points (publish_problem refuses)
            r.need();
            return Json.obj("integral", String.valueOf(st.setting("consumption_integral", 10)));
        });

        s.route("public/asks/publish_problem", true, r -> {
            User u = r.need();
            if (r.p("question").isEmpty()) throw new ApiError(StubServer.FAIL, "请输入问题内容");
            if ("2".equals(r.p("type"))) {
                Question q = st.question(r.p("id"));
                if (!q.userId.equals(u.id)) throw new ApiError(StubServer.FAIL, "只能追问自己的问题");
                if (q.firstReplyTime == 0) throw new ApiError(StubServer.FAIL, "问题还未回复");
                if (q.secondAskTime != 0) throw new ApiError(StubServer.FAIL, "已经追问过了");
                q.secondProblem = r.p("question");
                q.secondImgs = split(r.p("imgs"));
                q.secondAskTime = st.now();
                return new JsonObject();
            }
            if (r.p("title").isEmpty()) throw new ApiError(StubServer.FAIL, "请输入问题标题");
            List<String> labels = labelNames(st, r.p("labels"));
            if (labels.isEmpty()) throw new ApiError(StubServer.FAIL, "请选择问题所属类型");
            st.spendPoints(u, st.setting("consumption_integral", 10), "提问");
            Question q = new Question();
            q.id = st.nextId();
            q.userId = u.id;
            q.title = r.p("title");
            q.firstProblem = r.p("question");
            q.firstImgs = split(r.p("imgs"));
            q.labels = labels;
            q.askTime = st.now();
            st.questions.add(q);
            return new JsonObject();
        });

        s.route("public/asks/close_problem", true, r -> {
            User u = r.need();
            Question q = st.question(r.p("id"));
            if (!q.userId.equals(u.id)) throw new ApiError(StubServer.FAIL, "只能关闭自己的问题");
            q.closed = true;
            return new JsonObject();
        });

        s.route("public/asks/my_ask_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (Question q : Store.reversed(st.questions)) {
                if (!q.userId.equals(u.id)) continue;
                rows.add(Json.obj("id", q.id, "pro_id", q.id, "user_id", q.userId, "createtime", Store.secs(q.askTime),
                        "title", q.title, "first_problem", q.firstProblem, "first_ask_time", Store.fmt("yyyy-MM-dd HH:mm", q.askTime),
                        "preview", String.valueOf(q.views), "collect", String.valueOf(q.collects.size()),
                        "is_top", q.top ? "2" : "1", "is_elite", q.elite ? "1" : "0", "labels", q.labels, "first_imgs", q.firstImgs));
            }
            return Store.page(rows, r.i("page", 1), 10);
        });

        s.route("public/asks/collect_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (Question q : Store.reversed(st.questions)) {
                if (!q.collects.contains(u.id)) continue;
                rows.add(Json.obj("id", q.id, "pro_id", q.id, "title", q.title, "preview", String.valueOf(q.views),
                        "labels", q.labels, "first_ask_time", Store.fmt("yyyy-MM-dd HH:mm", q.askTime)));
            }
            return Store.page(rows, r.i("page", 1), 10);
        });
    }

    static void officialAnswer(Store st, String id, String text) throws ApiError {
        Question q = st.question(id);
        if (q.firstReplyTime != 0 && (q.secondAskTime == 0 || q.secondReplyTime != 0)) {
            throw new ApiError(StubServer.FAIL, "nothing to answer on question " + id);
        }
        st.answer(q, text, st.now());
    }

    /** Tag ids (or names) as the app sends them, comma separated; "0" means any tag. */
    static List<String> labelNames(Store st, String param) {
        List<String> out = new ArrayList<>();
        for (String p : param.split(",")) {
            p = p.trim();
            if (p.isEmpty() || "0".equals(p)) continue;
            for (JsonElement e : Json.list(st.seed, "qa_tags")) {
                JsonObject t = e.getAsJsonObject();
                if (Json.str(t, "id").equals(p) || Json.str(t, "name").equals(p)) out.add(Json.str(t, "name"));
            }
        }
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : Arrays.asList(s.split(","))) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static JsonObject wallItem(Question q) {
        return Json.obj("id", q.id, "title", q.title, "first_problem", q.firstProblem, "preview", String.valueOf(q.views),
                "collect", String.valueOf(q.collects.size()), "first_imgs", q.firstImgs,
                "first_reply_time", Store.fmt("MM-dd HH:mm:ss", q.firstReplyTime), "is_top", q.top ? "2" : "1",
                "labels", q.labels);
    }

    static JsonObject detail(Store st, User viewer, Question q) {
        User asker = st.users.get(q.userId);
        String yes = "2", no = "1";
        return Json.obj("id", q.id, "user_id", q.userId, "title", q.title, "labels", q.labels,
                "nickname", asker == null ? "" : asker.nickname, "portrait", asker == null ? "" : asker.portrait,
                "nick_name", st.setting("official_name"), "head_pic", st.url(st.setting("official_portrait")),
                "first_ask_time", Store.fmt("yyyy-MM-dd HH:mm", q.askTime), "first_problem", q.firstProblem, "first_imgs", q.firstImgs,
                "is_first_reply", q.firstReplyTime != 0 ? yes : no, "first_reply", q.firstReply, "first_reply_imgs", new ArrayList<>(),
                "first_reply_time", Store.fmt("yyyy-MM-dd HH:mm", q.firstReplyTime),
                "is_second_ask", q.secondAskTime != 0 ? yes : no, "second_problem", q.secondProblem, "second_imgs", q.secondImgs,
                "second_ask_time", Store.fmt("yyyy-MM-dd HH:mm", q.secondAskTime),
                "is_second_reply", q.secondReplyTime != 0 ? yes : no, "second_reply", q.secondReply,
                "second_reply_imgs", new ArrayList<>(), "second_reply_time", Store.fmt("yyyy-MM-dd HH:mm", q.secondReplyTime),
                "is_close", q.closed ? "2" : "1", "reward", String.valueOf(q.rewards.size()), "reward_list", q.rewards,
                "have_collect", viewer != null && q.collects.contains(viewer.id) ? "1" : "2",
                "have_thumbs", viewer != null && q.thumbs.contains(viewer.id) ? "1" : "2",
                "thumbs", String.valueOf(q.thumbs.size()), "preview", String.valueOf(q.views));
    }
}
