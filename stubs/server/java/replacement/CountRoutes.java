// Stand-in for the app's back end, which can't be had: a teacher's statistics of a task's paper or course, counted
// from the students' stored answers (TestRoutes) and course views, for the students of the task's classes.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static replacement.Routes.Err;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Store.num;
import static replacement.Store.s;

public class CountRoutes {
    static void register() {
        on("client/task/paperreport", true, (p, u) -> report(p, u, "paper_id"));
        on("client/task/coursereport", true, (p, u) -> report(p, u, "course_id"));
        on("client/task/studentpaperreport", true, (p, u) -> student(p, u, "paper_id"));
        on("client/task/studentcoursereport", true, (p, u) -> student(p, u, "course_id"));
    }

    /** The teacher's task holding that paper (its task_id) or course (task_courses). */
    static JsonObject task(Map<String, String> p, JsonObject u, String field) {
        JsonObject t = Store.get("tasks", p.getOrDefault("task_id", ""));
        if (t == null || !s(t, "teacher_id").equals(s(u, "id"))) throw new Err("任务不存在");
        String id = s(t, "id"), item = p.getOrDefault(field, "");
        if (field.equals("paper_id") ? !s(Store.get("papers", item), "task_id").equals(id)
                : Store.where("task_courses", x -> s(x, "task_id").equals(id) && s(x, "course_id").equals(item)).isEmpty())
            throw new Err("任务中没有该内容");
        return t;
    }

    static List<String> ids(JsonObject o, String field) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(field)) for (JsonElement e : o.getAsJsonArray(field)) l.add(e.getAsString());
        return l;
    }

    /** The students of the task's classes, each once. */
    static List<JsonObject> students(JsonObject task) {
        Set<String> ids = new LinkedHashSet<>();
        for (String c : TaskRoutes.ids(s(task, "class_ids"))) ids.addAll(ids(Store.get("classes", c), "student_ids"));
        return ids.stream().map(id -> Store.get("users", id)).filter(x -> x != null).collect(Collectors.toList());
    }

    static JsonObject studentJson(JsonObject u) { return obj("id", s(u, "id"), "name", s(u, "name"), "small_img", s(u, "small_img")); }

    /** The questions a paper or a course's chapter practices hold, and each student's stored reports of them. */
    record Part(List<JsonObject> questions, List<String> sets, String field) {
        static Part of(String field, String id) {
            if (field.equals("paper_id")) return new Part(TestRoutes.questions("paper_id", id), List.of(id), "paper_id");
            List<String> chapters = Store.where("chapters", c -> s(c, "course_id").equals(id)).stream().map(c -> s(c, "id")).collect(Collectors.toList());
            List<JsonObject> qs = new ArrayList<>();
            for (String c : chapters) qs.addAll(TestRoutes.questions("chapter_id", c));
            return new Part(qs, chapters, "chapter_id");
        }

        List<JsonObject> reports(String userId) {
            return sets.stream().map(x -> TestRoutes.report(userId, field, x)).filter(r -> r != null).collect(Collectors.toList());
        }

        /** Question id -> the student's answer row, over all the student's reports. */
        Map<String, JsonObject> answers(String userId) {
            Map<String, JsonObject> m = new java.util.HashMap<>();
            for (JsonObject r : reports(userId)) m.putAll(TestRoutes.answers(r));
            return m;
        }
    }

    static List<JsonObject> views(String userId, String courseId) {
        return Store.where("course_views", v -> s(v, "user_id").equals(userId) && s(v, "course_id").equals(courseId));
    }

    /** Finished: a paper submitted, or a course viewed. */
    static boolean finished(JsonObject student, Part part, String field, String id) {
        return field.equals("paper_id") ? !part.reports(s(student, "id")).isEmpty() : !views(s(student, "id"), id).isEmpty();
    }

    static Object report(Map<String, String> p, JsonObject u, String field) {
        JsonObject t = task(p, u, field);
        String id = p.get(field);
        Part part = Part.of(field, id);
        List<JsonObject> all = students(t);
        List<String> notDone = new ArrayList<>();
        for (JsonObject st : all) if (!finished(st, part, field, id)) notDone.add(s(st, "name"));
        int percent = all.isEmpty() ? 0 : (all.size() - notDone.size()) * 100 / all.size();
        List<JsonObject> rates = new ArrayList<>();
        for (JsonObject q : part.questions()) {
            int did = 0, right = 0;
            for (JsonObject st : all) {
                JsonObject a = part.answers(s(st, "id")).get(s(q, "id"));
                if (a == null) continue;
                did++;
                if (num(a, "is_right") == 1) right++;
            }
            rates.add(obj("id", s(q, "id"), "right_percent", did == 0 ? 0 : right * 100 / did));
        }
        return obj("complete_percent", String.valueOf(percent),
                "top_complete_word", (field.equals("paper_id") ? "测试完成率 " : "课程完成率 ") + percent + "%",
                "no_finish_name", notDone, "question_list_percent", rates,
                "student_list", all.stream().map(CountRoutes::studentJson).collect(Collectors.toList()));
    }

    static Object student(Map<String, String> p, JsonObject u, String field) {
        JsonObject t = task(p, u, field);
        String id = p.get(field), sid = p.getOrDefault("student_id", "");
        JsonObject st = students(t).stream().filter(x -> s(x, "id").equals(sid)).findFirst().orElseThrow(() -> new Err("该学生不在任务班级中"));
        Part part = Part.of(field, id);
        Map<String, JsonObject> given = part.answers(sid);
        List<JsonObject> reports = part.reports(sid);
        String start = reports.stream().map(r -> s(r, "report_time")).min(String::compareTo).orElse("");
        String end = reports.stream().map(r -> s(r, "report_sub_time")).max(String::compareTo).orElse("");
        int secs = reports.stream().mapToInt(r -> num(r, "report_time_long")).sum();
        String watched = views(sid, id).stream().map(v -> s(v, "time")).max(String::compareTo).orElse("");
        return obj("watch_video_time", watched, "start_do_question_time", start, "end_do_question_time", end,
                "do_use_time", reports.isEmpty() ? "" : String.valueOf((secs + 59) / 60), "student_info", studentJson(st),
                "question_list", part.questions().stream().map(q -> obj("id", s(q, "id"), "is_right", num(given.get(s(q, "id")), "is_right")))
                        .collect(Collectors.toList()));
    }
}
