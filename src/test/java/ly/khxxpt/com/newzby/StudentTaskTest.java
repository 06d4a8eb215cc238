/*
 * Robolectric tests of the student side of tasks: the 任务 tab lists the class's published tasks, a
 * task opens its items screen whose rows route to course, package and paper screens, and the
 * discussion takes text and photo posts. Each test first stores a login with storeLogin and then
 * builds the real activities. Robolectric does not start activities itself, so the tests follow
 * each started intent by hand with next, routedTo or a shadow result delivery. taskTab, routed and
 * drawableOf are static so that TeacherTaskTest can reuse them.
 */
package ly.khxxpt.com.newzby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jpeng.jptabbar.JPTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.ui.CommentListActivity;
import ly.khxxpt.com.module_task.ui.PhotoPreviewActivity;
import ly.khxxpt.com.module_task.ui.PostTlCommentActivity;
import ly.khxxpt.com.module_task.ui.StuTaskListActivity;

@RunWith(RobolectricTestRunner.class)
public class StudentTaskTest extends AppTest {

    /** Main (stored login) with its 任务 tab shown and loaded; the tab's view. */
    static View taskTab(String phone) throws Exception {
        // The login has to be stored before MainActivity is built, so that the activity starts as
        // that user.
        storeLogin(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // The fragment is found by the suffix of its class name. If no fragment matches, get()
        // throws NoSuchElementException.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().endsWith("TaskFragment")).findFirst().get().getView();
        ListView list = tab.findViewById(R.id.p_lv);
        // Rows load asynchronously. Waiting for at least one laid-out row lets callers read
        // getChildAt(0) at once.
        waitFor(() -> list.getChildCount() > 0);
        return tab;
    }

    /** Whether the path's screen started with these extras. */
    static boolean routed(String path, String... extras) {
        Intent i = routedTo(path);
        // Extras come in key/value pairs: an even index is a key and the next index is its value.
        // Each value is compared with String.valueOf of the extra, so ("questId", "2") also
        // matches an int extra 2. A missing extra becomes "null" and fails the match.
        for (int k = 0; k < extras.length; k += 2) if (!extras[k + 1].equals(String.valueOf(i.getExtras().get(extras[k])))) return false;
        return true;
    }

    static int drawableOf(View v) {
        // The Robolectric shadow of the drawable gives the resource id it was built from, so icons
        // are compared by resource. The view must be an ImageView or the cast throws.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void taskListShowsPublishedTasksOfTheClassAndOpensOne() throws Exception {
        ListView list = taskTab("13800000001").findViewById(R.id.p_lv);
        String shown = texts(list);
        // The shown text is the failure message, so a failing run prints every row.
        assertTrue(shown, shown.contains("函数单元复习") && shown.contains("高二（1）班") && shown.contains("李老师"));
        assertFalse(shown.contains("数列预习"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The item click only records the intent. It is read back from the shadow of the activity
        // that hosts the list.
        Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(StuTaskListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("taskId"));
        // count is passed as a string extra and is parsed here.
        assertTrue(Integer.parseInt(open.getStringExtra("count")) > 0);
    }

    @Test
    @Config(qualifiers = "h960dp") // all five rows on screen
    public void taskItemsOpenCoursePackageAndPaperAndTheTaskShowsViewed() throws Exception {
        ListView tasks = taskTab("13800000001").findViewById(R.id.p_lv);
        Activity main = (Activity) tasks.getContext();
        // Before the task is opened, its first row shows the not-viewed icon.
        assertEquals(R.drawable.no_look_img, drawableOf(tasks.getChildAt(0).findViewById(R.id.look_img)));
        tasks.performItemClick(tasks.getChildAt(0), 0, 0);
        StuTaskListActivity items = next(main, StuTaskListActivity.class);
        ListView list = items.findViewById(R.id.p_lv);
        // Both the adapter count and the laid-out children must reach 5, so that getChildAt(i + 1)
        // exists for every expected row.
        waitFor(() -> list.getCount() == 5 && list.getChildCount() == 5);
        assertTrue(texts(list), texts(list).contains("讨论区") && texts(list).contains("高二数学：函数精讲") && texts(list).contains("高二数学周测（二）") && texts(list).contains("函数基础练习"));
        // Each entry is a route path followed by extra key/value pairs. Entry i belongs to row i +
        // 1, because row 0 is the discussion row.
        String[][] expected = {{"/course/class_info", "course_id", "1"}, {"/course/tao_info", "id", "6"},
                {"/questiontest/test", "questId", "2", "questType", "2"}, {"/questiontest/test", "questId", "3", "questType", "2"}};
        for (int i = 0; i < expected.length; i++) {
            list.performItemClick(list.getChildAt(i + 1), i + 1, 0);
            // copyOfRange drops the path and leaves only the pairs for routed. For example,
            // {"/course/tao_info", "id", "6"} becomes {"id", "6"}.
            assertTrue(expected[i][0], routed(expected[i][0], java.util.Arrays.copyOfRange(expected[i], 1, expected[i].length)));
        }
        // back on the list: it reloads and the task is marked viewed
        ListView again = taskTab("13800000001").findViewById(R.id.p_lv);
        // The tab is built again so that the icon comes from a fresh load and not from the old
        // row.
        assertEquals(R.drawable.have_look_img, drawableOf(again.getChildAt(0).findViewById(R.id.look_img)));
    }

    /** The discussion of task 1 reached from its items screen. */
    static CommentListActivity discussion() throws Exception {
        storeLogin("13800000001", "123456");
        // The items screen is opened straight from an intent with the extras that the task row
        // would pass, without going through the tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuTaskListActivity.class)
                .putExtra("taskId", "1").putExtra("count", "1");
        StuTaskListActivity items = Robolectric.buildActivity(StuTaskListActivity.class, intent).setup().get();
        ListView list = items.findViewById(R.id.p_lv);
        // More than one child means the item rows have loaded below the discussion row.
        waitFor(() -> list.getChildCount() > 1);
        // Row 0 is clicked through its own click listener, not through performItemClick.
        list.getChildAt(0).performClick();
        CommentListActivity comments = next(items, CommentListActivity.class);
        // Posts load asynchronously, so the caller gets a discussion that already has at least one
        // post showing.
        waitFor(() -> ((ListView) comments.findViewById(R.id.p_lv)).getChildCount() > 0);
        return comments;
    }


    @Test
    public void discussionShowsPostsAndATextPostJoinsIt() throws Exception {
        CommentListActivity comments = discussion();
        assertTrue(texts(comments.findViewById(R.id.p_lv)).contains("请大家周五前完成。"));
        comments.findViewById(R.id.right_tv).performClick();
        // The post screen is started for a result, so the request intent is taken and the activity
        // is built from it by hand.
        ShadowActivity.IntentForResult r = shadowOf(comments).getNextStartedActivityForResult();
        PostTlCommentActivity post = Robolectric.buildActivity(PostTlCommentActivity.class, r.intent).setup().get();
        ((EditText) post.findViewById(R.id.post_comment_msg_et)).setText("第3题我做完了");
        post.findViewById(R.id.post_comment_tv).performClick();
        // The post screen finishes only after the post is sent, so the test polls isFinishing.
        waitFor(post::isFinishing);
        // The post's result code and intent are handed back by hand to trigger the discussion's
        // reload.
        shadowOf(comments).receiveResult(r.intent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        ListView list = comments.findViewById(R.id.p_lv);
        // texts wraps each view's text in brackets, so this waits for a view whose whole text is
        // the post.
        waitFor(() -> texts(list).contains("[第3题我做完了]"));
        assertTrue(texts(list), texts(list).contains("第3题我做完了"));
        // stored: a fresh discussion shows it too
        assertTrue(texts(discussion().findViewById(R.id.p_lv)).contains("第3题我做完了"));
    }

    @Test
    public void photoPostTakesUpToThreePhotosAndTheyPreview() throws Exception {
        CommentListActivity comments = discussion();
        comments.findViewById(R.id.right_tv).performClick();
        Intent open = shadowOf(comments).getNextStartedActivityForResult().intent;
        PostTlCommentActivity post = Robolectric.buildActivity(PostTlCommentActivity.class, open).setup().get();
        // Sending with no text and no photo stops at the empty-message toast.
        post.findViewById(R.id.post_comment_tv).performClick();
        assertEquals("评论信息不能为空！", ShadowToast.getTextOfLatestToast());
        // The decoded bytes are written to the cache directory as the file the picker returns.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        // iv1 is the add tile. Each pick adds a photo view to img_ll.
        View add = post.findViewById(R.id.iv1);
        LinearLayout row = post.findViewById(R.id.img_ll);
        for (int i = 1; i <= 3; i++) {
            add.performClick();
            // Only the first tap needs the camera permission, so the grant is fed in once.
            if (i == 1) post.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
            // Item 1 of the source dialog starts a pick intent; the next line checks that it is
            // ACTION_PICK.
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            // The row grows by one per photo, to i + 1 children after the i-th pick, for example 4
            // after the third. The copy to a local is needed because the lambda can only capture
            // an effectively final value.
            int shown = i + 1;
            waitFor(() -> row.getChildCount() == shown);
        }
        // After three photos the add tile is hidden, which caps a post at three photos.
        assertEquals(View.GONE, add.getVisibility());
        post.findViewById(R.id.post_comment_tv).performClick();
        waitFor(post::isFinishing);
        // A fresh discussion shows what was stored. The new post is expected as row 0.
        ListView list = discussion().findViewById(R.id.p_lv);
        View first = list.getChildAt(0);
        for (int id : new int[]{R.id.img1_iv, R.id.img2_iv, R.id.img3_iv}) assertEquals(View.VISIBLE, first.findViewById(id).getVisibility());
        first.findViewById(R.id.img2_iv).performClick();
        Intent preview = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // The preview URL has to point into the server's upload folder, not to the local file.
        assertTrue(preview.getStringExtra(PhotoPreviewActivity.EXTRA_PHOTO_URL).contains("/img/up/"));
        PhotoPreviewActivity photo = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        // Tapping the photo closes the preview.
        photo.findViewById(R.id.photo_view).performClick();
        assertTrue(photo.isFinishing());
    }
}
