/*
 * Tests the task statistics screens against the replacement server, end to end. One account
 * submits a paper's answers or plays a course lesson, then the account that views statistics opens
 * the statistics screen through ARouter. The test then reads the screen's list rows, the pie chart
 * for each question and one student's report. Logins are swapped with storeLogin between these
 * steps, and since the seed data is reloaded before each test, every count starts from the seed.
 * Opening, clicking and waiting come from the AnswerTest and CourseDetailTest helpers.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baijiayun.videoplayer.ui.BJYVideoPlayUI;
import com.example.module_course.ui.ClassInfoActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.ui.CommonCountActivity;
import ly.khxxpt.com.module_count.ui.StudentCourseReportActivity;
import ly.khxxpt.com.module_questiontest.ui.CommonQuestionActivity;

@RunWith(RobolectricTestRunner.class)
public class CountTest extends AppTest {

    /** A task paper's class statistics, counted from the answers the student submitted first; a student opens the report. */
    @Test
    public void paperStatisticsCountSubmittedAnswers() throws Exception {
        // Before anything is submitted, the viewing account sees the seeded student among those
        // who have not finished.
        storeLogin("13800000002", "123456");
        assertTrue(AnswerTest.rows(stats().findViewById(R.id.p_lv)).contains("[共1人未完成][张小明]"));
        storeLogin("13800000001", "123456");
        // Paper 2 with questType 2 is opened as the answering account, so the submission below is
        // recorded against that user.
        CommonQuestionActivity q = AnswerTest.open("/questiontest/test", CommonQuestionActivity.class, "questId", "2", "questType", 2);
        AnswerTest.click(q, "4");                          // A: right
        AnswerTest.click(q, "1");                          // A of A,B: partly right; the third left out
        // The answer sheet popup holds the submit button; idling lets the popup show before its
        // content view is read.
        q.findViewById(R.id.problem_sheet).performClick();
        AnswerTest.idle();
        AnswerTest.latestPopup().getContentView().findViewById(R.id.post_test).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AnswerTest.waitForAlert("提交成功").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // The statistics screen is built anew here, so it asks the server again and counts the
        // submission just made.
        storeLogin("13800000002", "123456");
        CommonCountActivity c = stats();
        ListView list = c.findViewById(R.id.p_lv);
        String shown = AnswerTest.rows(list);
        assertTrue(shown, shown.contains("[测试完成率 100%]") && shown.contains("[未完成的学生][暂无数据]")
                && shown.contains("[每题正确率][共3道题]") && shown.contains("[学生][共1个学生][张小明]"));
        // List row 2 holds the per-question grid, where each cell's pie has the question's rate as
        // its first entry. The first answer is right (100), the partly right second counts as 0,
        // and the unanswered third is 0.
        AdapterView<?> rates = list.getAdapter().getView(2, null, list).findViewById(R.id.count_mgv);
        float[] expected = {100, 0, 0};
        for (int i = 0; i < 3; i++) {
            PieChart pie = rates.getAdapter().getView(i, null, rates).findViewById(R.id.mPieChart);
            assertEquals(expected[i], pie.getData().getDataSet().getValues().get(0).getValue(), 0);
        }
        // Row 3 is the student grid; clicking position 0 opens the report of the only student
        // listed.
        AdapterView<?> grid = list.getAdapter().getView(3, null, list).findViewById(R.id.count_mgv);
        grid.performItemClick(null, 0, 0);
        StudentCourseReportActivity r = next(c, StudentCourseReportActivity.class);
        // The report loads asynchronously, so the name is awaited before the rest of the screen is
        // read.
        waitFor(() -> texts(r.findViewById(R.id.userN_tv)).equals("[张小明]"));
        // Only the prefix of the submission time is checked, as the time is set when the answers
        // arrive.
        assertTrue(texts(r.getWindow().getDecorView()).contains("交卷时间：20"));
        AdapterView<?> answers = r.findViewById(R.id.answer_gv);
        int[] colors = {0xFF1E88E5, 0xFFE53935, 0xFF9E9E9E};      // right, wrong, unanswered
        assertEquals(3, answers.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View cell = answers.getAdapter().getView(i, null, answers);
            // Each cell's GradientDrawable fill colour encodes its state; a different background
            // type would fail the cast.
            assertEquals(colors[i], ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
        }
    }

    /** A task course's statistics and the student's report, from the lesson the student played. */
    @Test
    public void courseStatisticsCountPlayedLessons() throws Exception {
        storeLogin("13800000001", "123456");
        // Clearing the last play record means the wait below only passes on this test's own play.
        BJYVideoPlayUI.last = null;
        ClassInfoActivity course = CourseDetailTest.detail("1").get();
        CourseDetailTest.row(course.findViewById(ly.khxxpt.com.module_course.R.id.class_outline_list), "【录播】函数的定义");
        waitFor(() -> BJYVideoPlayUI.last != null);
        storeLogin("13800000002", "123456");
        // Course 1 with type 0 selects course statistics, not the paper statistics used by
        // stats().
        CommonCountActivity c = stats("1", "0");
        assertTrue(AnswerTest.rows(c.findViewById(R.id.p_lv)).contains("[课程完成率 100%]"));
        ListView list = c.findViewById(R.id.p_lv);
        ((AdapterView<?>) list.getAdapter().getView(3, null, list).findViewById(R.id.count_mgv)).performItemClick(null, 0, 0);
        StudentCourseReportActivity r = next(c, StudentCourseReportActivity.class);
        waitFor(() -> texts(r.getWindow().getDecorView()).contains("看视频时间：20"));
    }

    /**
     * Defaults to the paper statistics of course 2 (type 1), the paper answered in the first test.
     */
    private static CommonCountActivity stats() {
        return stats("2", "1");
    }

    private static CommonCountActivity stats(String courseId, String type) {
        CommonCountActivity c = AnswerTest.route("/count/commoncount", CommonCountActivity.class,
                "taskId", "1", "courseId", courseId, "type", type).get();
        // The list adapter is set only once the server has answered, so its presence marks the
        // data as loaded.
        waitFor(() -> ((ListView) c.findViewById(R.id.p_lv)).getAdapter() != null);
        return c;
    }
}
