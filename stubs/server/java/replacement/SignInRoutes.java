// Stand-in for the app's back end, which can't be had: sign-in endpoints (register, SMS code check,
// third-party sign-in and phone binding, password reset by SMS, teacher certification).
package replacement;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static replacement.Routes.Err;
import static replacement.Routes.Reply;
import static replacement.Routes.obj;
import static replacement.Routes.on;
import static replacement.Routes.userJson;
import static replacement.Store.s;

public class SignInRoutes {
    /** Phones whose SMS code passed checkCode, each good for one binding. */
    static final Set<String> verified = new HashSet<>();

    static void smsOk(Map<String, String> p, String key) {
        String code = p.getOrDefault(key, "");
        if (code.isEmpty() || !code.equals(ReplacementServer.smsCode(p.getOrDefault("phone", "")))) throw new Err("短信验证码错误");
    }

    static Object login(JsonObject x) {
        JsonObject data = obj("user_info", userJson(x, Store.login(x)));
        Routes.certified(x, data);
        return new Reply("登录成功", data);
    }

    static void register() {
        on("client/register/reguser", false, (p, u) -> {
            String phone = p.getOrDefault("phone", ""), type = p.getOrDefault("type", "");
            if (!ReplacementServer.captchaOk(p.get("d"), p.get("img_code"))) throw new Err("图片验证码错误");
            if (!phone.matches("1\\d{10}")) throw new Err("手机号格式不正确");
            if (Store.find("users", "phone", phone) != null) throw new Err("该手机号已注册");
            smsOk(p, "code");
            if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("password", "").isEmpty()) throw new Err("请填写完整信息");
            if (!type.equals("1") && !type.equals("2")) throw new Err("注册类型错误");
            if (type.equals("1") && Store.get("grades", p.getOrDefault("nianji_id", "")) == null) throw new Err("请选择年级");
            JsonObject x = obj("type", type, "phone", phone, "password", p.get("password"), "name", p.get("name"),
                    "nick_name", p.get("name"), "sex", 0, "nianji_id", type.equals("1") ? p.get("nianji_id") : "",
                    "invite_code", p.getOrDefault("invite_code", ""), "area_id", "", "school_id", "", "left_xuedou", "0",
                    "money", "0", "attention_num", "0", "small_img", "{base}img/avatar.png");
            if (type.equals("2")) x.addProperty("certify", "0");
            Store.add("users", x);
            return new Reply("注册成功", obj("user_info", userJson(x, Store.login(x))));
        });
        on("client/login/checkcode", false, (p, u) -> {
            smsOk(p, "sms_code");
            verified.add(p.get("phone"));
            return new Reply("验证成功", null);
        });
        on("client/login/oauths", false, (p, u) -> {
            String key = "oauth_" + p.getOrDefault("type", ""), openid = p.getOrDefault("openid", ""), phone = p.get("phone");
            if (openid.isEmpty()) throw new Err("授权失败");
            if (phone == null) {
                JsonObject x = Store.find("users", key, openid);
                if (x == null) throw new Err("未绑定手机号");
                return login(x);
            }
            JsonObject x = Store.find("users", "phone", phone);
            if (x == null) throw new Err("手机号未注册");
            if (!verified.remove(phone)) throw new Err("请先验证手机号");
            x.addProperty(key, openid);
            return login(x);
        });
        on("client/ucenter/changepassword", false, (p, u) -> {
            JsonObject x = Store.find("users", "phone", p.getOrDefault("phone", ""));
            if (x == null) throw new Err("手机号未注册");
            smsOk(p, "sms_code");
            String pwd = p.getOrDefault("new_password1", "");
            if (pwd.isEmpty() || !pwd.equals(p.get("new_password2"))) throw new Err("两次输入密码不一致");
            x.addProperty("password", pwd);
            return new Reply("修改成功", null);
        });
        on("client/teacher/teacherceitify", true, (p, u) -> {
            if (!s(u, "certify").equals("0")) throw new Err("该账号无需认证");
            for (String k : new String[]{"xueke_id", "greade_id", "level_name", "invite_teacher_code", "teacher_detail"})
                if (p.getOrDefault(k, "").isEmpty()) throw new Err("请填写完整认证信息");
            if (Store.get("subjects", p.get("xueke_id")) == null) throw new Err("学科不存在");
            if (Store.get("grades", p.get("greade_id")) == null) throw new Err("年级不存在");
            JsonObject c = ReplacementServer.GSON.toJsonTree(p).getAsJsonObject();
            c.addProperty("user_id", s(u, "id"));
            Store.add("certifications", c);
            u.addProperty("certify", "1");
            return new Reply("提交成功，请等待审核", null);
        });
    }
}
