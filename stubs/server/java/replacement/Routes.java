// Stand-in for the app's back end, which can't be had: the route table (key "g/m/a" in lower case ->
// handler computing the answer from the params, the token's user and the Store) and the envelope.
package replacement;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static replacement.Store.num;
import static replacement.Store.s;

public class Routes {
    /** Computes the data of a 200 answer (or a Reply with its own msg); throws Err for other statuses. */
    public interface Handler { Object handle(Map<String, String> p, JsonObject user); }

    /** An error answer the app shows: 201 log in again, 202 certify, 203 under review, 501 message. */
    public static class Err extends RuntimeException {
        public final int status;
        public final Object data;
        public Err(int status, String msg, Object data) { super(msg); this.status = status; this.data = data; }
        public Err(String msg) { this(501, msg, null); }
    }

    /** A 200 answer with its own msg. */
    public record Reply(String msg, Object data) {}

    record Route(boolean login, Handler h) {}

    static final Map<String, Route> MAP = new ConcurrentHashMap<>();

    /** Adds an endpoint; with login=true a request whose token maps to no user gets 201. */
    public static void on(String key, boolean login, Handler h) { MAP.put(key.toLowerCase(Locale.ROOT), new Route(login, h)); }

    static JsonObject call(String key, Map<String, String> p, String token) {
        Route r = MAP.get(key);
        int status = 200;
        String msg = "success";
        Object data = null;
        try {
            if (r == null) throw new Err(404, "no such route: " + key, null);
            synchronized (Store.class) {
                JsonObject u = Store.user(token);
                if (r.login && u == null) throw new Err(201, "登录已失效，请重新登录", null);
                data = r.h.handle(p, u);
            }
            if (data instanceof Reply re) { msg = re.msg(); data = re.data(); }
        } catch (Err e) {
            status = e.status;
            msg = e.getMessage();
            data = e.data;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", ReplacementServer.GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], ReplacementServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Throws 202/203 (with data) for a teacher (type "2") whose certify is "0" (not done) or "1" (under review). */
    public static void certified(JsonObject u, Object data) {
        if (!s(u, "type").equals("2")) return;
        if (s(u, "certify").equals("0")) throw new Err(202, "请先完成教师认证", data);
        if (s(u, "certify").equals("1")) throw new Err(203, "认证审核中，请耐心等待审核", data);
    }

    /** A user as the app reads it (user_info): no password; grade name, sf and image sizes added. */
    public static JsonObject userJson(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        String grade = s(Store.get("grades", s(u, "nianji_id")), "name"), img = s(u, "small_img");
        o.addProperty("nianji_name", grade);
        o.addProperty("sf", s(u, "type"));
        for (String k : new String[]{"middle_img", "big_img", "avatar"}) o.addProperty(k, img);
        if (token != null) o.addProperty("token", token);
        return o;
    }

    /** A course as the app's course list beans read it: teacher_name and is_free added. */
    public static JsonObject courseJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("teacher_name", s(Store.get("users", s(c, "teacher_id")), "name"));
        o.addProperty("is_free", Double.parseDouble("0" + s(c, "price")) == 0 ? "1" : "0");
        return o;
    }

    public static List<JsonObject> courses(Predicate<JsonObject> f, Comparator<JsonObject> order) {
        return Store.where("courses", f).stream().sorted(order).map(Routes::courseJson).collect(Collectors.toList());
    }

    /** Messages for everyone (user_id "0") or this user, newest first. */
    static List<JsonObject> messages(JsonObject u) {
        return Store.where("messages", m -> s(m, "user_id").equals("0") || s(m, "user_id").equals(s(u, "id"))).stream()
                .sorted(Comparator.comparingInt(m -> -num(m, "id"))).collect(Collectors.toList());
    }

    static {
        on("client/login/login", false, (p, u) -> {
            if (!ReplacementServer.captchaOk(p.get("d"), p.get("img_code"))) throw new Err("图片验证码错误");
            JsonObject x = Store.find("users", "phone", p.getOrDefault("phone", ""));
            if (x == null) throw new Err("手机号未注册");
            if (!s(x, "password").equals(p.get("password"))) throw new Err("密码错误");
            JsonObject user = userJson(x, Store.login(x)), data = obj("user_info", user, "userBean", user);
            certified(x, data);
            return new Reply("登录成功", data);
        });
        on("client/register/getsmscode", false, (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) throw new Err("手机号格式不正确");
            if ("register".equals(p.get("type")) && Store.find("users", "phone", phone) != null) throw new Err("该手机号已注册");
            ReplacementServer.sendSms(phone);
            return new Reply("验证码已发送", null);
        });
        Predicate<JsonObject> live = c -> s(c, "course_type").equals("1");
        on("client/index/getboutiquecourse", false, (p, u) -> obj("course_list",
                Store.page(courses(c -> s(c, "is_boutique").equals("1"), Comparator.comparingInt(c -> -num(c, "id"))), p)));
        on("client/index/indexlist", false, (p, u) -> {
            String now = Store.now();
            return obj("banner_list", Store.table("banners"), "sub_banner_list", Store.table("schools"),
                    "recent_live_list", courses(live.and(c -> s(c, "end_time").compareTo(now) > 0),
                            Comparator.comparing(c -> s(c, "begin_time"))).stream().limit(5).collect(Collectors.toList()),
                    "hot_live_list", courses(live, Comparator.comparingInt(c -> -num(c, "view_num"))).stream().limit(5)
                            .collect(Collectors.toList()));
        });
        on("client/index/getallbannerlist", false, (p, u) -> obj("sub_banner_list", Store.page(Store.list("schools"), p)));
        on("client/register/getappnianjilist", false, (p, u) -> obj("data", Store.table("grades")));
        // a stage's grades; the subjects of the stage holding the grade sent as xueke_id (as the pop-ups send it)
        on("client/course/nianjilist", false, (p, u) -> obj("nianji_list", Store.where("grades", g -> CourseRoutes.any(p.get("xueduan_id"))
                || CourseRoutes.has(Store.get("stages", p.get("xueduan_id")), "grades", s(g, "id")))));
        on("client/course/xuekelist", false, (p, u) -> obj("xueke_list", Store.where("subjects", x -> CourseRoutes.any(p.get("xueke_id"))
                || !Store.where("stages", st -> CourseRoutes.has(st, "grades", p.get("xueke_id")) && CourseRoutes.has(st, "subjects", s(x, "id"))).isEmpty())));
        on("client/ucenter/newscount", true, (p, u) -> {
            int max = Store.toInt(p.getOrDefault("max_news_id", ""));
            return obj("news_count", String.valueOf(messages(u).stream().filter(m -> num(m, "id") > max).count()));
        });
        on("client/ucenter/newslist", true, (p, u) -> obj("news_list", Store.page(messages(u), p)));
        on("client/ucenter/getuserinfo", true, (p, u) -> obj("user_info", userJson(u, null)));
        SignInRoutes.register();
        HomeRoutes.register();
        CourseRoutes.register();
        TestRoutes.register();
        CountRoutes.register();
        MeRoutes.register();
        TaskRoutes.register();
    }
}
