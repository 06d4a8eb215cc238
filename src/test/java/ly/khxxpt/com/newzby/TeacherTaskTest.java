/*
 * Robolectric tests of the teacher side of tasks. newTasks creates unpublished tasks with a raw
 * HTTP POST to the server's createTask action. The tests then drive the 任务 tab to publish, delete,
 * create, edit and page tasks, and attach courses and question papers through the chooser screens.
 * row finds a laid-out row by its text once it appears. pickTime confirms the date dialog and then
 * the time dialog. filter and pick work the cascading filter pop-up, where each choice of 学段, 年级
 * and 学科 reloads the 知识点 grid. taskTab and routed come from StudentTaskTest.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ly.khxxpt.com.newzby.StudentTaskTest.routed;
import static ly.khxxpt.com.newzby.StudentTaskTest.taskTab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.TeachTaskList;
import ly.khxxpt.com.module_task.ui.ChoseCourseActivity;
import ly.khxxpt.com.module_task.ui.ChoseQuestTestActivity;
import ly.khxxpt.com.module_task.ui.SelectCourseListActivity;
import ly.khxxpt.com.module_task.ui.SelectQuestTestListActivity;
import ly.khxxpt.com.module_task.ui.TaskAddQuestionTestActivity;
import ly.khxxpt.com.module_task.ui.TaskQuestTestListActivity;
import ly.khxxpt.com.module_task.ui.TeacherAddTaskActivity;

@RunWith(RobolectricTestRunner.class)
public class TeacherTaskTest extends AppTest {
    /**
     * This teacher login is used by every test here.
     */
    static final String TEACHER = "13800000002";

    /** Unpublished tasks of the teacher for class 2 (no students), made on the server as the app's create screen does. */
    static void newTasks(String... names) throws Exception {
        // storeLogin leaves the app logged in as the teacher. It also returns the login info whose
        // token authenticates the raw requests.
        String token = storeLogin(TEACHER, "123456").getToken();
        for (String name : names) {
            // The server base comes from the khxxpt.server system property, and the query string
            // selects the createTask action.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("khxxpt.server")
                    + "index.php?g=Client&m=Task&a=createTask").openConnection();
            // Turning on output makes HttpURLConnection send a POST with the form body below.
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            try (OutputStream os = c.getOutputStream()) {
                // Only the name is URL-encoded; the other fields are fixed form values.
                os.write(("name=" + URLEncoder.encode(name, "UTF-8") + "&detail=d&is_free=0&task_time=2030-01-01+10:00&class_ids=2")
                        .getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response sends the request. Any body without the status 200 JSON field
            // fails the test, so later steps never run on a task that was not made.
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":200"));
        }
    }

    /** The shown row whose texts contain this text. */
    static View row(AbsListView list, String text) {
        // The wait covers the whole list, but the scan only covers laid-out children. A match that
        // is scrolled off screen ends in an AssertionError that carries the text.
        waitFor(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    static void clickRight(Activity a) {
        // right_tv is the right-hand button of the top bar; its action depends on the screen.
        a.findViewById(R.id.right_tv).performClick();
    }

    /** Picks the date and then the time in the time picker. */
    static void pickTime(TeacherAddTaskActivity add) {
        // Tapping task_time opens the date dialog. Confirming the date opens the time dialog, so
        // the positive button is clicked twice.
        add.findViewById(R.id.task_time).performClick();
        for (int i = 0; i < 2; i++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The always-true wait sits between the two clicks, so the time dialog opened by the
            // first confirm is the latest dialog when the loop clicks again.
            waitFor(() -> true);
        }
    }

    /** Taps an entry of a filter grid; for the chained grids, waits until the knowledge points are loaded again. */
    static void pick(View popup, int grid, int position, boolean chained) {
        // zsd is the 知识点 grid. Its adapter is captured before the tap so that a reload can be
        // detected.
        AbsListView zsd = popup.findViewById(R.id.zsd_gridView), g = popup.findViewById(grid);
        ListAdapter before = zsd.getAdapter();
        // Position n needs n + 1 laid-out children; position 1 needs 2.
        waitFor(() -> g.getChildCount() > position);
        g.getChildAt(position).findViewById(R.id.choose_radio).performClick();
        // The check is identity, not contents. A chained tap must install a new adapter, even one
        // with the same entries.
        if (chained) waitFor(() -> zsd.getAdapter() != before);
    }

    /** The filter pop-up opened by the top bar's 筛选, once its chained lists have loaded. */
    static View filter(Activity a) {
        clickRight(a);
        // The pop-up is taken from the application shadow's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first load of knowledge points has to finish before any tap, or the first chained
        // wait could see the initial null adapter change.
        waitFor(() -> ((AbsListView) popup.findViewById(R.id.zsd_gridView)).getAdapter() != null);
        // The cascade goes in order 学段, 年级, 学科, entry 1 each, and each step reloads the knowledge
        // points.
        pick(popup, R.id.xueduan_gridView, 1, true);
        pick(popup, R.id.nianji_gridView, 1, true);
        pick(popup, R.id.xueke_gridView, 1, true);
        return popup;
    }

    @Test
    public void taskListPublishesAndDeletesTasks() throws Exception {
        newTasks("待删除任务", "待发布任务");
        AbsListView list = taskTab(TEACHER).findViewById(R.id.p_lv);
        View publish = row(list, "待发布任务");
        // state_ll shows only on unpublished rows; it holds the publish and delete actions.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.state_ll).getVisibility());
        publish.findViewById(R.id.postf_ll).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row view is updated in place after publishing.
        assertEquals(View.GONE, publish.findViewById(R.id.state_ll).getVisibility());
        row(list, "待删除任务").findViewById(R.id.delect_ll).performClick();
        waitFor(() -> !texts(list).contains("待删除任务"));
        // A new tab loads from the server, so this checks what was stored, not just the old view.
        AbsListView again = taskTab(TEACHER).findViewById(R.id.p_lv);
        assertEquals(View.GONE, row(again, "待发布任务").findViewById(R.id.state_ll).getVisibility());
        assertFalse(texts(again).contains("待删除任务"));
    }

    @Test
    public void taskIsCreatedWithClassAndTimeThenEdited() throws Exception {
        View tab = taskTab(TEACHER);
        AbsListView list = tab.findViewById(R.id.p_lv);
        Activity main = (Activity) tab.getContext();
        tab.findViewById(R.id.right_tv).performClick();
        TeacherAddTaskActivity add = next(main, TeacherAddTaskActivity.class);
        ((EditText) add.findViewById(R.id.task_title)).setText("课堂练习");
        ((EditText) add.findViewById(R.id.task_yq)).setText("完成后提交");
        // task_yes answers the 是否赠送 choice; the validation test below uses task_no.
        add.findViewById(R.id.task_yes).performClick();
        pickTime(add);
        String time = ((TextView) add.findViewById(R.id.task_time)).getText().toString();
        // After picking, the field no longer shows its placeholder.
        assertNotEquals("选择时间", time);
        AbsListView classes = add.findViewById(R.id.select_gv);
        // The 添加班级 cell opens a pop-up that lists every class.
        classes.performItemClick(row(classes, "添加班级"), 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AbsListView all = popup.findViewById(R.id.select_mg);
        all.performItemClick(row(all, "高二（2）班"), 1, 1);
        popup.findViewById(R.id.select_tv).performClick();
        // The chosen grid lists the classes and then the add cell, in that order.
        waitFor(() -> texts(classes).equals("[高二（2）班][添加班级]"));
        add.findViewById(R.id.qr_tv).performClick();
        waitFor(add::isFinishing);
        // The new task shows up in the main tab's list once the add screen has finished.
        View made = row(list, "课堂练习");
        assertEquals("高二（2）班", ((TextView) made.findViewById(R.id.class_tv)).getText().toString());

        // edit_ll opens the same add screen filled with the task.
        made.findViewById(R.id.edit_ll).performClick();
        TeacherAddTaskActivity edit = next(main, TeacherAddTaskActivity.class);
        assertEquals(time, ((TextView) edit.findViewById(R.id.task_time)).getText().toString());
        AbsListView chosen = edit.findViewById(R.id.select_gv);
        waitFor(() -> texts(chosen).equals("[高二（2）班][添加班级]"));
        ((EditText) edit.findViewById(R.id.task_title)).setText("课堂练习（改）");
        edit.findViewById(R.id.qr_tv).performClick();
        waitFor(edit::isFinishing);
        // The edited title reaches the existing row view.
        waitFor(() -> texts(made).contains("课堂练习（改）"));
        assertTrue(texts(taskTab(TEACHER).findViewById(R.id.p_lv)).contains("课堂练习（改）"));
    }

    @Test
    public void newTaskNeedsTitleFlagTimeAndClass() throws Exception {
        storeLogin(TEACHER, "123456");
        TeacherAddTaskActivity add = Robolectric.buildActivity(TeacherAddTaskActivity.class).setup().get();
        // Each toast names the first field still missing: title, gift flag, time, then class.
        String[] expected = {"标题不能为空！", "是否赠送不能为空！", "请选择任务时间！", "请选择班级！"};
        for (int i = 0; i < expected.length; i++) {
            // Title and requirement are filled together before the second check, so the
            // requirement never gets its own toast.
            if (i == 1) {
                ((EditText) add.findViewById(R.id.task_title)).setText("t");
                ((EditText) add.findViewById(R.id.task_yq)).setText("r");
            }
            if (i == 2) add.findViewById(R.id.task_no).performClick();
            if (i == 3) pickTime(add);
            add.findViewById(R.id.qr_tv).performClick();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the four attempts may save and close the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void taskListPagesTenAtATime() throws Exception {
        // Eleven new tasks make sure there is more than one page, even if the teacher already has
        // tasks.
        String[] names = new String[11];
        for (int i = 0; i < names.length; i++) names[i] = "分页任务" + i;
        newTasks(names);
        View tab = taskTab(TEACHER);
        AbsListView list = tab.findViewById(R.id.p_lv);
        // The first load holds one page of ten.
        assertEquals(10, list.getAdapter().getCount());
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitFor(() -> list.getAdapter().getCount() > 10);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(((TeachTaskList) list.getAdapter().getItem(i)).getId());
        // The set matches the count only if the two pages share no task id.
        assertEquals(list.getAdapter().getCount(), ids.size());
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh goes back to the first page of ten.
        waitFor(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void taskCoursesAreChosenThroughTheFilterCountedAndRemoved() throws Exception {
        newTasks("选课任务");
        View tab = taskTab(TEACHER);
        row(tab.findViewById(R.id.p_lv), "选课任务").findViewById(R.id.selectc_ll).performClick();
        SelectCourseListActivity chosen = next((Activity) tab.getContext(), SelectCourseListActivity.class);
        // 暂无数据 is the empty state before any course is attached.
        waitFor(() -> texts(chosen.findViewById(R.id.multiplestatusview)).contains("暂无数据"));
        clickRight(chosen);
        ChoseCourseActivity choose = next(chosen, ChoseCourseActivity.class);
        AbsListView courses = choose.findViewById(R.id.p_lv);
        // The full course list loads before the filter narrows it.
        row(courses, "高二数学冲刺套餐");
        View popup = filter(choose);
        // Knowledge point and 分类 are not chained, so no reload wait is needed.
        pick(popup, R.id.zsd_gridView, 2, false);
        pick(popup, R.id.fenlei_gridView, 1, false);
        popup.findViewById(R.id.confire_button).performClick();
        // With these filters exactly one course remains.
        waitFor(() -> courses.getAdapter().getCount() == 1 && texts(courses).contains("高二数学直播：立体几何"));
        View add = courses.getChildAt(0).findViewById(R.id.vip_delect_tv);
        add.performClick();
        // The icon turns to task_sc_img once the course is added to the task.
        waitFor(() -> StudentTaskTest.drawableOf(add) == R.drawable.task_sc_img);
        // The earlier list screen already shows the added course.
        AbsListView list = chosen.findViewById(R.id.p_lv);
        View course = row(list, "高二数学直播：立体几何");
        course.findViewById(R.id.course_yy_tv).performClick();
        // Course statistics go out with type 0 and the course id.
        assertTrue(routed("/count/commoncount", "type", "0", "courseId", "4"));
        course.findViewById(R.id.vip_delect_tv).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // A new instance with the same intent reloads from the server, so this proves the removal
        // was stored.
        SelectCourseListActivity fresh = Robolectric.buildActivity(SelectCourseListActivity.class, chosen.getIntent()).setup().get();
        waitFor(() -> texts(fresh.findViewById(R.id.multiplestatusview)).contains("暂无数据"));
    }

    @Test
    public void taskPapersAreMadeFilledWithQuestionsPreviewedAndDeleted() throws Exception {
        newTasks("选题任务");
        View tab = taskTab(TEACHER);
        row(tab.findViewById(R.id.p_lv), "选题任务").findViewById(R.id.selectt_ll).performClick();
        SelectQuestTestListActivity papers = next((Activity) tab.getContext(), SelectQuestTestListActivity.class);
        clickRight(papers);
        TaskAddQuestionTestActivity add = next(papers, TaskAddQuestionTestActivity.class);
        ((EditText) add.findViewById(R.id.qt_et)).setText("第一单元测验");
        add.findViewById(R.id.task_qr).performClick();
        waitFor(add::isFinishing);
        AbsListView grid = papers.findViewById(R.id.p_gv);
        // A new paper counts no questions.
        assertTrue(texts(row(grid, "第一单元测验")).contains("共0题"));

        row(grid, "第一单元测验").findViewById(R.id.selectq_tv).performClick();
        ChoseQuestTestActivity choose = next(papers, ChoseQuestTestActivity.class);
        AbsListView questions = choose.findViewById(R.id.p_lv);
        View first = row(questions, "函数 y=2x+1 的斜率是");
        assertTrue(texts(first).contains("单选"));
        // pay_img toggles the question: add, remove, add. The paper ends with one question, and
        // the grid in the paper list updates each time.
        String[] counts = {"共1题", "共0题", "共1题"};
        for (String count : counts) {
            first.findViewById(R.id.pay_img).performClick();
            waitFor(() -> texts(grid).contains(count));
        }
        questions.performItemClick(first, 0, 0);
        // Opening a question from the chooser routes to the shared answer view.
        assertTrue(routed("/analysis/commonp", "isConmonAnswer", "true"));

        grid.performItemClick(row(grid, "第一单元测验"), 0, 0);
        TaskQuestTestListActivity inPaper = next(papers, TaskQuestTestListActivity.class);
        AbsListView its = inPaper.findViewById(R.id.p_lv);
        View only = row(its, "函数 y=2x+1 的斜率是");
        assertEquals(1, its.getAdapter().getCount());
        // The add/remove toggle is hidden inside a paper.
        assertEquals(View.GONE, only.findViewById(R.id.pay_img).getVisibility());
        its.performItemClick(only, 0, 0);
        assertTrue(routed("/analysis/commonp"));

        row(grid, "第一单元测验").findViewById(R.id.task_yy_tv).performClick();
        // Paper statistics use type 1, where courses use 0.
        assertTrue(routed("/count/commoncount", "type", "1"));
        row(grid, "第一单元测验").findViewById(R.id.delect_img).performClick();
        // This paper is the task's only one, so deleting it empties the grid.
        waitFor(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void questionFilterCarriesDifficultyOnLaterLoads() throws Exception {
        storeLogin(TEACHER, "123456");
        ChoseQuestTestActivity choose = Robolectric.buildActivity(ChoseQuestTestActivity.class).setup().get();
        AbsListView questions = choose.findViewById(R.id.p_lv);
        // Without a filter the chooser shows four questions.
        waitFor(() -> questions.getAdapter().getCount() == 4);
        View popup = filter(choose);
        // Difficulty entry 1 is not chained, so no reload wait is needed.
        pick(popup, R.id.nandu_gridView, 1, false);
        popup.findViewById(R.id.confire_button).performClick();
        waitFor(() -> questions.getAdapter().getCount() == 1);
        assertTrue(texts(questions).contains("下列函数中是增函数的有"));
        ((SmartRefreshLayout) choose.findViewById(R.id.refreshLayout)).autoRefresh();
        // The always-true wait lets the refresh start before the text check. Otherwise the old
        // rows could satisfy it at once.
        waitFor(() -> true);
        waitFor(() -> texts(questions).contains("下列函数中是增函数的有"));
        // The refresh kept the difficulty filter, so still only one question is shown.
        assertEquals(1, questions.getAdapter().getCount());
    }
}
