/*
 * Covers the 我的 tab and the account screens: profile edits, nickname, password, phone change,
 * settings, cache, feedback and log-out. Besides UI checks, tests read the user back from the
 * server with api and user. A change is thereby shown to reach the server and not only the local
 * login. Tests that change the student's grade or nickname set them back through api at the end.
 * ReplacementServer.smsCode supplies the code the server issued for a phone, so the SMS steps can
 * be typed in.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.AboutOurActivity;
import ly.khxxpt.com.module_basic.ui.FeedBackActivity;
import ly.khxxpt.com.module_basic.ui.LoginActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.MyselfActivity;
import ly.khxxpt.com.module_basic.ui.ProfileActivity;
import ly.khxxpt.com.module_basic.ui.SetingActivity;
import ly.khxxpt.com.module_basic.ui.UpdataPwdActivity;
import ly.khxxpt.com.module_basic.ui.UpdateNickActivity;
import ly.khxxpt.com.module_basic.ui.UpdatePhone01Activity;
import ly.khxxpt.com.module_basic.ui.UpdatePhone02Activity;
import ly.khxxpt.com.module_basic.ui.UpdatePhone03Activity;
import replacement.ReplacementServer;

/** The 我的 tab and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {
    /**
     * The seeded student's phone; its password is 123456 until the password test changes it.
     */
    static final String STUDENT = "13800000001";

    /** Calls the server as the app does (g/m/a, form fields, token header) and returns the envelope. */
    static JsonObject api(String gma, String token, String... kv) throws Exception {
        // The path must have three slash-separated parts, e.g. "Client/Ucenter/getUserInfo"
        // becomes g=Client, m=Ucenter, a=getUserInfo.
        String[] g = gma.split("/");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("khxxpt.server")
                + "index.php?g=" + g[0] + "&m=" + g[1] + "&a=" + g[2]).openConnection();
        // Enabling output turns the request into a POST carrying the form body.
        c.setDoOutput(true);
        // The token header is sent only when a token is given.
        if (token != null) c.setRequestProperty("token", token);
        StringBuilder form = new StringBuilder();
        // kv holds name/value pairs in turn; only values are URL-encoded as UTF-8. For example
        // ("nick_name", "小明") becomes nick_name=%E5%B0%8F%E6%98%8E.
        for (int i = 0; i < kv.length; i += 2) form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole answer body is parsed as one JSON envelope.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** A field of the user as the server has it. */
    static String user(String token, String field) {
        try {
            // Reads data.user_info.<field> from the envelope.
            return api("Client/Ucenter/getUserInfo", token).getAsJsonObject("data").getAsJsonObject("user_info").get(field).getAsString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the call can be made inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity the given one started last. */
    static String started(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; like getNextStartedActivity, it removes the intent it
        // returns.
        return i == null ? null : i.getComponent().getClassName();
    }

    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work the positive button posts to the main thread finish before checks.
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static MainActivity meTab(String phone) throws Exception {
        storeLogin(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        // Picks the last tab, which is 我的 for both the five-tab student and the four-tab teacher.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        return main;
    }

    @Test
    public void meTabShowsTheUserAndOpensScreensByRole() throws Exception {
        MainActivity main = meTab(STUDENT);
        // The student's balance of 200 appears once the user info request answers.
        waitFor(() -> texts(main.findViewById(R.id.layout_profile_avatar)).contains("[学豆：200]"));
        // The same balance is also written into the stored login.
        assertEquals("200", UserInfoUtils.getInstance().getUserLoginInfo().getMoney());
        main.findViewById(R.id.layout_profile_avatar).performClick();
        assertEquals(ProfileActivity.class.getName(), started(main));
        main.findViewById(R.id.myself_attention).performClick();
        assertTrue(started(main).endsWith("MyAttentionActivity"));
        main.findViewById(R.id.layout_myself_wallet).performClick();
        assertTrue(started(main).endsWith("MyselfWalletActivity"));

        MainActivity teacher = meTab("13800000002");
        // The teacher's balance is 320, the attention row is hidden, and the course and wallet
        // rows open the teacher screens.
        waitFor(() -> texts(teacher.findViewById(R.id.layout_profile_avatar)).contains("[学豆：320]"));
        assertEquals(View.GONE, teacher.findViewById(R.id.myself_attention).getVisibility());
        teacher.findViewById(R.id.myself_courses).performClick();
        assertTrue(started(teacher).endsWith("TeacherCourseActivity"));
        teacher.findViewById(R.id.layout_myself_wallet).performClick();
        assertTrue(started(teacher).endsWith("TeacherWalletActivity"));

        // the older Me screen: its setting row opens the settings
        MyselfActivity old = Robolectric.buildActivity(MyselfActivity.class).setup().get();
        old.findViewById(R.id.myself_setting).performClick();
        assertEquals(SetingActivity.class.getName(), started(old));
    }

    @Test
    public void profileChangesSexGradeAndAvatar() throws Exception {
        MainActivity main = meTab(STUDENT);
        // Waiting for sex "1" ensures the fresh user info has replaced the stored login before the
        // profile opens.
        waitFor(() -> "1".equals(UserInfoUtils.getInstance().getUserLoginInfo().getSex()));
        main.findViewById(R.id.layout_profile_avatar).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        // Read once for its token, which later server reads use.
        UserLoginBean login = UserInfoUtils.getInstance().getUserLoginInfo();
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("[张小明]"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("[高二]"));

        profile.findViewById(R.id.rb_sex_woman).performClick();
        // The local login changes at once, while the server value is polled for since the save is
        // asynchronous.
        assertEquals("2", UserInfoUtils.getInstance().getUserLoginInfo().getSex());
        waitFor(() -> "2".equals(user(login.getToken(), "sex")));
        profile.findViewById(R.id.rb_sex_man).performClick();
        waitFor(() -> "1".equals(user(login.getToken(), "sex")));

        profile.findViewById(R.id.layout_profile_gradle).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 5 of the grade dialog maps to grade id "12", both locally and on the server.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5); // 高三
        assertEquals("12", UserInfoUtils.getInstance().getUserLoginInfo().getGradleId());
        assertEquals("高三", ((TextView) profile.findViewById(R.id.tv_user_profile_gradle)).getText().toString());
        waitFor(() -> "12".equals(user(login.getToken(), "nianji_id")));
        // Sets the server grade back to 11.
        api("Client/Ucenter/changeNianJi", login.getToken(), "nianji_id", "11");

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.layout_profile_avatar).performClick();
        // Item 1 of the avatar dialog picks from the album, which starts a pick for result.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 相册
        Intent pick = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40×30 PNG in the cache directory is returned as the picked image.
        File png = new File(profile.getCacheDir(), "picked.png");
        try (OutputStream os = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Shadows.shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After upload the stored avatar URL points under /img/up/ and matches the server's
        // small_img.
        waitFor(() -> UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl().contains("/img/up/"));
        assertEquals(UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl(), user(login.getToken(), "small_img"));
    }

    @Test
    public void nicknameChangeAndItsChecks() throws Exception {
        // storeLogin returns the login, whose current nickname and token are used below.
        UserLoginBean login = storeLogin(STUDENT, "123456");
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class).setup().get();
        EditText et = nick.findViewById(R.id.et_update_user_nick);
        View save = nick.findViewById(R.id.right_tv);
        // An empty name gives 请输入昵称, and the unchanged name gives 昵称未修改; neither closes the
        // screen.
        save.performClick();
        assertEquals("请输入昵称", toast());
        et.setText(login.getUserN());
        save.performClick();
        assertEquals("昵称未修改", toast());
        et.setText("小明同学");
        save.performClick();
        // A real change closes the screen after the server accepts it.
        waitFor(nick::isFinishing);
        assertEquals("小明同学", UserInfoUtils.getInstance().getUserLoginInfo().getUserN());
        assertEquals("小明同学", user(login.getToken(), "nick_name"));
        // Sets the server nickname back.
        api("Client/Ucenter/changeNickname", login.getToken(), "nick_name", "小明");
    }

    @Test
    public void passwordChangeClearsTheLoginAndShowsLogin() throws Exception {
        storeLogin(STUDENT, "123456");
        // The screen takes the phone from this extra to request the code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdataPwdActivity.class).putExtra("phone", STUDENT);
        UpdataPwdActivity pwd = Robolectric.buildActivity(UpdataPwdActivity.class, intent).setup().get();
        pwd.findViewById(R.id.get_code).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()));
        ((EditText) pwd.findViewById(R.id.edit_update_code)).setText(ReplacementServer.smsCode(STUDENT));
        ((EditText) pwd.findViewById(R.id.edit_update_newpwd)).setText("654321");
        ((EditText) pwd.findViewById(R.id.edit_update_newpwd_agin)).setText("654320");
        pwd.findViewById(R.id.update_save).performClick();
        assertEquals("两次输入密码不一致", toast());
        assertFalse(pwd.isFinishing());
        ((EditText) pwd.findViewById(R.id.edit_update_newpwd_agin)).setText("654321");
        pwd.findViewById(R.id.update_save).performClick();
        // Success clears the stored login and opens LoginActivity.
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), started(pwd));
        assertNull(UserInfoUtils.getInstance().getUserLoginInfo());
        // Logging in with the new password shows the server stored it.
        storeLogin(STUDENT, "654321");
    }

    @Test
    public void phoneChangeInThreeSteps() throws Exception {
        String newPhone = "13900000009";
        storeLogin(STUDENT, "123456");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.layout_profile_phone).performClick();
        UpdatePhone01Activity step1 = next(profile, UpdatePhone01Activity.class);
        assertEquals(STUDENT, ((TextView) step1.findViewById(R.id.tv_phone)).getText().toString());
        step1.findViewById(R.id.send_sms_code_tv).performClick();
        waitFor(() -> ReplacementServer.smsCode(STUDENT) != null && "验证码已发送".equals(toast()));
        ((EditText) step1.findViewById(R.id.code_input_et)).setText(ReplacementServer.smsCode(STUDENT));
        step1.findViewById(R.id.tv_confirm_next).performClick();
        UpdatePhone02Activity step2 = next(step1, UpdatePhone02Activity.class);
        ((EditText) step2.findViewById(R.id.et_update_phone_new)).setText("1390000");
        step2.findViewById(R.id.tv_confirm_next).performClick();
        assertEquals("手机号格式不正确", toast());
        ((EditText) step2.findViewById(R.id.et_update_phone_new)).setText(newPhone);
        step2.findViewById(R.id.tv_confirm_next).performClick();
        // Step 2 asks for confirmation in a dialog that shows the new number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(newPhone));
        dialog.findViewById(R.id.confirm).performClick();
        UpdatePhone03Activity step3 = next(step2, UpdatePhone03Activity.class);
        // Without a code, step 3 refuses to continue.
        step3.findViewById(R.id.tv_confirm_next).performClick();
        assertEquals("请输入短信验证码", toast());
        step3.findViewById(R.id.sms_code_tb).performClick();
        // Polls until the server has issued a code for the new number.
        waitFor(() -> ReplacementServer.smsCode(newPhone) != null);
        ((EditText) step3.findViewById(R.id.et_code_input)).setText(ReplacementServer.smsCode(newPhone));
        step3.findViewById(R.id.tv_confirm_next).performClick();
        waitFor(() -> "手机号修改成功".equals(toast()));
        // The local login takes the new phone, and step 3 returns to the profile.
        assertEquals(newPhone, UserInfoUtils.getInstance().getUserLoginInfo().getPhone());
        assertEquals(ProfileActivity.class.getName(), started(step3));
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        // The server also holds the new phone under the current token.
        assertEquals(newPhone, user(token, "phone"));
    }

    @Test
    public void settingsCacheFeedbackAboutAndLogOut() throws Exception {
        storeLogin(STUDENT, "123456");
        // Glide keeps the cache dir of the first test that used it: start it afresh
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // The private static tearDown and the static wrapper field are reset by reflection, so the
        // disk cache is recreated under this test's directory.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // One 3 KB file in Glide's photo cache makes the settings screen show 3.0KB.
        Files.write(new File(cache, "cached.0").toPath(), new byte[3 * 1024]);
        SetingActivity set = Robolectric.buildActivity(SetingActivity.class).setup().get();
        TextView size = set.findViewById(R.id.cache_tv);
        assertEquals("3.0KB", size.getText().toString());
        assertEquals("1.0", ((TextView) set.findViewById(R.id.version_tv)).getText().toString());
        set.findViewById(R.id.clearcache_rel).performClick();
        // Confirming the clear dialog empties the cache, shown as 0B.
        confirm();
        assertEquals("0B", size.getText().toString());

        set.findViewById(R.id.myself_setting_feedback).performClick();
        FeedBackActivity feedback = next(set, FeedBackActivity.class);
        // Empty feedback is refused with a toast; a non-empty text is sent and the screen closes.
        feedback.findViewById(R.id.feedback_comment_btn).performClick();
        assertEquals("内容不能为空", toast());
        ((EditText) feedback.findViewById(R.id.feedback_edittext)).setText("希望增加错题本");
        feedback.findViewById(R.id.feedback_comment_btn).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());

        set.findViewById(R.id.about_our).performClick();
        assertTrue(texts(next(set, AboutOurActivity.class).getWindow().getDecorView()).contains("[关于我们]"));

        set.findViewById(R.id.exit_tv).performClick();
        // Confirming log-out opens LoginActivity and clears the stored login.
        confirm();
        assertEquals(LoginActivity.class.getName(), started(set));
        assertNull(UserInfoUtils.getInstance().getUserLoginInfo());
    }
}
