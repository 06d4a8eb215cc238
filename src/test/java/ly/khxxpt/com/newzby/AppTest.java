package ly.khxxpt.com.newzby;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;
import replacement.Store;

/**
 * Shared by the tests: the replacement server (started before any app code reads its address),
 * waiting for answers, a stored login, and what a screen shows.
 */
public abstract class AppTest {
    static {
        ReplacementServer.start();
    }

    /**
     * ARouter keeps the Application of its first init (an earlier test's); point it at this test's,
     * so that the activities it starts are seen here.
     */
    @Before
    public void pointARouterAtThisApp() throws Exception {
        Store.load(); // each test starts from the seed data

        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Lets the requests a test started answer within it, not in the next test. */
    @After
    public void finishRequests() throws Exception {
        okhttp3.Dispatcher calls = com.wb.baselib.api.BaseApiEngine.getClient(RuntimeEnvironment.getApplication()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, a frame at a time, until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // one frame: layout runs
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the server as a user would (captcha, phone, password) and stores the login as the app does. */
    public static UserLoginBean storeLogin(String phone, String password) throws Exception {
        String base = System.getProperty("khxxpt.server");
        String d = String.valueOf(System.nanoTime());
        HttpURLConnection img = (HttpURLConnection) new URL(base + "index.php?g=Adminzby&m=Public&a=verify&d=" + d).openConnection();
        img.getInputStream().readAllBytes();
        String form = "phone=" + phone + "&password=" + password + "&img_code=" + ReplacementServer.captchaCode(d);
        HttpURLConnection c = (HttpURLConnection) new URL(base + "index.php?g=Client&m=login&a=login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject user;
        try (InputStream in = c.getInputStream()) {
            user = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonObject("data").getAsJsonObject("user_info");
        }
        UserLoginBean bean = new UserLoginBean(str(user, "token"), str(user, "id"), str(user, "name"), phone,
                str(user, "attention_num"), "1", str(user, "small_img"), str(user, "type"),
                str(user, "nianji_id"), str(user, "nianji_name"));
        UserInfoUtils.getInstance().saveLoginInfo(bean);
        return bean;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The intent of the screen the app started last, which must be the one path's @Route names. */
    public static Intent routedTo(String path) {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.alibaba.android.arouter.facade.Postcard p = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path);
        com.alibaba.android.arouter.core.LogisticsCenter.completion(p);
        if (i == null || !p.getDestination().getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError(path + " not opened: " + i);
        }
        return i;
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts a view tree shows. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
