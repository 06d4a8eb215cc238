/*
 * Checks the splash screen: the first start shows the agreement dialog and, after agreeing, opens
 * login; a later start goes on without it; and a start destroyed during its delay opens nothing.
 * With a stored login it opens the main screen, and the tab count shows the role: 5 for the
 * student account, 4 for the teacher account. Each start advances the main looper by 3 seconds to
 * let the delay run.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.LoginActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {


    @Test
    public void firstRunShowsAgreementThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The first start shows the agreement dialog before anything else happens.
        assertTrue(texts(reminder.getWindow().getDecorView()).contains("服务协议"));
        reminder.findViewById(R.id.reminder_agree).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = next(splash, LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_captcha) != null);
        // agreed once: the next start goes straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(again, LoginActivity.class);
        // a start left during its delay opens nothing
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed before the looper advances, so the delayed start has not yet run.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Nothing was started after the destroy.
        assertNull(Shadows.shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void storedLoginOpensMainWithTabsByRole() throws Exception {
        assertEquals(5, mainTabs("13800000001"));
        assertEquals(4, mainTabs("13800000002"));
    }

    private int mainTabs(String phone) throws Exception {
        // Stored before the splash screen is built, so the delayed start goes to the main screen.
        storeLogin(phone, "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.reminder_agree).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = next(splash, MainActivity.class);
        return ((ViewGroup) main.findViewById(R.id.tabbar)).getChildCount();
    }
}
