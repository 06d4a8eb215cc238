/*
 * Exercises the course detail and package screens: the outline, intro, comments and practice tabs,
 * lesson playback, handouts, favourites, buying with beans and sharing. Each test makes a fresh
 * student with student(), which adds a user to the Store, logs in on the server and puts the bean
 * balance into the stored login. detail() opens a course and waits until both its outline and its
 * picture are in. Assertions check both what the screen shows and what the Store holds afterwards,
 * such as orders, collects and the beans left.
 */
package ly.khxxpt.com.newzby;

import static ly.khxxpt.com.newzby.CourseTest.click;
import static ly.khxxpt.com.newzby.CourseTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.videoplayer.ui.BJYVideoPlayUI;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.ui.CommentActivity;
import com.example.module_course.ui.PhotoPreviewActivity;
import com.example.module_course.ui.TaoInfoActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ly.khxxpt.com.module_course.R;
import replacement.Routes;
import replacement.Store;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends AppTest {
    /**
     * Counts the students made so far and gives each one a distinct phone number.
     */
    static int students;

    /** A new student with the given beans, logged in; the stored login knows the balance. */
    static JsonObject student(int beans) throws Exception {
        // The counter is raised before formatting, so the first student gets the zero-padded
        // suffix 0001.
        String phone = "1391000" + String.format("%04d", ++students);
        JsonObject u = Store.add("users", Routes.obj("type", "1", "phone", phone, "password", "123456", "name", "测试生", "nick_name", "测试生",
                "sex", 1, "nianji_id", "11", "left_xuedou", String.valueOf(beans), "money", "0", "attention_num", "0", "small_img", ""));
        UserLoginBean bean = storeLogin(phone, "123456");
        // The login built by storeLogin carries no balance, so it is set and saved again for the
        // app to read.
        bean.setMoney(String.valueOf(beans));
        UserInfoUtils.getInstance().saveLoginInfo(bean);
        return u;
    }

    /**
     * setup() runs the activity up to resumed, which is what starts its requests.
     */
    static ActivityController<ClassInfoActivity> detail(String courseId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("course_id", courseId);
        ActivityController<ClassInfoActivity> c = Robolectric.buildActivity(ClassInfoActivity.class, i).setup();
        // the outline and the course's own answer (its picture, the buy and favourite states) both in
        waitFor(() -> shown(c.get(), "第一章") && ((ImageView) c.get().findViewById(R.id.class_info_image)).getDrawable() != null);
        return c;
    }

    /**
     * Text is gathered from visible views only, so hidden views never match.
     */
    static boolean shown(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    static void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.class_info_tab)).getTabAt(i).select();
    }

    /**
     * Depth-first search that returns the first TextView whose text starts with the given prefix,
     * or null when none does.
     */
    static View starting(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = starting(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks the list row showing a text that starts so. */
    static void row(AbsListView list, String text) {
        // The text must be on screen; the climb then stops at the direct child of the list, the
        // row whose position performItemClick needs.
        View v = starting(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    /**
     * The latest dialog must be an androidx AlertDialog; idling the looper afterwards runs the
     * work posted by the click.
     */
    static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The path's screen started. */
    static boolean navigated(String path) {
        // routedTo throws when another screen was started, so this returns true or fails the test.
        return routedTo(path) != null;
    }

    /**
     * The user is re-read from the Store by id, so the value reflects deductions made by the
     * server.
     */
    static String left(JsonObject u) {
        return Store.s(Store.get("users", Store.s(u, "id")), "left_xuedou");
    }

    @Test
    public void detailShowsOutlineIntroCommentsAndPractice() throws Exception {
        JsonObject u = student(200);
        ClassInfoActivity a = detail("2").get();
        assertTrue(shown(a, "第一章：等差数列"));
        assertTrue(shown(a, "【录播】通项公式"));
        // Tab 1 is the intro, tab 2 the comments (course 2 has none) and tab 3 the practice list.
        tab(a, 1);
        waitFor(() -> shown(a, "课程数："));
        // The price of course 2 is 30 beans, the amount the purchase tests below confirm and
        // deduct.
        assertTrue(shown(a, "30学豆"));
        assertTrue(shown(a, "李老师") && shown(a, "十五年高中数学教学经验。"));
        tab(a, 2);
        waitFor(() -> shown(a, "暂无数据"));
        tab(a, 3);
        waitFor(() -> shown(a, "练习1：等差数列（共"));

        // a deep link names the course by its last segment
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khxxpt://course/1"));
        ClassInfoActivity b = Robolectric.buildActivity(ClassInfoActivity.class, link).setup().get();
        waitFor(() -> shown(b, "第一章：函数的概念"));

        // a bought course with no lessons yet shows its (empty) outline
        String empty = Store.s(Store.add("courses", Store.get("courses", "2").deepCopy()), "id");
        // An order for this user makes the copied course count as bought.
        Store.add("orders", Routes.obj("user_id", Store.s(u, "id"), "course_id", empty));
        ClassInfoActivity c = Robolectric.buildActivity(ClassInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("course_id", empty)).setup().get();
        // An adapter being set shows the empty outline still finished loading.
        waitFor(() -> ((ExpandableListView) c.findViewById(R.id.class_outline_list)).getExpandableListAdapter() != null);
    }

    @Test
    public void lessonPlaysAndHandoutsOpen() throws Exception {
        student(200);
        ClassInfoActivity a = detail("1").get();
        AbsListView outline = a.findViewById(R.id.class_outline_list);
        row(outline, "【录播】函数的图像");
        // The player is handed the lesson's entries; waiting on this lesson's id keeps an earlier
        // play from matching.
        waitFor(() -> BJYVideoPlayUI.last != null && BJYVideoPlayUI.last[1].equals("90002"));
        assertEquals("shipin", BJYVideoPlayUI.last[0]);

        // The title sits two levels below the row view that holds the handout button.
        View image = (View) view(outline, "【录播】函数的图像").getParent().getParent();
        click(image, "讲义");
        Intent preview = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra(PhotoPreviewActivity.EXTRA_PHOTO_URL).endsWith("img/handout2.png"));

        // Glide and its disk cache are one per process: let them take this test's cache folder
        Object[][] held = {{Glide.class, Glide.class, null}, {DiskLruCacheWrapper.class, DiskLruCacheWrapper.class, null},
                {RequestManagerRetriever.class, RequestManager.class, RequestManagerRetriever.get()}};
        for (Object[] h : held)
            for (java.lang.reflect.Field f : ((Class<?>) h[0]).getDeclaredFields())
                if (f.getType() == h[1]) {
                    f.setAccessible(true);
                    f.set(h[2], null);
                }
        View pdf = (View) view(outline, "【录播】函数的定义").getParent().getParent();
        click(pdf, "讲义");
        // The PDF handout starts its activity only after an asynchronous step, unlike the image
        // preview above.
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a VIEW intent of type application/pdf.
        assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        JsonObject u = student(200);
        ClassInfoActivity a = detail("2").get();
        click(a.getWindow().getDecorView(), "加入收藏");
        waitFor(() -> shown(a, "取消收藏"));
        // The favourite exists on the server as exactly one collect for this user, and
        // unfavouriting removes it.
        assertEquals(1, Store.where("collects", x -> Store.s(x, "user_id").equals(Store.s(u, "id"))).size());
        click(a.getWindow().getDecorView(), "取消收藏");
        waitFor(() -> shown(a, "加入收藏"));
        assertTrue(Store.where("collects", x -> Store.s(x, "user_id").equals(Store.s(u, "id"))).isEmpty());
    }

    @Test
    public void buyWithBeansOpensTheCourse() throws Exception {
        JsonObject u = student(200);
        ClassInfoActivity a = detail("2").get();
        click(a.getWindow().getDecorView(), "加入课堂");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Buying first asks for confirmation of the price, 30 beans for course 2.
        assertTrue(dialogText().contains("您确定使用30个学豆？"));
        confirm();
        // Balance goes from 200 to 170 once the order is made.
        waitFor(() -> shown(a, "进入课堂") && "170".equals(left(u)));
        // the paid lesson now plays
        row(a.findViewById(R.id.class_outline_list), "【录播】求和公式");
        waitFor(() -> BJYVideoPlayUI.last != null && BJYVideoPlayUI.last[1].equals("90004"));
    }

    @Test
    public void purchaseRules() throws Exception {
        // too few beans: no purchase, the recharge screen is asked for
        JsonObject poor = student(10);
        ClassInfoActivity a = detail("2").get();
        // A paid lesson is refused with a toast until the course is bought.
        row(a.findViewById(R.id.class_outline_list), "【录播】求和公式");
        waitFor(() -> "请先购买课程".equals(ShadowToast.getTextOfLatestToast()));
        click(a.getWindow().getDecorView(), "加入课堂");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("学豆不足"));
        confirm();
        assertTrue(navigated("/main/recherge"));
        // The declined purchase took nothing: the 10 beans remain.
        assertEquals("10", left(poor));

        // free: joined at once, nothing taken; joining again is refused by the server
        JsonObject u = student(10);
        // Course 4 is free, so joining needs no confirmation dialog.
        ActivityController<ClassInfoActivity> c = detail("4");
        click(c.get().getWindow().getDecorView(), "加入课堂");
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.where("orders", o -> Store.s(o, "user_id").equals(Store.s(u, "id"))).size());
        assertEquals("10", left(u));
        // The button now leads into the class, so the buy method is called directly to send a
        // second purchase.
        c.get().BuyClass();
        waitFor(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOffersThePlatforms() throws Exception {
        student(200);
        ClassInfoActivity a = detail("1").get();
        a.findViewById(R.id.class_info_share).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("[qq][QQ空间][微信][微信朋友圈]"));
        // Picking a platform closes the share dialog.
        click(d.getWindow().getDecorView(), "微信");
        assertFalse(d.isShowing());
    }

    @Test
    public void commentWithStarsShowsInTheList() throws Exception {
        student(200);
        ActivityController<ClassInfoActivity> c = detail("1");
        tab(c.get(), 2);
        waitFor(() -> shown(c.get(), "讲得很清楚，例题很典型。"));
        c.get().findViewById(R.id.comment_image).performClick();
        CommentActivity w = next(c.get(), CommentActivity.class);
        // The third star sets a rating of 3, which is stored as the new comment's star_num.
        w.findViewById(R.id.star_three).performClick();
        ((EditText) w.findViewById(R.id.comment_content)).setText("例题再多一些就好了");
        w.findViewById(R.id.commit_btn).performClick();
        waitFor(w::isFinishing);
        assertEquals("3", Store.s(Store.list("comments").get(Store.list("comments").size() - 1), "star_num"));
        // Pausing and resuming makes the detail screen fetch its comments again.
        c.pause().resume();
        waitFor(() -> shown(c.get(), "例题再多一些就好了"));
    }

    @Test
    public void practiceOpensTheTestOrAsksToBuy() throws Exception {
        student(200);
        ClassInfoActivity a = detail("1").get();
        tab(a, 3);
        waitFor(() -> shown(a, "练习1：函数的定义（共"));
        row(a.findViewById(R.id.practice_list), "练习1：函数的定义（共");
        // Course 1's practice opens the test screen straight away, while unbought course 2 below
        // answers with a toast.
        assertTrue(navigated("/questiontest/test"));

        ClassInfoActivity paid = detail("2").get();
        tab(paid, 3);
        waitFor(() -> shown(paid, "练习1：等差数列（共"));
        row(paid.findViewById(R.id.practice_list), "练习1：等差数列（共");
        waitFor(() -> "请先购买课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void packageIsBoughtAtItsOwnPrice() throws Exception {
        JsonObject u = student(200);
        // The package's id, name, price and picture all come from the intent extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaoInfoActivity.class)
                .putExtra("id", "6").putExtra("name", "高二数学冲刺套餐").putExtra("price", "99").putExtra("pic", "");
        TaoInfoActivity t = Robolectric.buildActivity(TaoInfoActivity.class, i).setup().get();
        waitFor(() -> shown(t, "该套餐包含2个视频"));
        assertTrue(shown(t, "高二数学：函数精讲") && shown(t, "高二数学直播：立体几何"));
        // its courses are free, the package is not: the user confirms its price
        click(t.getWindow().getDecorView(), "加入课堂");
        assertTrue(dialogText().contains("您确定使用99个学豆？"));
        confirm();
        // The package price is deducted, not its courses' prices: 200 minus 99 leaves 101.
        waitFor(() -> shown(t, "进入课堂") && "101".equals(left(u)));

        // too few beans for the package: the recharge screen is asked for
        student(50);
        TaoInfoActivity p = Robolectric.buildActivity(TaoInfoActivity.class, i).setup().get();
        waitFor(() -> shown(p, "该套餐包含2个视频"));
        click(p.getWindow().getDecorView(), "加入课堂");
        assertTrue(dialogText().contains("学豆不足"));
        confirm();
        assertTrue(navigated("/main/recherge"));
    }
}
