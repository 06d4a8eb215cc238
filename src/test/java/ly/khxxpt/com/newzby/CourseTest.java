/*
 * Drives the course tab of the main screen and the course-info screen under Robolectric against
 * course rows held in Store, finding views by their visible text and clicking them. courseTab
 * stores a login, opens the tab and waits for a known title. shown, view and click search the
 * visible view tree under root, which prefers the course drawer layout when the activity has one.
 * started reads the next intent the activity started and checks its target class. filter works
 * through the pop-up's cascading grids in order and calls settle after each pick, so the next
 * level's request can fill its grid before it is used.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.ui.CourseInfoActivity;
import com.example.module_course.ui.TaoInfoActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_course.R;
import replacement.Routes;
import replacement.Store;

@RunWith(RobolectricTestRunner.class)
public class CourseTest extends AppTest {

    /** Main screen of the seed student, on the course tab. */
    static MainActivity courseTab(String first) throws Exception {
        // The login is stored before the activity is built, because setup() runs create through
        // resume at once.
        storeLogin("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(ly.khxxpt.com.module_basic.R.id.tabbar)).getChildAt(2).performClick();
        // The first title only appears once the tab's list request has answered, so later clicks
        // find populated rows.
        waitFor(() -> shown(main, first));
        return main;
    }

    /** The course pages (the home feed shows some of the same courses). */
    static View root(Activity a) {
        View v = a.findViewById(R.id.drawer_layout);
        // Screens without the drawer layout fall back to the whole window.
        return v != null ? v : a.getWindow().getDecorView();
    }

    static boolean shown(Activity a, String text) {
        // A substring test over the collected texts, so text that is part of a longer label also
        // counts as shown.
        return texts(root(a)).contains(text);
    }

    /**
     * Depth-first search that returns the first visible TextView whose whole text equals the given
     * text, or null. Both branches require VISIBLE, so a hidden or gone subtree is skipped
     * entirely, including a match inside it.
     */
    static View view(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks the shown text, or its nearest ancestor that listens for clicks. */
    static void click(Activity a, String text) {
        click(root(a), text);
    }

    static void click(View root, String text) {
        View v = view(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static String started(Activity from, Class<?> expected, String extra) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls see
        // later starts in order.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(extra);
    }

    @Test
    public void courseTabListsMicroLiveAndPackages() throws Exception {
        MainActivity main = courseTab("高二数学：函数精讲");
        click(main, "高二数学：数列专题");
        // The second course title opens ClassInfoActivity with course_id "2" from the seeded rows.
        assertEquals("2", started(main, ClassInfoActivity.class, "course_id"));

        click(main, "直播");
        waitFor(() -> shown(main, "直播预告"));
        TabLayout live = main.findViewById(R.id.living_tab);
        // Tabs 1 and 2 of the live tab layout load separate lists, each checked by a title only it
        // shows.
        live.getTabAt(1).select();
        waitFor(() -> shown(main, "高二数学直播：立体几何"));
        assertTrue(shown(main, "高二数学直播：导数入门"));
        live.getTabAt(2).select();
        waitFor(() -> shown(main, "高二数学直播：三角函数回顾"));

        click(main, "套餐");
        click(main, "高二数学冲刺套餐");
        // The package screen receives the package price as a string extra.
        assertEquals("99", started(main, TaoInfoActivity.class, "price"));

        // the home feed's "more" of recent live opens this tab's live page
        main.ToFragment(0, 0);
        // Searches the whole window, because root(main) would prefer the course drawer layout and
        // miss the home feed's views.
        click(main.getWindow().getDecorView(), "更多");
        // Page 1 of the course pager is the live page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.course_viewPager)).getCurrentItem());
    }

    @Test
    public void loadMoreAddsPagesUntilAShortOne() throws Exception {
        // Eleven extra micro courses (course_type "2") make the first page of 10 full, so the list
        // must ask for a second page.
        for (int i = 0; i < 11; i++)
            Store.add("courses", Routes.obj("course_type", "2", "name", "分页课" + i, "teacher_id", "2", "nianji_id", "11",
                    "xueke_id", "2", "price", "0", "view_num", "0", "is_boutique", "0", "image_url", ""));
        MainActivity main = courseTab("分页课10");
        ListView list = (ListView) main.findViewById(R.id.course_viewPager).findViewById(R.id.p_lv);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        assertEquals(10, list.getAdapter().getCount());
        // Load-more stays open after a full first page.
        assertFalse(refresh.isLoadmoreFinished());
        refresh.autoLoadmore();
        // Counts every micro course in the store, seeded ones included; the list must grow to that
        // total. With n seeded micro courses the second page holds n + 1 rows, fewer than 10, so
        // loading ends.
        int micro = Store.where("courses", c -> Store.s(c, "course_type").equals("2")).size();
        waitFor(() -> list.getAdapter().getCount() == micro);
        assertTrue(refresh.isLoadmoreFinished());
    }

    /** Lets the pop-up's chain of requests (each level loads the next) finish. */
    static void settle() throws InterruptedException {
        // Twenty-five rounds of a 40 ms sleep and a main-looper idle give background answers about
        // one second to post to the main thread and be run.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Picks the item at position in a pop-up grid. */
    static void pick(PopupWindow popup, int grid, int position) throws InterruptedException {
        GridView g = popup.getContentView().findViewById(grid);
        // Waits until the grid has created a cell at this position, i.e. its request has answered.
        waitFor(() -> g.getChildCount() > position);
        g.getChildAt(position).findViewById(R.id.choose_radio).performClick();
        settle();
    }

    static void filter(Activity main, String keyword, int point) throws InterruptedException {
        click(main, "筛选");
        // The application shadow's latest pop-up is the one the 筛选 click just opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Lets the first grid's data arrive before its item is picked.
        settle();
        // Position 1 is taken in the stage, grade and subject grids, each pick loading the next
        // grid.
        pick(popup, R.id.xueduan_gridView, 1);
        pick(popup, R.id.nianji_gridView, 1);
        pick(popup, R.id.xueke_gridView, 1);
        pick(popup, R.id.zsd_gridView, point);
        ((EditText) popup.getContentView().findViewById(R.id.search_edt)).setText(keyword);
        popup.getContentView().findViewById(R.id.confire_button).performClick();
    }

    @Test
    public void filterNarrowsTheShownList() throws Exception {
        MainActivity main = courseTab("高二数学：函数精讲");
        filter(main, "", 1);
        // Knowledge point 1 hides the function course but keeps the sequence course in the
        // filtered list.
        waitFor(() -> !shown(main, "高二数学：函数精讲"));
        assertTrue(shown(main, "高二数学：数列专题"));

        // the keyword reaches the live lists too (stage/grade/subject 高中/高二/数学, point 函数)
        click(main, "直播");
        waitFor(() -> shown(main, "直播预告"));
        ((TabLayout) main.findViewById(R.id.living_tab)).getTabAt(1).select();
        waitFor(() -> shown(main, "高二数学直播：导数入门"));
        // Keyword 立体 with point 0 must drop the derivative live lesson from the live list.
        filter(main, "立体", 0);
        waitFor(() -> !shown(main, "高二数学直播：导数入门"));
    }

    @Test
    public void courseInfoOpensByItsRouteAndFilters() throws Exception {
        // The ARouter path start is recorded on the application shadow. Robolectric does not
        // launch it, so the intent is used to build the activity by hand.
        ARouter.getInstance().build("/course/courseinfo").navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        waitFor(() -> shown(info, "高二数学：函数精讲"));
        filter(info, "", 1); // 确定 reloads the shown list with the choice
        waitFor(() -> !shown(info, "高二数学：函数精讲"));
        assertTrue(shown(info, "高二数学：数列专题"));
        click(info, "套餐");
        // The 套餐 tab of this screen loads the package list.
        waitFor(() -> shown(info, "高二数学冲刺套餐"));
    }
}
