// Stand-in for the app's back end, which can't be had: questions of a chapter practice or a paper, answers
// marked against the stored key and kept per user ("reports" and "answers"), wrong-question reports, favourites.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static replacement.Routes.Err;
import static replacement.Routes.Reply;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Store.num;
import static replacement.Store.s;

public class TestRoutes {
    static void register() {
        on("client/question/chapterquestionlist", true, (p, u) -> list(u, "chapter_id", p.getOrDefault("chapter_id", ""), p));
        on("client/question/paperquestionlist", true, (p, u) -> list(u, "paper_id", p.getOrDefault("paper_id", ""), p));
        on("client/question/submitchapterpaper", true, TestRoutes::submit);
        on("client/question/jiucuo", true, (p, u) -> {
            if (Store.get("questions", p.getOrDefault("question_id", "")) == null) throw new Err("试题不存在");
            if (p.getOrDefault("content", "").trim().isEmpty()) throw new Err("纠错内容不能为空");
            Store.add("question_errors", obj("user_id", s(u, "id"), "question_id", p.get("question_id"), "type", p.get("type"),
                    "content", p.get("content"), "time", Store.now()));
            return new Reply("提交成功", null);
        });
        on("client/question/collectquestion", true, (p, u) -> {
            String qid = p.getOrDefault("question_id", "");
            if (Store.get("questions", qid) == null) throw new Err("试题不存在");
            remove("question_collects", c -> mine(c, u) && s(c, "question_id").equals(qid));
            boolean add = "1".equals(p.get("status"));
            if (add) Store.add("question_collects", obj("user_id", s(u, "id"), "question_id", qid, "time", Store.now()));
            return new Reply(add ? "收藏成功" : "取消成功", null);
        });
    }

    static boolean mine(JsonObject o, JsonObject u) { return s(o, "user_id").equals(s(u, "id")); }

    static void remove(String t, java.util.function.Predicate<JsonObject> f) { Store.where(t, f).forEach(Store.table(t)::remove); }

    /** The questions of a chapter practice (field chapter_id) or a paper (paper_id), in listorder. */
    public static List<JsonObject> questions(String field, String id) {
        return Store.where("questions", q -> s(q, field).equals(id)).stream()
                .sorted(Comparator.comparingInt((JsonObject q) -> num(q, "listorder")).thenComparingInt(q -> num(q, "id")))
                .collect(Collectors.toList());
    }

    /** The user's submission of that chapter practice or paper, or null. */
    public static JsonObject report(String userId, String field, String id) {
        return Store.where("reports", r -> s(r, "user_id").equals(userId) && s(r, field).equals(id)).stream().findFirst().orElse(null);
    }

    /** The user's stored answer rows of a report, by question id. */
    public static Map<String, JsonObject> answers(JsonObject report) {
        Map<String, JsonObject> m = new HashMap<>();
        if (report != null) for (JsonObject a : Store.where("answers", a -> s(a, "report_id").equals(s(report, "id")))) m.put(s(a, "question_id"), a);
        return m;
    }

    /** question_list (with the key, the analysis and, once submitted, the user's marked answers; a page of it when page is sent) and had_do. */
    static Object list(JsonObject u, String field, String id, Map<String, String> p) {
        JsonObject report = report(s(u, "id"), field, id);
        Map<String, JsonObject> given = answers(report);
        JsonArray l = new JsonArray();
        for (JsonObject q : p.containsKey("page") ? Store.page(questions(field, id), p) : questions(field, id)) {
            JsonObject o = q.deepCopy(), a = given.get(s(q, "id"));
            String ua = s(a, "user_answer");
            Set<String> key = letters(s(q, "right_answer")), picked = letters(ua);
            for (JsonElement e : o.getAsJsonArray("answer_item_list")) {
                String letter = s(e.getAsJsonObject(), "answer");
                e.getAsJsonObject().addProperty("istrueAnswer", key.contains(letter) ? "1" : picked.contains(letter) ? "0" : "");
            }
            o.addProperty("user_answer", report != null && ua.isEmpty() ? "未作答" : ua);
            o.addProperty("user_answer_right", num(a, "is_right"));
            o.addProperty("is_coller", Store.where("question_collects", c -> mine(c, u) && s(c, "question_id").equals(s(q, "id"))).isEmpty() ? 0 : 1);
            l.add(o);
        }
        return obj("question_list", l, "had_do", report == null ? 0 : 1);
    }

    static Set<String> letters(String a) {
        return Arrays.stream(a.toUpperCase().split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** 1 right, 2 wrong, 0 unanswered: choices compare as sets of letters (a partly right multiple choice is wrong), Q&A as trimmed text. */
    static int mark(JsonObject q, String answer) {
        if (answer.trim().isEmpty()) return 0;
        String key = s(q, "right_answer");
        return (s(q, "ques_model").equals("2") ? answer.trim().equals(key.trim()) : letters(answer).equals(letters(key))) ? 1 : 2;
    }

    /** Stores the user's answers (JSON [{question_id, user_answer}]) to every question of the set, marked; replaces an earlier submission. */
    static Object submit(Map<String, String> p, JsonObject u) {
        String field = p.containsKey("chapter_id") ? "chapter_id" : "paper_id", id = p.getOrDefault(field, "");
        List<JsonObject> qs = questions(field, id);
        if (qs.isEmpty()) throw new Err("试题不存在");
        Map<String, String> given = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(p.getOrDefault("answer", "[]")).getAsJsonArray())
                given.put(s(e.getAsJsonObject(), "question_id"), s(e.getAsJsonObject(), "user_answer"));
        } catch (RuntimeException e) {
            throw new Err("答案格式错误");
        }
        JsonObject old = report(s(u, "id"), field, id);
        if (old != null) {
            remove("answers", a -> s(a, "report_id").equals(s(old, "id")));
            Store.table("reports").remove(old);
        }
        long secs = Math.max(0, Store.toInt(p.getOrDefault("report_time_long", "0")));
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        JsonObject r = Store.add("reports", obj("user_id", s(u, "id"), field, id, "report_time", now.minusSeconds(secs).format(Store.TIME),
                "report_sub_time", now.format(Store.TIME), "report_time_long", String.valueOf(secs)));
        int right = 0;
        for (JsonObject q : qs) {
            String ua = given.getOrDefault(s(q, "id"), "");
            int m = mark(q, ua);
            if (m == 1) right++;
            Store.add("answers", obj("report_id", s(r, "id"), "user_id", s(u, "id"), "question_id", s(q, "id"), "user_answer", ua, "is_right", m));
        }
        return new Reply("提交成功", obj("right_num", right, "total", qs.size()));
    }
}
