// Stand-in for the app's back end, which can't be had: courses (lists and filter, detail, outline and play,
// practice, comments, favourites, buying with beans, sharing, packages). Tables: stages, points, chapters,
// lessons, course_views (written by play), certifications, practices, comments, collects, orders, packages
// (seed.json).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static replacement.Routes.Err;
import static replacement.Routes.courseJson;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Store.num;
import static replacement.Store.s;

public class CourseRoutes {
    static boolean has(JsonObject o, String arrayField, String v) {
        return o != null && o.has(arrayField) && o.getAsJsonArray(arrayField).contains(new com.google.gson.JsonPrimitive(v));
    }

    /** An id filter: "" and "0" mean any. */
    static boolean any(String v) { return v == null || v.isEmpty() || v.equals("0"); }

    static JsonObject course(Map<String, String> p, String key) {
        JsonObject c = Store.get("courses", p.getOrDefault(key, ""));
        if (c == null) throw new Err("课程不存在");
        return c;
    }

    /** Bought itself, or in a bought package. */
    static boolean bought(JsonObject u, String courseId) {
        return u != null && !Store.where("orders", o -> s(o, "user_id").equals(s(u, "id")) && (s(o, "course_id").equals(courseId)
                || has(Store.get("packages", s(o, "course_id")), "courses", courseId))).isEmpty();
    }

    static boolean collected(JsonObject u, String courseId) {
        return u != null && !Store.where("collects", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "course_id").equals(courseId)).isEmpty();
    }

    /** A live course's state now: yugao (not begun), zhibo (on), huifang (over). */
    static String liveState(JsonObject c) {
        String now = Store.now();
        return s(c, "begin_time").compareTo(now) > 0 ? "yugao" : s(c, "end_time").compareTo(now) > 0 ? "zhibo" : "huifang";
    }

    static String start(JsonObject c) { return s(c, "course_type").equals("1") ? s(c, "begin_time") : "0000-00-00 00:00:00"; }

    static Predicate<JsonObject> filter(Map<String, String> p) {
        String type = p.getOrDefault("course_type", ""), list = p.getOrDefault("list_type", ""), stage = p.getOrDefault("xueduan_id", ""),
                grade = p.getOrDefault("nianji_id", ""), subject = p.getOrDefault("xueke_id", ""),
                point = p.getOrDefault("knowledge_point_id", ""), free = p.getOrDefault("is_free", ""), name = p.getOrDefault("course_name", "");
        return c -> (type.isEmpty() || s(c, "course_type").equals(type))
                && (list.isEmpty() || !s(c, "course_type").equals("1") || liveState(c).equals(list))
                && (any(stage) || has(Store.get("stages", stage), "grades", s(c, "nianji_id")))
                && (any(grade) || s(c, "nianji_id").equals(grade))
                && (any(subject) || s(c, "xueke_id").equals(subject))
                && (point.isEmpty() || has(Store.get("points", point), "courses", s(c, "id")))
                && (!free.equals("1") && !free.equals("0") || courseJson(c).get("is_free").getAsString().equals(free))
                && s(c, "name").contains(name);
    }

    static JsonObject outline(JsonObject c, JsonObject u) {
        JsonArray chapters = new JsonArray();
        for (JsonObject ch : Store.where("chapters", x -> s(x, "course_id").equals(s(c, "id")))) {
            JsonArray child = new JsonArray();
            for (JsonObject l : Store.where("lessons", x -> s(x, "chapter_id").equals(s(ch, "id")))) {
                JsonObject o = l.deepCopy();
                o.addProperty("sub_type", s(c, "course_type").equals("1") ? liveState(c) : "weike");
                if (!o.has("start_time")) o.addProperty("start_time", start(c));
                for (String k : new String[]{"file_name", "file_url"}) if (!o.has(k)) o.addProperty(k, "");
                child.add(o);
            }
            JsonObject o = ch.deepCopy();
            o.add("child", child);
            chapters.add(o);
        }
        return obj("had_buy", bought(u, s(c, "id")) ? 1 : 0, "had_collect", collected(u, s(c, "id")) ? 1 : 0,
                "start_time", start(c), "chapter_list", chapters);
    }

    static void register() {
        on("client/course/xueduanlist", false, (p, u) -> obj("xueduan_list",
                Store.list("stages").stream().map(x -> obj("id", s(x, "id"), "name", s(x, "name"))).collect(Collectors.toList())));
        on("client/course/knowledgelist", false, (p, u) -> obj("knowledge_point_list", Store.where("points",
                x -> (any(p.get("nianji_id")) || s(x, "nianji_id").equals(p.get("nianji_id")))
                        && (any(p.get("xueke_id")) || s(x, "xueke_id").equals(p.get("xueke_id"))))
                .stream().map(x -> obj("id", s(x, "id"), "name", s(x, "name"))).collect(Collectors.toList())));
        on("client/course/livelist", false, (p, u) -> obj("course_list",
                Store.page(Routes.courses(filter(p), Comparator.comparingInt(c -> -num(c, "id"))), p)));
        on("client/course/minicourseinfo", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            return obj("course_info", courseJson(c), "had_buy", bought(u, s(c, "id")) ? 1 : 0, "had_collect", collected(u, s(c, "id")) ? 1 : 0);
        });
        on("client/course/coursedetail", true, (p, u) -> {
            JsonObject c = courseJson(course(p, "course_id")), t = Store.get("users", s(c, "teacher_id"));
            return obj("course_info", c, "teacherCover", s(t, "small_img"));
        });
        on("client/teacher/getteacherdetail", true, (p, u) -> {
            JsonObject t = Store.get("users", p.getOrDefault("teacher_id", ""));
            if (t == null || !s(t, "type").equals("2")) throw new Err("老师不存在");
            String id = s(t, "id");
            JsonObject cert = Store.find("certifications", "user_id", id);
            return obj("teacher_info", obj("id", id, "name", s(t, "name"), "small_img", s(t, "small_img"),
                    "fans_num", String.valueOf(Store.where("attentions", a -> s(a, "teacher_id").equals(id)).size()),
                    "total_course", String.valueOf(Store.where("courses", c -> s(c, "teacher_id").equals(id)).size()),
                    "centify_info", obj("level_name", s(t, "certify").equals("2") ? s(cert, "level_name") : "", "teacher_detail", s(cert, "teacher_detail"))),
                    "had_attention", Store.where("attentions", a -> s(a, "teacher_id").equals(id) && s(a, "user_id").equals(s(u, "id"))).size());
        });
        on("client/ucenter/getsharecourseinfo", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            return obj("share_info", obj("title", s(c, "name"), "desc", s(Store.get("users", s(c, "teacher_id")), "name") + "的课程",
                    "img_url", s(c, "image_url"), "link_url", "{base}page/course/" + s(c, "id")));
        });
        on("client/course/chaperlist", true, (p, u) -> outline(course(p, "course_id"), u));
        on("client/course/play", true, (p, u) -> {
            JsonObject l = Store.get("lessons", p.getOrDefault("chapter_id", ""));
            if (l == null) throw new Err("课节不存在");
            JsonObject c = Store.get("courses", s(Store.get("chapters", s(l, "chapter_id")), "course_id"));
            if (!s(l, "is_free").equals("1") && !s(u, "type").equals("2") && !bought(u, s(c, "id"))) throw new Err("请先购买课程");
            Store.add("course_views", obj("user_id", s(u, "id"), "course_id", s(c, "id"), "time", Store.now()));
            String token = new java.math.BigInteger(64, ReplacementServer.RND).toString(16);
            return obj("tokenData", obj("room_id", s(l, "room_id"), "token", token, "sub_type", s(c, "course_type").equals("1") ? liveState(c) : "weike"));
        });
        on("client/course/khxt", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : Store.where("chapters", x -> s(x, "course_id").equals(s(c, "id")))) {
                List<JsonObject> child = Store.where("practices", x -> s(x, "chapter_id").equals(s(ch, "id"))).stream().map(x -> {
                    JsonObject o = x.deepCopy();
                    o.addProperty("question_count", String.valueOf(Store.where("questions", q -> s(q, "chapter_id").equals(s(x, "id"))).size()));
                    return o;
                }).collect(Collectors.toList());
                if (child.isEmpty()) continue;
                JsonObject o = ch.deepCopy();
                o.add("child", ReplacementServer.GSON.toJsonTree(child));
                chapters.add(o);
            }
            return obj("chapter_list", chapters);
        });
        on("client/comment/coursecommentlist", true, (p, u) -> obj("comment_list", Store.page(Store.where("comments",
                x -> s(x, "course_id").equals(p.get("course_id"))).stream().sorted(Comparator.comparingInt(x -> -num(x, "id"))).map(x -> {
                    JsonObject o = x.deepCopy(), w = Store.get("users", s(x, "user_id"));
                    o.add("user_info", obj("name", s(w, "nick_name").isEmpty() ? s(w, "name") : s(w, "nick_name"), "avatar", s(w, "small_img")));
                    return o;
                }).collect(Collectors.toList()), p)));
        on("client/comment/coursecomment", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            String content = p.getOrDefault("content", "").trim();
            int star = Store.toInt(p.getOrDefault("star_num", ""));
            if (content.isEmpty()) throw new Err("评论内容不能为空");
            if (star < 1 || star > 5) throw new Err("请选择评分");
            Store.add("comments", obj("course_id", s(c, "id"), "user_id", s(u, "id"), "content", content, "star_num", String.valueOf(star),
                    "create_time", Store.now()));
            return new Routes.Reply("评论成功", null);
        });
        on("client/collect/addcourse", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            if (collected(u, s(c, "id"))) throw new Err("已收藏");
            Store.add("collects", obj("user_id", s(u, "id"), "course_id", s(c, "id"), "time", Store.now()));
            return new Routes.Reply("收藏成功", null);
        });
        on("client/collect/delcourse", true, (p, u) -> {
            List<JsonObject> x = Store.where("collects", o -> s(o, "user_id").equals(s(u, "id")) && s(o, "course_id").equals(p.get("course_id")));
            if (x.isEmpty()) throw new Err("未收藏该课程");
            x.forEach(Store.table("collects")::remove);
            return new Routes.Reply("已取消收藏", null);
        });
        on("client/order/buycourse", true, (p, u) -> {
            JsonObject c = course(p, "course_id");
            if (bought(u, s(c, "id"))) throw new Err("您已购买该课程");
            int price = num(c, "price"), left = num(u, "left_xuedou");
            if (price > left) throw new Err("学豆不足，请充值");
            u.addProperty("left_xuedou", String.valueOf(left - price));
            Store.add("orders", obj("user_id", s(u, "id"), "course_id", s(c, "id"), "price", String.valueOf(price), "time", Store.now()));
            return new Routes.Reply(price == 0 ? "加入成功" : "购买成功", obj("status", 1, "need_recharge_price", 0));
        });
        on("client/course/packagecourselist", true, (p, u) -> {
            JsonObject c = course(p, "package_id"), pk = Store.get("packages", s(c, "id"));
            return obj("had_buy", bought(u, s(c, "id")) ? 1 : 0, "had_collect", collected(u, s(c, "id")) ? 1 : 0,
                    "course_list", Routes.courses(x -> has(pk, "courses", s(x, "id")), Comparator.comparingInt(x -> num(x, "id"))));
        });
    }
}
