/*
 * Covers the main screen's tabs, the home feed and the screens it opens: quality courses, partner
 * schools, the branch deep link and messages, plus the exam web tab. Each test stores a login and
 * builds an activity with Robolectric. Server answers arrive asynchronously, so the tests poll
 * with waitFor before asserting. layout gives lists a fixed size so their row children exist to be
 * clicked. route runs a click, waits for the started intent and resolves the ARouter path through
 * LogisticsCenter, checking that the intent targets the class registered for that path.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jpeng.jptabbar.JPTabBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.HomeAdapter;
import ly.khxxpt.com.module_basic.ui.FenYuanListActivity;
import ly.khxxpt.com.module_basic.ui.HzSchoolActivity;
import ly.khxxpt.com.module_basic.ui.LoginActivity;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.MessageInfoActivity;
import ly.khxxpt.com.module_basic.ui.NewMessageListActivity;
import ly.khxxpt.com.module_basic.ui.QualityCourseListActivity;
import replacement.Routes;
import replacement.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void mainTabsSwitchShowBadgeOnMeAndAskTwiceToExit() throws Exception {
        // A student account: five tabs including the exam tab.
        MainActivity main = main("13800000001");
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        assertEquals("[首页][任务][课程][考试][我的]", texts(tabs));
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager(main).getCurrentItem());
        // Each "new" bus message adds one to the badge on the last tab, so two posts show 2.
        RxBus.getDefault().post(new RxMessageBean("new"));
        RxBus.getDefault().post(new RxMessageBean("new"));
        waitFor(() -> texts(tabs.getChildAt(4)).equals("[我的][2]"));
        // The first back press only warns with a toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void teacherHasNoExamTabNorGradeStripAndLostLoginGoesToLogin() throws Exception {
        // A teacher account has four tabs, so 我的 and its badge sit at index 3.
        MainActivity main = main("13800000002");
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        assertEquals("[首页][任务][课程][我的]", texts(tabs));
        RxBus.getDefault().post(new RxMessageBean("new"));
        waitFor(() -> texts(tabs.getChildAt(3)).equals("[我的][1]"));
        ListView list = waitForFeed(main);
        // Adapter row 1, the grade strip in a student's feed, is built but hidden for the teacher.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).getVisibility());
        // a token the server no longer knows: its 201 answer logs out to Login
        UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();
        // The changed token is saved locally, so the next MainActivity sends it to the server.
        user.setToken("gone");
        UserInfoUtils.getInstance().saveLoginInfo(user);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rejected token makes the fresh screen finish, clear the stored login and start
        // LoginActivity.
        waitFor(again::isFinishing);
        assertNull(UserInfoUtils.getInstance().getUserLoginInfo());
        next(again, LoginActivity.class);
    }

    @Test
    public void homeFeedSectionsOpenTheirPagesAndRefresh() throws Exception {
        MainActivity main = main("13800000001");
        ListView list = waitForFeed(main);
        String shown = texts(list);
        // Passing the shown text as the message prints the feed when the check fails.
        assertTrue(shown, shown.contains("[高二]") && shown.contains("[最近直播][更多][高二数学直播：导数入门]") && shown.contains("[精品课程]"));
        // banner: its link opens as a web page
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.index_bb)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The slide opens the server base URL with the banner's relative link appended.
        assertEquals(System.getProperty("khxxpt.server") + "page/banner1", web.getDataString());
        // grade strip and recent live "more" switch to the course tab (its inner page 0 / 1)
        AtomicReference<Integer> inner = new AtomicReference<>();
        // Replaces the private baseFragment with a stub that records setCurrentFragment. The inner
        // page choice can then be read without the real course fragment.
        Field course = MainActivity.class.getDeclaredField("baseFragment");
        course.setAccessible(true);
        course.set(main, new BaseFragment() {
            @Override
            public void setCurrentFragment(int position) {
                inner.set(position);
            }
        });
        // Feed child 1 is the grade strip. A grade click must move the main pager to the course
        // tab (2) and ask for inner page 0.
        RecyclerView grades = (RecyclerView) list.getChildAt(1);
        grades.getChildAt(0).performClick();
        assertEquals(2, pager(main).getCurrentItem());
        assertEquals(0, (int) inner.get());
        View recent = list.getChildAt(2);
        // The recent-live more link asks for inner page 1, the live page.
        recent.findViewById(R.id.more_rel).performClick();
        assertEquals(1, (int) inner.get());
        // a course opens /course/class_info
        Intent info = route(main, "/course/class_info", () -> {
            ListView rows = recent.findViewById(R.id.p_mlv);
            rows.performItemClick(rows.getChildAt(0), 0, 0);
        });
        // The first recent live row is course 3.
        assertEquals("3", info.getStringExtra("course_id"));
        // quality courses "more" and partner schools "more"
        list.getAdapter().getView(3, null, list).findViewById(R.id.more_rel).performClick();
        assertEquals(QualityCourseListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.getAdapter().getView(4, null, list).findViewById(R.id.more_rel).performClick();
        assertEquals(HzSchoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // unread messages: the top bar's icon, opening the message list
        ImageView icon = main.findViewById(R.id.right_img);
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        // The drawable's source resource tells the unread icon apart from the read one.
        assertEquals(R.drawable.have_news_img, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(NewMessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // pull to refresh builds the feed anew
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Compared by identity: the refresh must install a new adapter and then stop refreshing.
        Object before = list.getAdapter();
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter() != before && !refresh.isRefreshing());
    }

    @Test
    public void qualityCourseListLoadsItsPagesRefreshesAndOpensACourse() throws Exception {
        storeLogin("13800000001", "123456");
        QualityCourseListActivity page = Robolectric.buildActivity(QualityCourseListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.p_lv);
        // Four quality courses are seeded, and the list starts with the package.
        waitFor(() -> list.getAdapter().getCount() == 4);
        layout(list);
        assertTrue(texts(list).startsWith("[高二数学冲刺套餐]"));
        Intent info = route(page, "/course/class_info", () -> list.performItemClick(list.getChildAt(1), 1, 1));
        // Row 1 of the quality list is course 3.
        assertEquals("3", info.getStringExtra("course_id"));
        // 16 quality courses: a refresh brings a full page 1 and finishes, load more the short page 2 and the end
        for (int i = 0; i < 12; i++)
            Store.add("courses", Routes.obj("course_type", "2", "name", "精品课" + i, "teacher_id", "2", "nianji_id", "11",
                    "xueke_id", "2", "price", "0", "view_num", "0", "is_boutique", "1", "image_url", ""));
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getCount() == 10 && !refresh.isRefreshing());
        assertTrue(refresh.autoLoadmore());
        waitFor(() -> list.getAdapter().getCount() == 16 && refresh.isLoadmoreFinished());
    }

    @Test
    public void partnerSchoolsOpenTheirBranchPage() throws Exception {
        storeLogin("13800000001", "123456");
        HzSchoolActivity page = Robolectric.buildActivity(HzSchoolActivity.class).setup().get();
        ListView list = page.findViewById(R.id.p_lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        layout(list);
        // The page shows the back arrow, its title and the two schools in order.
        assertEquals("[<][合作院校][第一实验中学][城南中学]", texts(page.findViewById(android.R.id.content)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent link = shadowOf(page).getNextStartedActivity();
        // The second school opens a custom-scheme link carrying its id 2.
        assertEquals("khxxpt://fenyuan/2", link.getDataString());
        assertEquals(FenYuanListActivity.class.getName(),
                page.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void branchDeepLinkListsItsCoursesAndOpensPackageOrCourse() throws Exception {
        storeLogin("13800000001", "123456");
        // The same link form the partner list starts, for branch 1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khxxpt://fenyuan/1"));
        FenYuanListActivity page = Robolectric.buildActivity(FenYuanListActivity.class, link).setup().get();
        ListView list = page.findViewById(R.id.p_lv);
        waitFor(() -> list.getAdapter().getCount() == 4);
        layout(list);
        String shown = texts(list);
        // Branch 1 lists a package first and its own live lesson, but not the derivative lesson of
        // another branch.
        assertTrue(shown, shown.startsWith("[高二数学冲刺套餐]") && shown.contains("[高二数学直播：三角函数回顾]") && !shown.contains("导数入门"));
        Intent pack = route(page, "/course/tao_info", () -> list.performItemClick(list.getChildAt(0), 0, 0));
        // The package route carries id "6" and price "99"; the course row carries course_id "5".
        assertEquals("6", pack.getStringExtra("id"));
        assertEquals("99", pack.getStringExtra("price"));
        Intent info = route(page, "/course/class_info", () -> list.performItemClick(list.getChildAt(1), 1, 1));
        assertEquals("5", info.getStringExtra("course_id"));
    }

    @Test
    public void examTabShowsThePageWithTokenStepsBackAndPicksAPhoto() throws Exception {
        MainActivity main = main("13800000001");
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(3).performClick();
        android.webkit.WebView web = main.findViewById(R.id.bjy_web_view1);
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        // The web view loads the server's exam route with the login token in the query.
        assertEquals(System.getProperty("khxxpt.server") + "#/exam?token=" + token, shadowOf(web).getLastLoadedUrl());
        // With history, back goes back one page in the web view and is consumed, so no exit toast
        // appears.
        shadowOf(web).setCanGoBack(true);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        // the page's file input: pick a photo from the album
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ((WebChromeClient) shadowOf(web).getWebChromeClient()).onShowFileChooser(web, chosen::set, null);
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup rows = (ViewGroup) sheet.getChildAt(0);
        // The dialog's sheet offers camera, album and cancel rows in that order.
        assertEquals("[拍照][从相册选择][取消]", texts(rows));
        rows.getChildAt(1).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8×8 JPEG in a temporary file is returned as the pick result. Its bytes are kept to
        // prove the file is left unchanged.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        byte[] picked = Files.readAllBytes(photo.toPath());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the page gets a smaller copy; the user's own photo stays as it was
        assertTrue(new File(chosen.get()[0].getPath()).length() > 0);
        assertArrayEquals(picked, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void messagesListRemembersNewestAndOpensDetail() throws Exception {
        storeLogin("13800000001", "123456");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ImageView icon = main.findViewById(R.id.right_img);
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        // Clicking the unread icon starts the message list.
        NewMessageListActivity messages = next(main, NewMessageListActivity.class);
        ListView list = messages.findViewById(R.id.p_lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        layout(list);
        // Messages are listed newest first, and the stored <br /> shows as literal text.
        assertEquals("[你关注的直播课即将开始。][2024-09-02 18:30:00][欢迎来到学习平台。<br />祝学习进步！][2024-09-01 08:00:00]", texts(list));
        // The detail screen repeats the first message's text under its title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MessageInfoActivity info = next(messages, MessageInfoActivity.class);
        assertEquals("[<][消息详情][你关注的直播课即将开始。]", texts(info.findViewById(android.R.id.content)));
        // back on the home page nothing is unread any more
        home.pause().resume();
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.newmessage_img);
    }

    /**
     * Stores the given phone's login and builds the main screen.
     */
    private static MainActivity main(String phone) throws Exception {
        storeLogin(phone, "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static androidx.viewpager.widget.ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.main_vp);
    }

    private static ListView waitForFeed(MainActivity main) {
        ListView list = main.findViewById(R.id.p_lv);
        // The feed is ready once the list holds a HomeAdapter, which happens after the home
        // request answers.
        waitFor(() -> list.getAdapter() instanceof HomeAdapter);
        layout(list);
        return list;
    }

    private static void layout(View v) {
        // A ListView creates row children only in a layout pass. A fixed 720×4000 size makes rows
        // exist for getChildAt and performItemClick.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    /** The intent of the path's screen, which running click started from the given screen. */
    private static Intent route(Activity from, String path, Runnable click) throws Exception {
        click.run();
        // One-element array, because a lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Polls the shadow queue until the click's asynchronous start appears, and keeps that
        // intent.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Postcard p = ARouter.getInstance().build(path);
        // completion fills the postcard's destination from ARouter's route table.
        LogisticsCenter.completion(p);
        assertEquals(p.getDestination().getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
