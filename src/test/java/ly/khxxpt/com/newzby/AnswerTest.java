/*
 * Drives the question module under Robolectric the way a user would. Activities are opened by
 * ARouter paths, options are clicked by their shown text, and the main looper is idled after each
 * step so posted work runs. The tests cover chapter practice, paper marking, error reports,
 * favourites, scratch paper and the analysis screens. Results are checked on screen and also by
 * posting straight to the server named by the khxxpt.server system property, using the stored
 * login's token, so every test stores a login first.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import ly.khxxpt.com.module_analysis.ui.CommonParseActivity;
import ly.khxxpt.com.module_analysis.ui.ParseActivity;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.config.QuestiontestConfig;
import ly.khxxpt.com.module_questiontest.ui.CommonQuestionActivity;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest extends AppTest {

    /** A chapter practice: single, multiple choice and Q&A answered, answer sheet jump, submit, then the analysis. */
    @Test
    public void answerChapterPracticeAndSeeItsAnalysis() throws Exception {
        storeLogin("13800000001", "123456");
        // route passes questType as an int extra. open returns once the counter reads "1/…",
        // meaning the first question has loaded.
        CommonQuestionActivity a = open("/questiontest/test", CommonQuestionActivity.class, "questId", "1", "questType", 1);
        assertEquals("1/3", count(a));
        // A single choice moves to the next question by itself, which is why the counter reads 2/3
        // without pressing next.
        click(a, "3");                                    // single choice: B, moves on
        assertEquals("2/3", count(a));
        // A multiple choice does not move on by itself, so two options are clicked and the next
        // arrow is pressed by hand.
        click(a, "y=x³");
        click(a, "y=sin x");                              // multiple choice: A,C
        a.findViewById(R.id.knort_right_img).performClick();
        idle();
        EditText typed = find(page(a), EditText.class);
        // The answer is appended one character at a time rather than set at once; the server later
        // holds the combined "2x".
        typed.append("2");
        typed.append("x");                                // typed key by key
        idle();
        a.findViewById(R.id.problem_sheet).performClick();
        idle();
        PopupWindow sheet = latestPopup();
        AdapterView<?> grid = sheet.getContentView().findViewById(R.id.problem_gv);
        // Each answered question's cell on the sheet is selected, and all three were answered.
        for (int i = 0; i < 3; i++) assertTrue(grid.getAdapter().getView(i, null, grid).findViewById(R.id.problemsheet_option_tv).isSelected());
        grid.performItemClick(null, 0, 0);                // jumps to question 1
        idle();
        assertEquals("1/3", count(a));
        a.findViewById(R.id.problem_sheet).performClick();
        idle();
        // Submits from the sheet's pop-up; the success alert is then polled for rather than read
        // at once.
        latestPopup().getContentView().findViewById(R.id.post_test).performClick();
        AlertDialog done = waitForAlert("提交成功");
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // 解析
        idle();
        // The positive button closes the practice and starts the same activity again in analysis
        // mode, where the timer is hidden.
        assertTrue(a.isFinishing());
        CommonQuestionActivity parse = started(CommonQuestionActivity.class);
        waitFor(() -> count(parse).equals("1/3"));
        assertEquals(View.GONE, parse.findViewById(R.id.timer).getVisibility());
        String shown = rows(page(parse));
        // The first question's right answer and the user's answer both show B, alongside its
        // analysis text.
        assertTrue(shown, shown.contains("[正确答案][你的答案][B][B]") && shown.contains("代入 x=1 得 f(1)=3。"));
        JsonArray marks = questions("chapterQuestionList", "chapter_id", "1");
        // The server marks each of the three questions with 1, and stores the Q&A's typed text as
        // its answer.
        for (int i = 0; i < 3; i++) assertEquals(1, marks.get(i).getAsJsonObject().get("user_answer_right").getAsInt());
        assertEquals("2x", marks.get(2).getAsJsonObject().get("user_answer").getAsString());
    }

    /** Marking: right, wrong, partly right multiple choice (wrong), unanswered; the sheet's states. */
    @Test
    public void paperAnswersAreMarkedAgainstTheKey() throws Exception {
        storeLogin("13800000001", "123456");
        // Opened with questType 2; the five questions are later read back from PaperQuestionList
        // for paper 1.
        CommonQuestionActivity a = route("/questiontest/test", CommonQuestionActivity.class, "questId", "1", "questType", 2).get();
        waitFor(() -> count(a).equals("1/5"));
        click(a, "1/2");                                   // A, right
        click(a, "0.5");                                   // B, wrong
        assertEquals("3/5", count(a));
        click(a, "y=x²");                                  // A of A,C: partly right
        a.findViewById(R.id.knort_right_img).performClick();
        idle();
        // Each click toggles an option: A, B and C go on, then the second click on "4" takes B
        // off, leaving A,C.
        for (String o : new String[]{"2", "4", "5", "4"}) click(a, o);   // A,B,C then B off: A,C
        // The first press goes to question 5, which is left unanswered. The second passes the last
        // question and lands on the answer sheet page.
        a.findViewById(R.id.knort_right_img).performClick();
        a.findViewById(R.id.knort_right_img).performClick();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.problem_count).getVisibility());  // the answer sheet page
        AdapterView<?> grid = find(page(a), android.widget.GridView.class);
        // Questions 1 to 4 have answers, right or not, so their cells are selected; question 5's
        // cell is not.
        boolean[] expected = {true, true, true, true, false};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], grid.getAdapter().getView(i, null, grid).findViewById(R.id.problemsheet_option_tv).isSelected());
        // With one question unanswered, submitting asks for confirmation first.
        find(page(a), "交卷").performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还有1道题未做完"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success alert is dismissed with its negative button; after that only the server's
        // marks are checked.
        waitForAlert("提交成功").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        JsonArray l = questions("PaperQuestionList", "paper_id", "1");
        // 1 means right, 2 wrong and 0 unanswered. Question 3's lone A out of A,C gets 2, and
        // question 5 is stored with the answer text 未作答.
        int[] marks = {1, 2, 2, 1, 0};
        String[] answers = {"A", "B", "A", "A,C", "未作答"};
        for (int i = 0; i < 5; i++) {
            assertEquals(marks[i], l.get(i).getAsJsonObject().get("user_answer_right").getAsInt());
            assertEquals(answers[i], l.get(i).getAsJsonObject().get("user_answer").getAsString());
        }
    }


    /** 纠错 from the question's menu: the error dialog (type, content) is stored on the server; 收藏 from the same menu. */
    @Test
    public void reportAWrongQuestion() throws Exception {
        storeLogin("13800000001", "123456");
        CommonQuestionActivity a = open("/questiontest/test", CommonQuestionActivity.class, "questId", "2", "questType", 1);
        // Menu row 0 opens the error dialog; row 1 toggles the favourite.
        a.findViewById(R.id.problem_more).performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.p_lv)).performItemClick(null, 0, 0);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner type = d.findViewById(R.id.wrong_type);
        // There are four error types. Position 1 is stored as type "2", as checked below.
        assertEquals(4, type.getAdapter().getCount());
        type.setSelection(1);
        idle();
        d.findViewById(R.id.positive).performClick();
        // Empty content is refused with a toast, and the dialog stays open for the next attempt.
        assertEquals("纠错内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.wrong_content)).setText("答案应为 2");
        d.findViewById(R.id.positive).performClick();
        // Polls the store until an error row for question 4, the first question of this set,
        // appears.
        waitFor(() -> !replacement.Store.where("question_errors", e -> replacement.Store.s(e, "question_id").equals("4")).isEmpty());
        JsonObject e = replacement.Store.where("question_errors", x -> replacement.Store.s(x, "question_id").equals("4")).get(0);
        assertEquals("2", e.get("type").getAsString());
        assertEquals("答案应为 2", e.get("content").getAsString());
        d.findViewById(R.id.negative).performClick();
        a.findViewById(R.id.problem_more).performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.p_lv)).performItemClick(null, 1, 1);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.problem_more).performClick();
        ListView menu = latestPopup().getContentView().findViewById(R.id.p_lv);
        // After the favourite succeeds, reopening the menu shows row 1's image as selected.
        assertTrue(menu.getAdapter().getView(1, null, menu).findViewById(R.id.left_img).isSelected());
    }

    /** Scratch paper: a stroke, undo, the strokes kept for the question they were drawn on. */
    @Test
    public void scratchPaperKeepsStrokesPerQuestion() throws Exception {
        storeLogin("13800000001", "123456");
        CommonQuestionActivity a = open("/questiontest/test", CommonQuestionActivity.class, "questId", "2", "questType", 1);
        // mPath is a static map that outlives a single test, so it is emptied first for the checks
        // below.
        QuestiontestConfig.mPath.clear();
        View paper = pen(a, true);
        android.graphics.Canvas drawn = new android.graphics.Canvas();
        paper.findViewById(R.id.paper).draw(drawn);
        // Drawing the paper onto a shadow canvas records the stroke's path, which is non-empty
        // after the four touch events.
        assertFalse(Shadows.shadowOf(drawn).getDrawnPath(0).isEmpty()); // the stroke is on the paper
        paper.findViewById(R.id.btUndo).performClick();
        paper.findViewById(R.id.btClose).performClick();
        // Undo removed the only stroke, so question 4's stored list is empty on close.
        assertTrue(QuestiontestConfig.mPath.get("4").isEmpty());
        pen(a, true).findViewById(R.id.btClose).performClick();
        // After a new stroke is drawn and the pop-up closed, question 4's list keeps it.
        assertFalse(QuestiontestConfig.mPath.get("4").isEmpty());
        pen(a, false).findViewById(R.id.btClose).performClick();      // reopened and closed: still there
        assertFalse(QuestiontestConfig.mPath.get("4").isEmpty());
        a.findViewById(R.id.knort_right_img).performClick();
        idle();
        pen(a, false).findViewById(R.id.btClose).performClick();
        // Question 5 gets its own list, which is empty even though question 4's list still holds a
        // stroke.
        assertTrue(QuestiontestConfig.mPath.get("5").isEmpty());
    }

    /** One question's analysis (question, right answer, the user's answer, analysis), favourite and unfavourite. */
    @Test
    public void analysisOfOneQuestionWithFavourite() throws Exception {
        // Question 14 of chapter 3 is answered A; its right answer is B, as the rows below show.
        CommonParseActivity a = analysisAfterAnswering("3", "14", "A", 0);
        String shown = rows(a.findViewById(R.id.container));
        assertTrue(shown, shown.contains("3×3 等于？") && shown.contains("[正确答案][你的答案][B][A]") && shown.contains("3 个 3 相加得 9。"));
        TextView collect = a.findViewById(R.id.collect_test_btn);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> collect.getText().toString().equals("已收藏"));
        // The server's is_coller flag follows the button: 1 after the first click and 0 after the
        // second.
        assertEquals(1, questions("chapterQuestionList", "chapter_id", "3").get(0).getAsJsonObject().get("is_coller").getAsInt());
        collect.performClick();
        waitFor(() -> collect.getText().toString().equals("收藏"));
        assertEquals(0, questions("chapterQuestionList", "chapter_id", "3").get(0).getAsJsonObject().get("is_coller").getAsInt());
    }

    /** Only some of a multiple choice's right options: the analysis marks the answer wrong. */
    @Test
    public void partlyRightMultipleChoiceIsMarkedWrong() throws Exception {
        // Index 1 of chapter 1 is the multiple choice that the first test answers A,C; here only A
        // is given.
        CommonParseActivity a = analysisAfterAnswering("1", "2", "A", 1);
        TextView mine = ((ViewGroup) a.findViewById(ly.khxxpt.com.module_analysis.R.id.parse_gv)).getChildAt(0).findViewById(ly.khxxpt.com.module_analysis.R.id.wdda_tv);
        assertEquals("A", mine.getText().toString());
        // The user's answer text is drawn in the error colour.
        assertEquals(a.getColor(ly.khxxpt.com.module_analysis.R.color.analysis_problem_error), mine.getCurrentTextColor());
    }

    /** A whole paper's analysis: its card jumps to a question. */
    @Test
    public void analysisOfAPaperJumpsFromItsCard() throws Exception {
        storeLogin("13800000001", "123456");
        // questType 2 selects a paper; for questId 2 that paper has three questions.
        ParseActivity a = route("/analysis/parse", ParseActivity.class, "questId", "2", "questType", 2).get();
        waitFor(() -> count(a).equals("1/3"));
        assertTrue(rows(page(a)).contains("2 的平方是？"));
        a.findViewById(R.id.right_img).performClick();
        AdapterView<?> card = latestPopup().getContentView().findViewById(R.id.problem_gv);
        assertEquals(3, card.getAdapter().getCount());
        // Position 2 on the card is the third question, so the counter jumps to 3/3.
        card.performItemClick(null, 2, 2);
        idle();
        assertEquals("3/3", count(a));
        assertTrue(rows(page(a)).contains("10÷2 等于？"));
    }

    // ---- helpers ----

    /** Opens the scratch paper on the current question, draws one stroke (through the pop-up's window, onto the paper) if asked, and returns the pop-up's view. */
    static View pen(Activity a, boolean draw) {
        a.findViewById(R.id.problem_pen).performClick();
        // The scratch paper lives in a pop-up window, so its views come from the latest pop-up's
        // content view.
        View v = latestPopup().getContentView();
        if (draw) {
            idle(); // the pop-up's window lays out
            int[] at = new int[2];
            // Events go through the pop-up's root view in window coordinates, so the paper's
            // offset in the window is added to each point.
            v.findViewById(R.id.paperContainer).getLocationInWindow(at);
            long t = android.os.SystemClock.uptimeMillis();
            // A down at (10,10), moves to (50,60) and (90,120), and an up at (90,120), each 10 ms
            // apart.
            float[][] xy = {{10, 10}, {50, 60}, {90, 120}, {90, 120}};
            int[] act = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < 4; i++) v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, act[i], at[0] + xy[i][0], at[1] + xy[i][1], 0));
        }
        return v;
    }

    static void idle() {
        // Runs main-looper tasks that fall due within the next 300 ms, covering delayed work a
        // step triggers; anything scheduled later stays queued.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Navigates as the app does and starts the routed activity. */
    static <T extends Activity> ActivityController<T> route(String path, Class<T> cls, Object... extras) {
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build(path);
        // Extras come as key, value pairs. An Integer goes in as an int extra, a Boolean as a
        // boolean, and anything else is cast to String; an odd count fails on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) p.withInt((String) extras[i], (Integer) extras[i + 1]);
            else if (extras[i + 1] instanceof Boolean) p.withBoolean((String) extras[i], (Boolean) extras[i + 1]);
            else p.withString((String) extras[i], (String) extras[i + 1]);
        }
        p.navigation();
        // The shadow application records the started intent. It is taken back and checked against
        // cls before the activity is built from it.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through create, start and resume, so the views exist when the
        // test reads them.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static <T extends Activity> T open(String path, Class<T> cls, Object... extras) {
        T a = route(path, cls, extras).get();
        // Waits until the counter starts with "1/", meaning the first question is shown.
        waitFor(() -> count(a).startsWith("1/"));
        return a;
    }

    static <T extends Activity> T started(Class<T> cls) {
        // Takes the next started intent off the recorded queue, so this must follow the action
        // that started the activity.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String count(Activity a) {
        return ((TextView) a.findViewById(R.id.problem_count)).getText().toString();
    }

    static PopupWindow latestPopup() {
        // Fails the test at once if no pop-up has been shown.
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(w);
        return w;
    }

    static AlertDialog waitForAlert(String text) {
        // The alert must be both showing and contain the text, so an earlier, dismissed alert with
        // other text is not taken.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the shown text (an option's content) and lets the delayed answer arrive. */
    static void click(Activity a, String text) {
        // find matches the whole text exactly, so "3" does not match an option reading "3×3".
        find(page(a), text).performClick();
        idle();
    }

    /** The view of the pager's current page. */
    static View page(Activity a) {
        ViewPager vp = a.findViewById(R.id.public_vp);
        // Asks the adapter for the item at the current position and returns that fragment's view.
        return ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    /** The texts of every row of the page's list, shown or not. */
    static String rows(View page) {
        ListView l = find(page, ListView.class);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            // Rows built off-screen have no size. Measuring them 480 px wide with an unspecified
            // height (spec 0) and laying them out lets their texts be read.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
            row.layout(0, 0, 480, row.getMeasuredHeight());
            sb.append(texts(row));
        }
        return sb.toString();
    }

    static TextView find(View v, String text) {
        TextView t = findText(v, text);
        assertNotNull("no view shows " + text, t);
        return t;
    }

    private static TextView findText(View v, String text) {
        // Searches depth-first, matches exact text, and the first match wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // The view itself is checked before its children. Unlike find by text, this returns null
        // instead of failing.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The stored login answers one question of a chapter, then opens that chapter's question at index. */
    private CommonParseActivity analysisAfterAnswering(String chapter, String questionId, String answer, int index) throws Exception {
        storeLogin("13800000001", "123456");
        // Submits a URL-encoded, one-answer array for the chapter, with a report time of 30, as
        // the stored login.
        post("submitChapterPaper", "chapter_id=" + chapter + "&report_time_long=30&answer="
                + URLEncoder.encode("[{\"question_id\":\"" + questionId + "\",\"user_answer\":\"" + answer + "\"}]", "UTF-8"));
        JsonObject q = questions("chapterQuestionList", "chapter_id", chapter).get(index).getAsJsonObject();
        // The question's JSON from the server goes in as pjson, with isConmonAnswer set to true.
        CommonParseActivity a = route("/analysis/commonp", CommonParseActivity.class, "pjson", q.toString(), "isConmonAnswer", true).get();
        idle();
        return a;
    }

    /** The question list as the stored login sees it, straight from the server. */
    static JsonArray questions(String action, String key, String id) throws Exception {
        // Reads data.question_list from the reply. A reply without data throws a
        // NullPointerException rather than returning an empty array.
        return post(action, key + "=" + id).getAsJsonObject("data").getAsJsonArray("question_list");
    }

    static JsonObject post(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("khxxpt.server")
                + "index.php?g=Client&m=Question&a=" + action).openConnection();
        c.setDoOutput(true);
        // The token comes from the stored login, so storeLogin must run before any post.
        c.setRequestProperty("token", UserInfoUtils.getInstance().getUserLoginInfo().getToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply is read as UTF-8 and parsed as one JSON object; an HTTP error status
        // makes getInputStream throw.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
