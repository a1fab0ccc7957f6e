/*
 * Stand-in for the app's backend: what users do with content (comments, replies and their likes,
 * likes and collections of content, shares, play records, history and the play list, study time),
 * their messages (replies, likes, system notices, unread counts) and the feedback board.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store.ApiError;
import backend.Store.Comment;
import backend.Store.Note;
import backend.Store.User;

final class ActivityApi {
    private ActivityApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("public/building_commen/comment_or_reply", true, r -> {
            User u = r.need();
            if (r.p("content").isEmpty()) throw new ApiError(StubServer.FAIL, "请输入评论内容");
            Comment c = new Comment();
            c.id = st.nextId();
            c.userId = u.id;
            c.content = r.p("content");
            c.time = st.now();
            if ("2".equals(r.p("comment_or_reply"))) {
                Comment target = comment(st, r.p("reply_id"));
                Comment root = "0".equals(target.rootId) ? target : comment(st, target.rootId);
                c.rootId = root.id;
                c.type = root.type;
                c.courseId = root.courseId;
                c.repliedUserId = target.userId;
                if (target(st, c.type, c.courseId) == null) throw new ApiError(StubServer.FAIL, "内容不存在");
                st.note("reply", target.userId, u, "", "1", c.type, c.courseId, c.id, c.content, target.content);
            } else {
                c.type = r.p("type");
                c.courseId = r.p("course_id");
                if (target(st, c.type, c.courseId) == null) throw new ApiError(StubServer.FAIL, "内容不存在");
            }
            st.comments.add(c);
            return new JsonObject();
        });

        s.route("public/building_commen/comment_list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Comment c : Store.reversed(st.comments)) {
                if ("0".equals(c.rootId) && c.type.equals(r.p("type")) && c.courseId.equals(r.p("id"))) {
                    out.add(comment(st, r.user, c, true));
                }
            }
            out.sort((a, b) -> Json.str(b, "is_top").compareTo(Json.str(a, "is_top")));
            return out;
        });

        s.route("public/building_commen/all_comment", false, r -> comment(st, r.user, comment(st, r.p("id")), true));

        s.route("public/building_commen/comment_praise", true, r -> {
            User u = r.need();
            Comment c = comment(st, r.p("id"));
            if ("2".equals(r.p("type"))) {
                c.praises.remove(u.id);
            } else if (c.praises.add(u.id)) {
                st.note("praise", c.userId, u, "", "1", c.type, c.courseId, c.id, c.content, c.content);
            }
            return new JsonObject();
        });

        s.route("public/building_commen/have_new_message", true, r -> {
            User u = r.need();
            return Json.obj("reply", String.valueOf(st.unread(u, "reply")), "praise", String.valueOf(st.unread(u, "praise")));
        });

        s.route("public/building_commen/reply_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (Note n : st.notes) if ("reply".equals(n.kind) && n.toUserId.equals(u.id)) rows.add(replyRow(st, u, n));
            if (r.i("page", 1) == 1) u.readRepliesAt = st.now();
            return Store.page(rows, r.i("page", 1), 10);
        });

        s.route("public/building_commen/praise_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (Note n : st.notes) if ("praise".equals(n.kind) && n.toUserId.equals(u.id)) rows.add(praiseRow(st, u, n));
            if (r.i("page", 1) == 1) u.readPraisesAt = st.now();
            return Store.page(rows, r.i("page", 1), 10);
        });

        s.route("public/message/index1", false, r -> Json.obj("lists", Store.page(st.systemMessages, 1, Math.max(1, st.systemMessages.size()))));

        s.route("user/home/pointDo", true, r -> {
            User u = r.need();
            String key = contentKey(st, r.p("type"), r.p("id"));
            if (!st.points.containsKey(key)) st.points.put(key, new java.util.LinkedHashSet<>());
            boolean on = st.points.get(key).add(u.id);
            if (!on) st.points.get(key).remove(u.id);
            return Json.obj("status", on ? 1 : -1, "point_num", st.pointCount(key));
        });

        s.route("user/home/collectDo", true, r -> {
            User u = r.need();
            String key = contentKey(st, r.p("type"), r.p("id"));
            boolean on = !u.collects.containsKey(key);
            if (on) u.collects.put(key, st.now());
            else u.collects.remove(key);
            return Json.obj("status", on ? 1 : 0);
        });

        s.route("user/home/transmit", true, r -> {
            r.need();
            String key = r.p("type") + ":" + r.p("id");
            st.shares.put(key, st.shares.getOrDefault(key, 0) + 1);
            return new JsonObject();
        });

        s.route("user/user/new_myColl", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : Store.reversed(new ArrayList<>(u.collects.entrySet()))) {
                JsonObject it = st.items.get(e.getKey());
                if (it == null) continue;
                String type = Json.str(it, "type");
                if ("1".equals(r.p("type")) != "1".equals(type)) continue;
                rows.add(Json.obj("coll_id", Json.str(it, "id"), "createtime", Store.secs(e.getValue()),
                        "img", st.url(Json.str(it, "img")), "share_img", st.url(Json.str(it, "img")),
                        "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                        "news_type_id", Json.str(it, "news_type_id"), "learn_project", "3".equals(type) ? "3" : "",
                        "type", "5".equals(type) ? Json.str(it, "learn_type") : ""));
            }
            return Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
        });

        s.route("user/home/add_look", true, r -> {
            User u = r.need();
            String key = contentKey(st, r.p("type"), r.p("id"));
            u.looks.removeIf(l -> Json.str(l, "key").equals(key));
            u.looks.add(0, Json.obj("key", key, "length", r.p("length").isEmpty() ? "0" : r.p("length"), "time", st.now()));
            return new JsonObject();
        });

        s.route("user/user/look_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : u.looks) {
                JsonObject it = st.items.get(Json.str(l, "key"));
                if (it == null) continue;
                if (!r.p("type").isEmpty() && !"0".equals(r.p("type")) && !r.p("type").equals(Json.str(it, "type"))) continue;
                rows.add(Json.obj("item_id", Json.str(it, "id"), "item_type", Json.str(it, "type"),
                        "type", Json.str(it, "learn_type"), "name", Json.str(it, "name"), "sub_name", Json.str(it, "sub_name"),
                        "img", st.url(Json.str(it, "img")), "show_type", Json.str(it, "show_type"),
                        "look_length", Json.str(l, "length"), "audio_length", Json.str(it, "audio_length"),
                        "video_length", Json.str(it, "video_length"), "createtime", Store.secs(l.get("time").getAsLong())));
            }
            return Store.page(rows, r.i("page", 1), r.i("pagesize", 10));
        });

        s.route("user/user/del_look", true, r -> {
            r.need().looks.clear();
            return new JsonObject();
        });

        s.route("user/home/add_listen", true, r -> {
            User u = r.need();
            for (String id : r.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                String key = contentKey(st, r.p("type"), id.trim());
                if (!u.listen.contains(key)) u.listen.add(key);
            }
            return new JsonObject();
        });

        s.route("user/user/del_listen", true, r -> {
            r.need().listen.clear();
            return new JsonObject();
        });

        s.route("public/user_length/index", false, r -> {
            User u = st.users.get(r.p("user_id"));
            if (u == null) throw new ApiError(StubServer.FAIL, "用户不存在");
            int len = Math.max(0, r.i("end_point", 0) - r.i("start_point", 0));
            u.studySeconds += len > 0 ? len : Math.max(0, r.i("av_length", 0));
            return String.valueOf(u.studySeconds);
        });

        s.route("user/user/message_list", true, r -> {
            User u = r.need();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : Store.reversed(st.feedback)) if (Json.str(f, "user_id").equals(u.id)) rows.add(f);
            return Store.page(rows, 1, Math.max(1, rows.size()));
        });

        s.route("public/feedback/addFeedback", true, r -> {
            User u = r.need();
            if (r.p("desc").isEmpty()) throw new ApiError(StubServer.FAIL, "请输入反馈内容");
            st.feedback.add(Json.obj("id", st.nextId(), "user_id", u.id, "from_cs", 0, "content", r.p("desc"),
                    "createtime", Store.secs(st.now()), "nickname", u.nickname, "portrait", u.portrait));
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------ helpers

    static Comment comment(Store st, String id) throws ApiError {
        for (Comment c : st.comments) if (c.id.equals(id)) return c;
        throw new ApiError(StubServer.FAIL, "评论不存在");
    }

    /** The content a comment area belongs to: 1 news, 2 daily/elite lesson (or book), 3 course lesson. */
    static JsonObject target(Store st, String commentType, String id) {
        if ("2".equals(commentType)) {
            JsonObject it = st.items.get("5:" + id);
            return it != null ? it : st.items.get("2:" + id);
        }
        return st.items.get(commentType + ":" + id);
    }

    /** Key of the content a like, collection or record is about; the app's types are the content types. */
    static String contentKey(Store st, String type, String id) throws ApiError {
        st.item(type, id);
        return type + ":" + id;
    }

    static JsonObject comment(Store st, User viewer, Comment c, boolean withSons) {
        User author = st.users.get(c.userId);
        User replied = st.users.get(c.repliedUserId);
        String name = author == null ? "" : author.nickname, portrait = author == null ? "" : author.portrait;
        List<JsonObject> sons = new ArrayList<>();
        int count = 0;
        for (Comment x : st.comments) {
            if (x.rootId.equals(c.id)) {
                count++;
                if (withSons) sons.add(comment(st, viewer, x, false));
            }
        }
        boolean reply = !"0".equals(c.rootId);
        return Json.obj("id", c.id, "course_type", c.type, "course_id", c.courseId, "pid", c.rootId,
                "comment_or_reply", reply ? "2" : "1", "reply_type", reply ? "2" : "1", "status", "1",
                "commen_user_id", c.userId, "commen_user", name, "commen_content", c.content, "portrait", portrait,
                "nickname", name, "reply_id", reply ? c.rootId : "",
                "reply_user_id", reply ? c.userId : "", "reply_user", reply ? name : "", "reply_content", reply ? c.content : "",
                "reply_portrait", reply ? portrait : "", "replied_user", replied == null ? "" : replied.nickname,
                "replied_portrait", replied == null ? "" : replied.portrait,
                "praise", String.valueOf(c.praises.size()), "is_praise", viewer != null && c.praises.contains(viewer.id) ? "1" : "0",
                "add_time", Store.dateTime(c.time), "sons_count", String.valueOf(count), "sons", sons,
                "is_official", "0", "is_commen_official", "0", "is_reply_official", "0", "is_replied_official", "0",
                "is_top", c.top ? "2" : "1");
    }

    /** Name, sub-name and picture of what a note is about; a daily share shows under its column name. */
    static String[] about(Store st, Note n) {
        if ("2".equals(n.type)) return new String[]{n.ownContent, "", ""};
        JsonObject it = target(st, n.courseType, n.courseId);
        if (it == null) return new String[]{"", "", ""};
        if ("1".equals(Json.str(it, "type")) && "2".equals(Json.str(it, "news_type_id"))) {
            return new String[]{ContentApi.tabName(st, "2"), Json.str(it, "name"), st.url(Json.str(it, "img"))};
        }
        return new String[]{Json.str(it, "name"), Json.str(it, "sub_name"), st.url(Json.str(it, "img"))};
    }

    static JsonObject replyRow(Store st, User me, Note n) {
        String[] a = about(st, n);
        String secondAsk = "";
        if ("2".equals(n.type)) {
            try {
                secondAsk = st.question(n.refId).secondAskTime == 0 ? "1" : "2";
            } catch (ApiError e) {
                secondAsk = "2";
            }
        }
        return Json.obj("id", n.refId, "type", n.type, "content", n.content, "course_id", n.courseId, "course_type", n.courseType,
                "name", a[0], "sub_name", a[1], "img", a[2], "is_official", n.official ? "1" : "0", "is_second_ask", secondAsk,
                "nick_name", me.nickname, "reply_id", n.refId, "reply_nick_name", n.fromName,
                "reply_head_pic", n.fromPortrait, "reply_time", Store.dateTime(n.time));
    }

    static JsonObject praiseRow(Store st, User me, Note n) {
        String[] a = about(st, n);
        return Json.obj("id", n.refId, "type", n.type, "user_id", me.id, "praise_user_id", n.fromUserId, "praise_id", n.refId,
                "praise_time", Store.dateTime(n.time), "nick_name", me.nickname, "praise_nick_name", n.fromName,
                "praise_head_pic", n.fromPortrait, "content", n.ownContent, "name", a[0], "sub_name", a[1], "img", a[2],
                "course_type", n.courseType, "course_id", n.courseId, "datetime", Store.day(n.time),
                "add_time", Store.dateTime(n.time), "is_official", n.official ? "1" : "0");
    }
}
