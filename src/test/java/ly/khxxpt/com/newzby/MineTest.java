/*
 * Drives the screens reached from the last tab of the main screen through Robolectric: bought
 * courses, favourite courses and tests, followed teachers, classes for a student and a teacher, a
 * teacher's courses by type, and empty and error lists. Each test stores a login, builds
 * MainActivity, taps the tab and a row, and then polls the screen's bracketed text with waitFor
 * until the server data shows. Taps that open another module are checked through the path and
 * extra that routedTo reports, not by starting that screen. After cancelling an item, the tests
 * also query the server list with the stored token, so both the screen and the data are checked.
 */
package ly.khxxpt.com.newzby;

import static ly.khxxpt.com.newzby.MeTest.api;
import static ly.khxxpt.com.newzby.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jpeng.jptabbar.JPTabBar;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.khxxpt.com.module_analysis.ui.CommonParseActivity;
import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.ClassDetailActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.MyAttentionActivity;
import ly.khxxpt.com.module_basic.ui.MySaveCourseActivity;
import ly.khxxpt.com.module_basic.ui.MyselfClassesActivity;
import ly.khxxpt.com.module_basic.ui.MyselfCourseActivity;
import ly.khxxpt.com.module_basic.ui.TeacherClassActivity;
import ly.khxxpt.com.module_basic.ui.TeacherCourseActivity;

/** Bought courses, favourites, followed teachers, classes, a teacher's courses. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    /**
     * Phone of the account the tests use as a teacher; its login leads to the teacher versions of
     * the class and course screens.
     */
    static final String TEACHER = "13800000002";

    /**
     * Stores the login before building MainActivity, so the main screen starts signed in as phone.
     * The last tab-bar child is tapped so that row, an id on that tab's page, can be found and
     * clicked.
     */
    private static <T extends Activity> T fromMeTab(String phone, int row, Class<T> screen) throws Exception {
        storeLogin(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /**
     * Bracketed texts of the whole window, in view order; the expectations below match runs of
     * these such as "[a][b]".
     */
    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The path's screen started, its extra key holding value; returns its intent. */
    private static Intent assertRouted(Runnable click, String path, String key, String value) {
        // String.valueOf turns a missing extra into "null", so the check fails instead of
        // throwing. contains, not equals, means value "2" would also accept "12".
        click.run();
        Intent i = routedTo(path);
        assertTrue(String.valueOf(i.getStringExtra(key)).contains(value));
        return i;
    }

    /**
     * getChildAt counts only the rows the list has laid out, starting at 0 for the first visible
     * row, not adapter positions.
     */
    private static View row(Activity a, int index) {
        ListView list = a.findViewById(R.id.p_lv);
        return list.getChildAt(index);
    }

    /**
     * The indicator's first child holds the tab views, so index 1 selects the second tab.
     */
    private static void selectTab(Activity a, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.view_indicator)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void boughtCoursesOpenTheCourse() throws Exception {
        MyselfCourseActivity courses = fromMeTab(MeTest.STUDENT, R.id.myself_courses, MyselfCourseActivity.class);
        waitFor(() -> shown(courses).contains("[高二数学：数列专题][1]"));
        ListView list = courses.findViewById(R.id.p_lv);
        // performItemClick goes through the list's item listener, the path a user tap takes, with
        // position 0 and id 0.
        assertRouted(() -> list.performItemClick(list.getChildAt(0), 0, 0), "/course/class_info", "course_id", "2");
    }

    @Test
    public void favouriteCoursesAndTestsOpenAndCancel() throws Exception {
        MySaveCourseActivity saved = fromMeTab(MeTest.STUDENT, R.id.myself_save, MySaveCourseActivity.class);
        // Token read after login, used below to ask the server directly whether the favourite is
        // gone.
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        waitFor(() -> shown(saved).contains("[高二数学冲刺套餐][取消收藏][高二数学：函数精讲]"));
        row(saved, 0).findViewById(R.id.attention_btn).performClick();
        waitFor(() -> "取消成功！".equals(toast()));
        // Both the screen and the server list must lose the cancelled course.
        assertFalse(shown(saved).contains("高二数学冲刺套餐"));
        assertFalse(api("Client/Collect/courseList", token).toString().contains("冲刺套餐"));
        // After the removal, row 0 is the former second row, so it now routes to course_id "1".
        assertRouted(row(saved, 0).findViewById(R.id.save_layout)::performClick, "/course/class_info", "course_id", "1");

        selectTab(saved, 1);
        waitFor(() -> shown(saved).contains("[（单选题）][函数 f(x)=2x+1 在 x=1 处的值是？]"));
        ViewGroup tests = (ViewGroup) saved.findViewById(R.id.my_view_pager);
        // The tests list sits in the pager's second child, read after selectTab(saved, 1) shows
        // its content.
        View testRow = ((ListView) tests.getChildAt(1).findViewById(R.id.p_lv)).getChildAt(0);
        Intent question = assertRouted(testRow.findViewById(R.id.quest_layout)::performClick, "/analysis/commonp", "pjson", "2x+1");
        // The analysis screen is built by hand from the routed intent, so the "pjson" extra is
        // what it renders.
        CommonParseActivity parse = Robolectric.buildActivity(CommonParseActivity.class, question).setup().get();
        assertTrue(AnswerTest.rows(parse.findViewById(ly.khxxpt.com.module_analysis.R.id.container)).contains("[正确答案]"));
        testRow.findViewById(R.id.quest_cancel_btn).performClick();
        // The cancelled question was the only one, so the list falls back to its empty text.
        waitFor(() -> shown(saved).contains("[暂无数据]"));
    }

    @Test
    public void unfollowRemovesTheTeacher() throws Exception {
        MyAttentionActivity follows = fromMeTab(MeTest.STUDENT, R.id.myself_attention, MyAttentionActivity.class);
        waitFor(() -> shown(follows).contains("[王老师][取消关注][李老师]"));
        row(follows, 0).findViewById(R.id.attention_btn).performClick();
        waitFor(() -> !shown(follows).contains("王老师"));
        assertEquals("取消成功！", toast());
        String left = api("Client/Attention/teacherList", UserInfoUtils.getInstance().getUserLoginInfo().getToken()).toString();
        assertTrue(left.contains("李老师") && !left.contains("王老师"));
    }

    @Test
    public void unfollowTwoTeachersInQuickSuccession() throws Exception {
        MyAttentionActivity follows = fromMeTab(MeTest.STUDENT, R.id.myself_attention, MyAttentionActivity.class);
        waitFor(() -> shown(follows).contains("[王老师][取消关注][李老师]"));
        row(follows, 0).findViewById(R.id.attention_btn).performClick();
        // Row 1 is tapped before row 0's removal shows, so both requests are in flight together;
        // the wait needs both names gone.
        row(follows, 1).findViewById(R.id.attention_btn).performClick();
        waitFor(() -> !shown(follows).contains("王老师") && !shown(follows).contains("李老师"));
    }

    @Test
    public void classesOpenMembersByRole() throws Exception {
        MyselfClassesActivity classes = fromMeTab(MeTest.STUDENT, R.id.layout_myself_class, MyselfClassesActivity.class);
        waitFor(() -> shown(classes).contains("[高二（1）班][老师：][1][学生：][1]"));
        row(classes, 0).performClick();
        ClassDetailActivity detail = next(classes, ClassDetailActivity.class);
        waitFor(() -> shown(detail).contains("[作者(1)][学生(1)]") && shown(detail).contains("[李老师]"));
        selectTab(detail, 1);
        waitFor(() -> shown(detail).contains("[张小明]"));

        // The same test continues as the teacher; fromMeTab stores that login and builds a new
        // main screen.
        MyselfClassesActivity mine = fromMeTab(TEACHER, R.id.layout_myself_class, MyselfClassesActivity.class);
        waitFor(() -> shown(mine).contains("[高二（1）班][学生：][1]"));
        row(mine, 0).performClick();
        TeacherClassActivity students = next(mine, TeacherClassActivity.class);
        waitFor(() -> shown(students).contains("[学生人数：1人][张小明]"));
    }

    @Test
    public void teacherCoursesByTypeOpenTheCourse() throws Exception {
        TeacherCourseActivity courses = fromMeTab(TEACHER, R.id.myself_courses, TeacherCourseActivity.class);
        waitFor(() -> shown(courses).contains("[高二数学：数列专题][付费][30学豆][高二数学：函数精讲][免费]"));
        selectTab(courses, 1);
        waitFor(() -> shown(courses).contains("[高二数学直播：三角函数回顾]"));
        ListView live = ((ViewGroup) courses.findViewById(R.id.my_view_pager)).getChildAt(1).findViewById(R.id.p_lv);
        // getCount counts adapter items, 3 here, including rows not laid out on screen.
        assertEquals(3, live.getCount());
        assertRouted(live.getChildAt(0).findViewById(R.id.hf_class_layout)::performClick, "/course/class_info", "course_id", "5");
    }

    @Test
    public void listsShowEmptyAndErrorStates() throws Exception {
        // a teacher without classes or courses
        MyselfClassesActivity classes = fromMeTab("13800000003", R.id.layout_myself_class, MyselfClassesActivity.class);
        waitFor(() -> shown(classes).contains("[暂无数据]"));
        // Class "1" is opened directly for an account that has no classes, so the detail screen
        // shows its load-failure text.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("classId", "1");
        ClassDetailActivity notMine = Robolectric.buildActivity(ClassDetailActivity.class, other).setup().get();
        waitFor(() -> shown(notMine).contains("[加载失败，点击重试]"));
        // Built without the main screen; it still uses the login stored above and shows the empty
        // text.
        MyselfCourseActivity bought = Robolectric.buildActivity(MyselfCourseActivity.class).setup().get();
        waitFor(() -> shown(bought).contains("[暂无数据]"));
    }
}
