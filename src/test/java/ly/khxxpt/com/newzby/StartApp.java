/*
 * Launches the app through its launcher intent with native graphics at a fixed screen size,
 * accepts the agreement and shows the login screen. It then stores a student and a teacher login
 * in turn, lets the splash screen open the main screen, and taps every tab. After each step it
 * prints the visible texts and saves a screenshot.
 */
package ly.khxxpt.com.newzby;

import android.app.Activity;
import android.content.Intent;

import com.jpeng.jptabbar.JPTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.LoginActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.SplashActivity;

/**
 * Not a test: starts the app as a user does (the launcher activity, against the replacement
 * server), prints what each screen shows and writes screenshots to target/screenshots/.
 * Run: mvn -q test -Dtest=StartApp (its name matches none of Surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Robolectric's log goes to standard output next to the printed screens.
        ShadowLog.stream = System.out;
        SplashActivity splash = launch();
        show("agreement", splash);
        ShadowDialog.getLatestDialog().findViewById(R.id.reminder_agree).performClick();
        // Advances the main looper by 3 seconds so the splash screen's delayed start runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        show("login", next(splash, LoginActivity.class));

        mainOf("student", "13800000001");
        mainOf("teacher", "13800000002");
    }

    private void mainOf(String who, String phone) throws Exception {
        // Stored before launch so the splash screen opens the main screen instead of login.
        storeLogin(phone, "123456");
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = next(splash, MainActivity.class);
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // The sleep gives work on other threads real time before the looper runs what they
            // posted.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            show(who + "-tab" + (i + 1), main);
        }
    }

    private static SplashActivity launch() {
        // An explicit launcher intent, so the splash screen receives what a home-screen tap would
        // send.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("ly.khxxpt.com.newzby", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static void onScreen(android.view.View v, StringBuilder sb) {
        // Views without a visible area are skipped with their whole subtree.
        if (!v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        // Empty texts add nothing, so only TextViews with text give a bracketed entry.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            sb.append('[').append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) onScreen(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        StringBuilder shown = new StringBuilder();
        onScreen(activity.getWindow().getDecorView(), shown);
        System.out.println("== " + name + ": " + shown);
        System.out.println("   screenshot " + Screenshots.save(activity, name).getAbsolutePath());
    }
}
