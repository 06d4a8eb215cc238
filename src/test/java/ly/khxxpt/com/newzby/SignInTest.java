/*
 * Drives login, WeChat sign-in with phone binding, student and teacher registration, teacher
 * certification and password reset against ReplacementServer. The helpers read the sms and captcha
 * codes straight from that server, so each flow can enter the right values or a deliberately wrong
 * one. click resets the recorded toast, taps, and waits for the expected text; with a null text it
 * only taps, and the test then waits for a dialog or a started activity. Registration and reset
 * use "pw1234" and "abc123" as the passwords that later logins must accept.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.BindingPhoneActivity;
import ly.khxxpt.com.module_basic.ui.ForgetPwdActivity;
import ly.khxxpt.com.module_basic.ui.LoginActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.RegisterStudentActivity;
import ly.khxxpt.com.module_basic.ui.RegisterTeacherActivity;
import ly.khxxpt.com.module_basic.ui.TeacherCertificateActivity;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Test
    public void logInChecksAgreementCaptchaPasswordAndCertification() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box starts unticked, so the first attempt stops at the agreement toast; it
        // stays ticked for the rest of this login screen.
        logIn(login, "13800000001", "123456", captcha(login), "请先同意用户协议");
        login.findViewById(R.id.xy_cb).performClick();
        // A ten-digit phone fails the format check before the captcha or password matter.
        logIn(login, "1380000000", "123456", captcha(login), login.getString(R.string.main_phone_error));
        logIn(login, "13800000001", "123456", "0000", "图片验证码错误");
        logIn(login, "13800000001", "654321", captcha(login), "密码错误");
        // No toast is waited for here: this account answers with a review-pending dialog instead.
        logIn(login, "13800000004", "123456", captcha(login), null);
        dialogShows("认证审核中");
        logIn(login, "13800000003", "123456", captcha(login), null);
        answered(login, TeacherCertificateActivity.class);

        // A fresh login screen starts unticked again, so it is ticked before logging in.
        LoginActivity student = Robolectric.buildActivity(LoginActivity.class).setup().get();
        student.findViewById(R.id.xy_cb).performClick();
        assertEquals(5, mainTabs(student, "13800000001", "123456"));
        // The logged-in student account is stored with sf "1".
        assertEquals("1", UserInfoUtils.getInstance().getUserLoginInfo().getSf());
    }

    @Test
    public void weChatSignInBindsAPhone() {
        // Granted before the login screen is built, so the WeChat path does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.WXLogin, "未绑定手机号");
        // Accepts the dialog that follows the toast, which opens the binding screen.
        positive();
        BindingPhoneActivity bind = next(login, BindingPhoneActivity.class);
        bindPhone(bind, "13900000031");
        // A phone the server does not know gets a dialog whose positive button leads to student
        // registration.
        dialogShows("手机号未注册");
        positive();
        next(bind, RegisterStudentActivity.class);
        // The binding screen is reused with a registered phone, which completes the sign-in.
        bindPhone(bind, "13800000001");
        answered(bind, MainActivity.class);
        assertEquals("13800000001", UserInfoUtils.getInstance().getUserLoginInfo().getPhone());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat account is now bound, so a new login screen goes straight to the main screen.
        click(again, R.id.WXLogin, "成功");
        next(again, MainActivity.class);
    }

    @Test
    public void registerStudentThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_regist_tv).performClick();
        RegisterStudentActivity reg = next(login, RegisterStudentActivity.class);
        String phone = "13900000011";
        reg.findViewById(R.id.regist_gradle_tv).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 4, the fifth entry, is the grade the next line expects in the field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("高二", ((TextView) reg.findViewById(R.id.regist_gradle_tv)).getText().toString());
        // The wrong code comes first; the form keeps the phone typed here, which the code button
        // reads in the next call.
        register(reg, phone, "学生甲", "000000", "短信验证码错误");
        register(reg, phone, "学生甲", sms(phone, () -> reg.findViewById(R.id.regist_code_tb).performClick()), "注册成功");
        // A successful registration closes the form.
        assertTrue(reg.isFinishing());

        LoginActivity relogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        relogin.findViewById(R.id.xy_cb).performClick();
        // "pw1234" is the password register typed into the form.
        assertEquals(5, mainTabs(relogin, phone, "pw1234"));
        assertEquals("高二", UserInfoUtils.getInstance().getUserLoginInfo().getGradleName());
    }

    @Test
    public void registerTeacherThenCertify() {
        RegisterStudentActivity student = Robolectric.buildActivity(RegisterStudentActivity.class).setup().get();
        student.findViewById(R.id.go_regist_teacher_tv).performClick();
        RegisterTeacherActivity reg = next(student, RegisterTeacherActivity.class);
        String phone = "13900000021";
        // Typed before register is called because Java evaluates the sms argument first, and the
        // code button needs the phone already in the field.
        type(reg, R.id.regist_account_et, phone);
        register(reg, phone, "新老师", sms(phone, () -> reg.findViewById(R.id.regist_code_tb).performClick()), "注册成功");
        TeacherCertificateActivity cert = next(reg, TeacherCertificateActivity.class);
        cert.findViewById(R.id.certificate_grade).performClick();
        // Item 9 of the grade dialog, which the assertion below expects to read "高一".
        pick(9);
        cert.findViewById(R.id.certificate_subject).performClick();
        // Waits until the subject dialog is the latest showing one, so pick does not tap the grade
        // dialog again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        assertEquals("高一", ((TextView) cert.findViewById(R.id.certificate_grade)).getText().toString());
        assertEquals("数学", ((TextView) cert.findViewById(R.id.certificate_subject)).getText().toString());
        type(cert, R.id.certificate_professional, "中学一级教师");
        type(cert, R.id.certificate_professional_code, "T2024");
        type(cert, R.id.self_introduce, "十年数学教学");
        click(cert, R.id.right_tv, "保存成功");
        assertTrue(cert.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.xy_cb).performClick();
        // The newly certified teacher can log in but gets the review-pending dialog.
        logIn(login, phone, "pw1234", captcha(login), null);
        dialogShows("认证审核中");
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        // The controller is kept so a later intent can be delivered to this same login screen.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.xy_cb).performClick();
        login.findViewById(R.id.login_forget_tv).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        String phone = "13800000004";
        // The phone is typed inside the request because the code button reads it from the field.
        String code = sms(phone, () -> {
            type(forget, R.id.forget_phone_et, phone);
            forget.findViewById(R.id.backPwd_code_tb).performClick();
        });
        // Wrong code first, then mismatched passwords, then a valid reset; each keeps the form
        // open until the last.
        resetPassword(forget, "000000", "abc123", "abc123", "短信验证码错误");
        resetPassword(forget, code, "abc123", "abc124", "两次输入密码不一致！");
        resetPassword(forget, code, "abc123", "abc123", "修改成功");
        // LoginActivity is singleTask: the started intent reaches the open login screen
        ActivityInfo info = login.getPackageManager().getActivityInfo(login.getComponentName(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Delivers the intent the reset screen started to the existing login screen, which then
        // shows the phone.
        controller.newIntent(shadowOf(forget).getNextStartedActivity());
        assertEquals(phone, ((TextView) login.findViewById(R.id.login_phone)).getText().toString());

        // The old password no longer works after the reset.
        logIn(login, phone, "123456", captcha(login), "密码错误");
        logIn(login, phone, "abc123", captcha(login), null);
        dialogShows("认证审核中");
    }

    /** The activity a screen starts once the server has answered. */
    private static <T extends Activity> T answered(Activity from, Class<T> expected) {
        // peek leaves the started intent in place, so next can still take it once the server has
        // answered.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static void resetPassword(ForgetPwdActivity a, String code, String pwd, String again, String toast) {
        type(a, R.id.forget_sms_code_et, code);
        type(a, R.id.forget_pwd_et, pwd);
        type(a, R.id.forget_pwd_et_again, again);
        click(a, R.id.forget_confirm_tv, toast);
    }

    private static void bindPhone(BindingPhoneActivity a, String phone) {
        type(a, R.id.binding_phone, phone);
        // sms runs before the code is typed, and only after the phone is in the field.
        type(a, R.id.binding_code_et, sms(phone, () -> a.findViewById(R.id.binding_code_tv).performClick()));
        a.findViewById(R.id.binding_btn).performClick();
    }

    /** Fills a register form (student or teacher layout: same ids) with the shown captcha and submits it. */
    private static void register(Activity a, String phone, String name, String code, String toast) {
        type(a, R.id.regist_account_et, phone);
        type(a, R.id.regist_name_et, name);
        type(a, R.id.regist_code_et, code);
        type(a, R.id.regist_pwd_et, "pw1234");
        // The captcha is read last, from the current screen's own request.
        type(a, R.id.et_captcha, captcha(a));
        click(a, R.id.regist_confirm_tv, toast);
    }

    private static int mainTabs(LoginActivity login, String phone, String pwd) {
        logIn(login, phone, pwd, captcha(login), null);
        MainActivity main = answered(login, MainActivity.class);
        // Tab count of the main screen, which differs by role.
        return ((ViewGroup) main.findViewById(R.id.tabbar)).getChildCount();
    }

    /** Fills the login form and taps log in; with a toast text, waits for it. */
    private static void logIn(LoginActivity a, String phone, String pwd, String captcha, String toast) {
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_pwd, pwd);
        type(a, R.id.et_captcha, captcha);
        click(a, R.id.myself_login, toast);
    }

    private static void click(Activity a, int id, String toast) {
        // Without the reset, an earlier toast with the same text would end the wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // A null toast returns right after the tap without waiting.
        if (toast != null) waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The code the server sent to phone after the action asked for one. */
    private static String sms(String phone, Runnable ask) {
        // The previous code is remembered, so a code from an earlier request is not returned; the
        // wait needs the server to hold a different value.
        String old = ReplacementServer.smsCode(phone);
        ask.run();
        waitFor(() -> !Objects.equals(old, ReplacementServer.smsCode(phone)));
        return ReplacementServer.smsCode(phone);
    }

    /** The code in the captcha image the screen shows (once its request reached the server). */
    private static String captcha(Activity a) {
        String[] code = new String[1];
        waitFor(() -> {
            try {
                // The screen's private "currentTime" field is the key the server stores its
                // captcha under; the lookup stays null until that request arrives, hence the
                // polling.
                java.lang.reflect.Field f = a.getClass().getDeclaredField("currentTime");
                f.setAccessible(true);
                // The one-element array carries the result out of the lambda, which can only
                // capture effectively final locals.
                return (code[0] = ReplacementServer.captchaCode((String) f.get(a))) != null;
            } catch (ReflectiveOperationException e) {
                // A missing or unreadable field fails the test at once instead of polling forever.
                throw new AssertionError(e);
            }
        });
        return code[0];
    }

    private static void dialogShows(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // isShowing is required so a dismissed earlier dialog with the same text does not
            // match.
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted to the main thread before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /** Taps item i of the latest single-choice dialog. */
    private static void pick(int i) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is built from the adapter because the dialog's list may not be laid out;
        // position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }
}
