// Stand-in for the app's back end, which can't be had: tasks (a teacher's tasks for classes, their
// courses and papers, the discussion with uploaded pictures) and the question bank (questions with a
// xueduan_id) a task paper is built from. Tables: classes, tasks, task_courses, papers, questions,
// task_comments, task_views.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static replacement.Routes.Err;
import static replacement.Routes.Reply;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Store.num;
import static replacement.Store.s;

public class TaskRoutes {
    static final Comparator<JsonObject> NEWEST = Comparator.comparingInt(o -> -num(o, "id"));

    static List<String> ids(String csv) {
        return Arrays.stream(csv == null ? new String[0] : csv.split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .collect(Collectors.toList());
    }

    static boolean in(JsonObject o, String arrayField, String value) {
        return o.has(arrayField) && o.getAsJsonArray(arrayField).toString().contains("\"" + value + "\"");
    }

    static JsonObject user(String id) {
        JsonObject u = Store.get("users", id);
        return obj("id", id, "name", s(u, "name"), "middle_img", s(u, "small_img"), "avatar", s(u, "small_img"));
    }

    static JsonObject clazz(JsonObject c) { return obj("id", s(c, "id"), "name", s(c, "name")); }

    static List<JsonObject> classesOf(JsonObject task) {
        List<String> ids = ids(s(task, "class_ids"));
        return Store.where("classes", c -> ids.contains(s(c, "id")));
    }

    /** The task, which must be the user's own. */
    static JsonObject own(JsonObject u, String taskId) {
        JsonObject t = Store.get("tasks", taskId == null ? "" : taskId);
        if (t == null) throw new Err("任务不存在");
        if (!s(t, "teacher_id").equals(s(u, "id"))) throw new Err("无权操作该任务");
        return t;
    }

    static JsonObject ownPaper(JsonObject u, String paperId) {
        JsonObject p = Store.get("papers", paperId == null ? "" : paperId);
        if (p == null) throw new Err("试卷不存在");
        own(u, s(p, "task_id"));
        return p;
    }

    static void remove(String table, Predicate<JsonObject> f) {
        JsonArray a = Store.table(table);
        for (int i = a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    static int comments(String taskId) { return Store.where("task_comments", c -> s(c, "task_id").equals(taskId)).size(); }

    static List<JsonObject> paperQuestions(String paperId) {
        return Store.where("questions", q -> s(q, "paper_id").equals(paperId)).stream()
                .sorted(Comparator.comparingInt(q -> num(q, "id"))).collect(Collectors.toList());
    }

    /** A question as the app reads it: istrueAnswer "1" on its key's options. */
    static JsonObject question(JsonObject q) {
        JsonObject o = q.deepCopy();
        for (JsonElement e : o.getAsJsonArray("answer_item_list"))
            e.getAsJsonObject().addProperty("istrueAnswer", TestRoutes.letters(s(q, "right_answer")).contains(s(e.getAsJsonObject(), "answer")) ? "1" : "0");
        return o;
    }

    static boolean matches(JsonObject o, Map<String, String> p, String... fields) {
        for (String f : fields) {
            String v = p.getOrDefault(f, "");
            if (!v.isEmpty() && !v.equals("0") && !s(o, f).equals(v)) return false;
        }
        return true;
    }

    static void register() {
        on("client/task/tasklist", true, (p, u) -> {
            String me = s(u, "id");
            List<JsonObject> out = new ArrayList<>();
            if (s(u, "type").equals("2")) {
                for (JsonObject t : Store.where("tasks", t -> s(t, "teacher_id").equals(me))) {
                    JsonObject o = t.deepCopy();
                    o.addProperty("class_list", classesOf(t).stream().map(c -> s(c, "name")).collect(Collectors.joining(",")));
                    o.addProperty("course_count", String.valueOf(Store.where("task_courses", x -> s(x, "task_id").equals(s(t, "id"))).size()));
                    o.addProperty("paper_count", String.valueOf(Store.where("papers", x -> s(x, "task_id").equals(s(t, "id"))).size()));
                    o.addProperty("count", String.valueOf(comments(s(t, "id"))));
                    o.add("user_info", user(me));
                    out.add(o);
                }
            } else {
                for (JsonObject t : Store.where("tasks", t -> s(t, "status").equals("1"))) {
                    JsonObject c = classesOf(t).stream().filter(x -> in(x, "student_ids", me)).findFirst().orElse(null);
                    if (c == null) continue;
                    String id = s(t, "id");
                    out.add(obj("id", id, "name", s(t, "name"), "detail", s(t, "detail"), "create_time", s(t, "create_time"),
                            "count", String.valueOf(comments(id)), "class_info", clazz(c), "teacher_info", user(s(t, "teacher_id")),
                            "had_view", Store.where("task_views", v -> s(v, "task_id").equals(id) && s(v, "user_id").equals(me)).isEmpty() ? "0" : "1"));
                }
            }
            out.sort(NEWEST);
            return obj("task_list", Store.page(out, p), "total_count", String.valueOf(out.size()));
        });
        on("client/task/coursepaperlist", true, (p, u) -> {
            String id = p.getOrDefault("task_id", "");
            if (Store.get("tasks", id) == null) throw new Err("任务不存在");
            if (s(u, "type").equals("1") && Store.where("task_views", v -> s(v, "task_id").equals(id) && s(v, "user_id").equals(s(u, "id"))).isEmpty())
                Store.table("task_views").add(obj("task_id", id, "user_id", s(u, "id")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject tc : Store.where("task_courses", x -> s(x, "task_id").equals(id))) {
                JsonObject c = Routes.courseJson(Store.get("courses", s(tc, "course_id")));
                c.addProperty("type", s(c, "course_type"));
                c.addProperty("is_course", "1");
                items.add(c);
            }
            for (JsonObject pa : Store.where("papers", x -> s(x, "task_id").equals(id)))
                items.add(obj("id", s(pa, "id"), "name", s(pa, "name"), "image_url", "", "is_course", "0", "type", "", "had_do", 0));
            return obj("course_paper_list", Store.page(items, p));
        });
        on("client/task/createtask", true, (p, u) -> saveTask(p, u, null, "创建成功"));
        on("client/task/updatetask", true, (p, u) -> saveTask(p, u, own(u, p.get("task_id")), "修改成功"));
        on("client/task/taskinfo", true, (p, u) -> {
            JsonObject t = Store.get("tasks", p.getOrDefault("task_id", ""));
            if (t == null) throw new Err("任务不存在");
            JsonObject o = t.deepCopy();
            o.add("class_list", ReplacementServer.GSON.toJsonTree(classesOf(t).stream().map(TaskRoutes::clazz).collect(Collectors.toList())));
            return obj("task_info", o);
        });
        on("client/task/publishtask", true, (p, u) -> {
            own(u, p.get("task_id")).addProperty("status", "1");
            return new Reply("发布成功", null);
        });
        on("client/task/deltask", true, (p, u) -> {
            String id = s(own(u, p.get("task_id")), "id");
            remove("tasks", t -> s(t, "id").equals(id));
            remove("task_courses", t -> s(t, "task_id").equals(id));
            remove("papers", t -> s(t, "task_id").equals(id));
            return new Reply("删除成功", null);
        });
        on("client/task/courselist", true, (p, u) -> {
            String id = p.getOrDefault("task_id", "");
            return obj("course_list", Store.page(Store.where("task_courses", x -> s(x, "task_id").equals(id)).stream()
                    .map(x -> Routes.courseJson(Store.get("courses", s(x, "course_id")))).collect(Collectors.toList()), p));
        });
        on("client/task/addcourse", true, (p, u) -> {
            String id = s(own(u, p.get("task_id")), "id");
            for (String c : ids(p.get("course_ids"))) {
                if (Store.get("courses", c) == null) throw new Err("课程不存在");
                if (Store.where("task_courses", x -> s(x, "task_id").equals(id) && s(x, "course_id").equals(c)).isEmpty())
                    Store.table("task_courses").add(obj("task_id", id, "course_id", c));
            }
            return new Reply("添加成功", null);
        });
        on("client/task/removecourse", true, (p, u) -> {
            String id = s(own(u, p.get("task_id")), "id");
            List<String> cs = ids(p.get("course_ids"));
            remove("task_courses", x -> s(x, "task_id").equals(id) && cs.contains(s(x, "course_id")));
            return new Reply("移除成功", null);
        });
        on("client/question/questionlist", true, (p, u) -> obj("knowledge_point_list", new JsonArray(), "question_list",
                Store.page(Store.where("questions", q -> q.has("xueduan_id") && !q.has("source_id") && matches(q, p, "xueduan_id", "xueke_id", "nianji_id", "knowledge_point_id", "hard_level"))
                        .stream().map(TaskRoutes::question).collect(Collectors.toList()), p)));
        on("client/paper/addtaskpaper", true, (p, u) -> {
            String id = s(own(u, p.get("task_id")), "id"), name = p.getOrDefault("name", "").trim();
            if (name.isEmpty()) throw new Err("试卷名称不能为空！");
            Store.add("papers", obj("name", name, "task_id", id, "teacher_id", s(u, "id"), "create_time", Store.now()));
            return new Reply("添加成功", null);
        });
        on("client/paper/taskpaperlist", true, (p, u) -> {
            String id = p.getOrDefault("task_id", "");
            return obj("paper_list", Store.page(Store.where("papers", x -> s(x, "task_id").equals(id)).stream()
                    .map(x -> obj("id", s(x, "id"), "name", s(x, "name"), "create_time", s(x, "create_time"), "is_course", "0",
                            "total_question", String.valueOf(paperQuestions(s(x, "id")).size()))).collect(Collectors.toList()), p));
        });
        on("client/paper/deltaskpaper", true, (p, u) -> {
            String id = s(ownPaper(u, p.get("paper_id")), "id");
            remove("papers", x -> s(x, "id").equals(id));
            remove("questions", q -> q.has("source_id") && s(q, "paper_id").equals(id));
            return new Reply("删除成功", null);
        });
        on("client/paper/addquestion", true, (p, u) -> {
            String id = s(ownPaper(u, p.get("paper_id")), "id");
            for (String q : ids(p.get("question_ids"))) {
                JsonObject src = Store.get("questions", q);
                if (src == null) throw new Err("试题不存在");
                if (paperQuestions(id).stream().noneMatch(x -> s(x, "source_id").equals(q))) {
                    JsonObject copy = src.deepCopy();
                    copy.addProperty("paper_id", id);
                    copy.addProperty("source_id", q);
                    Store.add("questions", copy);
                }
            }
            return new Reply("添加成功", null);
        });
        on("client/paper/delquestion", true, (p, u) -> {
            String id = s(ownPaper(u, p.get("paper_id")), "id");
            List<String> qs = ids(p.get("question_ids"));
            remove("questions", q -> q.has("source_id") && s(q, "paper_id").equals(id) && qs.contains(s(q, "source_id")));
            return new Reply("移除成功", null);
        });
        on("client/comment/taskcommentlist", true, (p, u) -> {
            String id = p.getOrDefault("task_id", "");
            List<JsonObject> l = Store.where("task_comments", c -> s(c, "task_id").equals(id)).stream().sorted(NEWEST).map(c -> {
                JsonObject o = c.deepCopy();
                o.add("user_info", user(s(c, "user_id")));
                return o;
            }).collect(Collectors.toList());
            return obj("comment_list", Store.page(l, p), "total_count", String.valueOf(l.size()));
        });
        on("client/comment/taskcomment", true, (p, u) -> {
            String id = p.getOrDefault("task_id", ""), content = p.getOrDefault("content", "").trim(), f = p.getOrDefault("files", "");
            if (Store.get("tasks", id) == null) throw new Err("任务不存在");
            JsonArray files = new JsonArray();
            if (!f.isEmpty()) for (JsonElement e : JsonParser.parseString(f).getAsJsonArray())
                files.add(obj("file_url", s(e.getAsJsonObject(), "file_url"), "file_type", 1));
            if (content.isEmpty() && files.size() == 0) throw new Err("评论信息不能为空！");
            if (files.size() > 3) throw new Err("最多上传3张图片");
            JsonObject c = Store.add("task_comments", obj("task_id", id, "user_id", s(u, "id"), "content", content, "create_time", Store.now()));
            c.add("files", files);
            return new Reply("发表成功", null);
        });
        on("client/upload/uploadimg", true, (p, u) -> {
            String b64 = p.getOrDefault("img_base64", "").replaceFirst("^data:[^,]*,", "");
            byte[] img;
            try {
                img = Base64.getDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                throw new Err("图片格式不正确");
            }
            if (img.length == 0) throw new Err("图片格式不正确");
            String path = "img/up/" + Store.files.size() + "_task.jpg";
            Store.files.put(path, img);
            return obj("img_info", obj("view_img_url", "{base}" + path));
        });
    }

    /** Checks and stores a task's fields; t null makes a new (unpublished) task. */
    static Object saveTask(Map<String, String> p, JsonObject u, JsonObject t, String msg) {
        String name = p.getOrDefault("name", "").trim(), time = p.getOrDefault("task_time", "");
        List<String> cls = ids(p.get("class_ids"));
        if (name.isEmpty()) throw new Err("标题不能为空！");
        if (cls.isEmpty()) throw new Err("请选择班级！");
        if (time.isEmpty()) throw new Err("请选择任务时间！");
        for (String c : cls) if (!in(Store.get("classes", c), "teacher_ids", s(u, "id"))) throw new Err("班级不存在");
        if (t == null) t = Store.add("tasks", obj("teacher_id", s(u, "id"), "status", "0", "create_time", Store.now()));
        t.addProperty("name", name);
        t.addProperty("detail", p.getOrDefault("detail", ""));
        t.addProperty("is_free", p.getOrDefault("is_free", "0"));
        t.addProperty("work_time", time);
        t.addProperty("class_ids", String.join(",", cls));
        return new Reply(msg, null);
    }
}
