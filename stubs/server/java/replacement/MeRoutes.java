// Stand-in for the app's back end, which can't be had: the "me" endpoints (profile and account,
// feedback, wallet and recharge orders, withdrawals, bought courses, favourites, followed teachers,
// classes, a teacher's courses and sales). Tables: recharges, withdrawals, orders, collects,
// question_collects, attentions, classes (teacher_ids/student_ids), feedbacks.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import replacement.Routes.Err;
import replacement.Routes.Reply;

import static replacement.Routes.courseJson;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Store.num;
import static replacement.Store.s;

public class MeRoutes {
    /** The number of the last recharge order created (orders are confirmed by the payment service, see pay/notify). */
    public static String lastOrder() { return System.getProperty("khxxpt.pay.last"); }

    /** The signature the payment service sends with its confirmation of an order. */
    public static String paySign(String order) { return System.getProperty("khxxpt.pay.sign." + order); }

    static String req(Map<String, String> p, String key, String msg) {
        String v = p.getOrDefault(key, "").trim();
        if (v.isEmpty()) throw new Err(msg);
        return v;
    }

    static void checkSms(String phone, String code) {
        if (code == null || !code.equals(ReplacementServer.smsCode(phone))) throw new Err("验证码错误");
    }

    /** The user's rows of a table, newest first. */
    static List<JsonObject> mine(String t, JsonObject u) {
        return Store.where(t, o -> s(o, "user_id").equals(s(u, "id"))).stream()
                .sorted(Comparator.comparingInt(o -> -num(o, "id"))).collect(Collectors.toList());
    }

    static <T> List<T> pageOf(List<JsonObject> rows, Map<String, String> p, Function<JsonObject, T> f) {
        return Store.page(rows, p).stream().map(f).filter(x -> x != null).collect(Collectors.toList());
    }

    static boolean has(JsonObject o, String field, String id) {
        for (JsonElement e : o.getAsJsonArray(field)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    static JsonObject member(JsonElement id) {
        JsonObject u = Store.get("users", id.getAsString());
        String img = s(u, "small_img");
        return obj("id", s(u, "id"), "name", s(u, "name"), "type", s(u, "type"), "small_img", img, "middle_img", img, "big_img", img);
    }

    static void remove(String t, JsonObject row, String msg) {
        if (row == null) throw new Err(msg);
        Store.table(t).remove(row);
    }

    /** A recharge order of the amount (yuan; 100 beans a yuan), unpaid until the payment service confirms it. */
    static JsonObject order(Map<String, String> p, JsonObject u, String prefix) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            throw new Err("请输入正确的充值金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new Err("请输入正确的充值金额");
        JsonObject o = Store.add("recharges", obj("user_id", s(u, "id"), "price", amount.setScale(2).toPlainString(),
                "xuedou_num", amount.movePointRight(2).toBigInteger().toString(), "status", "0", "create_time", Store.now()));
        String no = prefix + System.currentTimeMillis() + s(o, "id");
        o.addProperty("third_order_id", no);
        System.setProperty("khxxpt.pay.last", no);
        System.setProperty("khxxpt.pay.sign." + no, new java.math.BigInteger(64, ReplacementServer.RND).toString(16));
        return o;
    }

    static void register() {
        on("client/ucenter/changesex", true, (p, u) -> {
            int sex = Store.toInt(p.getOrDefault("sex", ""));
            if (sex != 1 && sex != 2) throw new Err("性别错误");
            u.addProperty("sex", sex);
            return null;
        });
        on("client/ucenter/changenianji", true, (p, u) -> {
            if (Store.get("grades", p.getOrDefault("nianji_id", "")) == null) throw new Err("年级不存在");
            u.addProperty("nianji_id", p.get("nianji_id"));
            return null;
        });
        on("client/ucenter/uploadavatarforweb", true, (p, u) -> {
            String img = p.getOrDefault("avatar", "");
            if (!img.startsWith("{base}img/up/")) throw new Err("请选择头像图片");
            u.addProperty("small_img", img);
            return obj("user_info", obj("small_img", img, "middle_img", img, "big_img", img));
        });
        on("client/ucenter/changenickname", true, (p, u) -> {
            u.addProperty("nick_name", req(p, "nick_name", "昵称不能为空"));
            return new Reply("修改成功", null);
        });
        on("client/user/changphone", true, (p, u) -> {
            checkSms(s(u, "phone"), p.get("old_code"));
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) throw new Err("手机号格式不正确");
            if (Store.find("users", "phone", phone) != null) throw new Err("该手机号已注册");
            checkSms(phone, p.get("new_code"));
            u.addProperty("phone", phone);
            return new Reply("手机号修改成功", null);
        });
        on("client/ucenter/sendopinion", true, (p, u) -> {
            Store.add("feedbacks", obj("user_id", s(u, "id"), "content", req(p, "content", "内容不能为空"), "create_time", Store.now()));
            return new Reply("用户反馈提交成功", null);
        });

        on("client/course/recherge", true, (p, u) -> {
            List<JsonObject> paid = mine("recharges", u).stream().filter(o -> s(o, "status").equals("1")).collect(Collectors.toList());
            return obj("recherge_count", String.valueOf(paid.size()), "recherge_info", Store.page(paid, p));
        });
        on("client/pay/appalipay", true, (p, u) -> {
            JsonObject o = order(p, u, "AL");
            return obj("alipay_info", "out_trade_no=" + s(o, "third_order_id") + "&total_amount=" + s(o, "price") + "&subject=学豆充值");
        });
        on("client/pay/appwxpay", true, (p, u) -> {
            JsonObject o = order(p, u, "WX");
            return obj("alipay_info", obj("appid", "WX_APP_ID_PLACEHOLDER", "noncestr", s(o, "third_order_id"), "package", "Sign=WXPay",
                    "partnerid", "0", "prepayid", s(o, "third_order_id"), "sign", "", "timestamp", System.currentTimeMillis() / 1000));
        });
        on("client/pay/paymobile", true, (p, u) -> {
            JsonObject o = order(p, u, "WEB");
            return obj("orderid", s(o, "id"), "payurl", "{base}page/pay?order=" + s(o, "third_order_id"));
        });
        // The payment service's confirmation of a paid order (the app never calls this).
        on("client/pay/notify", false, (p, u) -> {
            String no = p.getOrDefault("out_trade_no", "");
            JsonObject o = Store.find("recharges", "third_order_id", no);
            if (o == null || !p.getOrDefault("sign", "").equals(paySign(no))) throw new Err("验签失败");
            if (s(o, "status").equals("0")) {
                o.addProperty("status", "1");
                JsonObject x = Store.get("users", s(o, "user_id"));
                x.addProperty("left_xuedou", String.valueOf(num(x, "left_xuedou") + num(o, "xuedou_num")));
            }
            return "success";
        });
        on("client/ucenter/incomeaudit", true, (p, u) -> {
            for (String k : new String[]{"band_address", "band_number", "true_name", "identity_card"}) req(p, k, "请填写完整信息");
            String v = req(p, "income_price", "请输入要提现的学豆数量");
            int n = v.matches("\\d{1,9}") ? Integer.parseInt(v) : 0;
            if (n <= 0) throw new Err("请输入正确的提现数量");
            if (n > num(u, "left_xuedou")) throw new Err("学豆余额不足");
            u.addProperty("left_xuedou", String.valueOf(num(u, "left_xuedou") - n));
            Store.add("withdrawals", obj("user_id", s(u, "id"), "income_price", n, "band_address", p.get("band_address"),
                    "band_number", p.get("band_number"), "true_name", p.get("true_name"), "create_time", Store.now()));
            return new Reply("提现申请已提交", null);
        });
        on("client/ucenter/incomelist", true, (p, u) -> obj("income_list", Store.page(mine("withdrawals", u), p)));
        on("client/course/teachercoursesaleslist", true, (p, u) -> {
            List<JsonObject> sold = Store.where("orders", o -> s(Store.get("courses", s(o, "course_id")), "teacher_id").equals(s(u, "id")));
            sold.sort(Comparator.comparingInt(o -> -num(o, "id")));
            return obj("course_list", pageOf(sold, p, o -> {
                JsonObject c = courseJson(Store.get("courses", s(o, "course_id")));
                c.addProperty("create_time", s(o, "time"));
                c.addProperty("is_tk", num(c, "is_tk"));
                return c;
            }));
        });

        on("client/course/buycourselist", true, (p, u) -> obj("course_list", pageOf(mine("orders", u), p, o -> {
            JsonObject c = Store.get("courses", s(o, "course_id"));
            if (c == null) return null;
            c = courseJson(c);
            c.addProperty("type", s(c, "course_type"));
            c.addProperty("learning_num", String.valueOf(Store.where("orders", b -> s(b, "course_id").equals(s(o, "course_id"))).size()));
            return c;
        })));
        on("client/collect/courselist", true, (p, u) -> obj("course_list", pageOf(mine("collects", u), p, o -> {
            JsonObject c = Store.get("courses", s(o, "course_id"));
            return c == null ? null : obj("id", s(c, "id"), "name", s(c, "name"), "image_url", s(c, "image_url"));
        })));
        on("client/question/collectquestionlist", true, (p, u) -> obj("collect_info", pageOf(mine("question_collects", u), p, o -> {
            JsonObject q = Store.get("questions", s(o, "question_id"));
            if (q == null) return null;
            q = TaskRoutes.question(q);
            q.addProperty("create_time", s(o, "time"));
            q.addProperty("is_coller", 1);
            return q;
        })));
        on("client/attention/teacherlist", true, (p, u) -> obj("teacher_list", pageOf(mine("attentions", u), p, o -> {
            JsonObject t = Store.get("users", s(o, "teacher_id"));
            return t == null ? null : obj("id", s(t, "id"), "name", s(t, "name"), "middle_img", s(t, "small_img"));
        })));
        on("client/attention/delteacher", true, (p, u) -> {
            remove("attentions", mine("attentions", u).stream().filter(o -> s(o, "teacher_id").equals(p.get("teacher_id"))).findFirst().orElse(null), "未关注该老师");
            u.addProperty("attention_num", String.valueOf(mine("attentions", u).size()));
            return new Reply("取消关注成功", null);
        });

        on("client/class/myclass", true, (p, u) -> {
            String id = s(u, "id");
            List<JsonObject> mineClasses = Store.where("classes", c -> has(c, "teacher_ids", id) || has(c, "student_ids", id));
            // the task screens ask for all classes (no page), "my classes" page by page
            return obj("class_list", pageOf(mineClasses, p.containsKey("page") ? p : Map.of("page_count", "0"), c -> obj("id", s(c, "id"), "name", s(c, "name"),
                    "teacher_num", String.valueOf(c.getAsJsonArray("teacher_ids").size()),
                    "student_num", String.valueOf(c.getAsJsonArray("student_ids").size()))));
        });
        on("client/class/classuserlist", true, (p, u) -> {
            JsonObject c = Store.get("classes", p.getOrDefault("class_id", ""));
            if (c == null || !(has(c, "teacher_ids", s(u, "id")) || has(c, "student_ids", s(u, "id")))) throw new Err("班级不存在");
            List<JsonObject> students = new ArrayList<>(), teachers = new ArrayList<>();
            c.getAsJsonArray("student_ids").forEach(e -> students.add(member(e)));
            c.getAsJsonArray("teacher_ids").forEach(e -> teachers.add(member(e)));
            return obj("teacher_list", teachers, "student_list", p.containsKey("page") ? Store.page(students, p) : students);
        });
        on("client/live/teacherlivelist", true, (p, u) -> obj("course_list", Store.page(Routes.courses(
                c -> s(c, "teacher_id").equals(s(u, "id")) && s(c, "course_type").equals(p.get("type")),
                Comparator.comparingInt(c -> -num(c, "id"))), p)));
    }
}
