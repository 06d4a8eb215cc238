/*
 * Shows one student's answers and timing for a task. The activity reads taskId, courseId, stuId
 * and type from the intent and requests the report through StudentCourseReportPresenter. The
 * presenter's callbacks drive the MultipleStatusView. On success the activity fills a question
 * grid through a list it shares with StudentAnswerAdapter, then sets the avatar, name and three
 * time labels from the same result.
 */
package ly.khxxpt.com.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.adapter.StuAnswerAdapter;
import ly.khxxpt.com.module_count.bean.QuestionListBean;
import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;
import ly.khxxpt.com.module_count.mvp.contranct.StudentCourseReportContranct;
import ly.khxxpt.com.module_count.mvp.presenter.StudentCourseReportPresenter;

public class StudentCourseReportActivity extends MvpActivity<StudentCourseReportPresenter> implements StudentCourseReportContranct.StudentCourseReportView {
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private StuAnswerAdapter mAdapter;
    private MyGrideView answer_gv;
    private ImageView user_tx;
    private TextView userN_tv;
    private TextView userTime_tv;
    private TextView look_video;
    private TextView start_test;
    private TextView post_test;

    private String taskId;
    private String courseId;
    private String stuId;
    private String type;
    /**
     * This one list instance is handed to mAdapter. SuccessData fills it in place, and the grid
     * sees changes after notifyDataSetChanged.
     */
    private List<QuestionListBean> questionListBeanList;
    @Override
    protected StudentCourseReportPresenter onCreatePresenter() {
        return new StudentCourseReportPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_scra_layout);
        taskId=getIntent().getStringExtra("taskId");
        courseId=getIntent().getStringExtra("courseId");
        stuId=getIntent().getStringExtra("stuId");
        type=getIntent().getStringExtra("type");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The final showLoading call leaves the loading state up until the presenter responds.
        multipleStatusView.showLoading();
        topBarView=getViewById(R.id.scr_tb);
        answer_gv=getViewById(R.id.answer_gv);
        user_tx=getViewById(R.id.user_tx);
        userN_tv=getViewById(R.id.userN_tv);
        userTime_tv=getViewById(R.id.userTime_tv);
        look_video=getViewById(R.id.look_video);
        start_test=getViewById(R.id.start_test);
        post_test=getViewById(R.id.post_test);
        // The list and adapter are created before the request, so SuccessData always has a bound
        // adapter to update.
        questionListBeanList=new ArrayList<>();
        mAdapter=new StuAnswerAdapter(questionListBeanList,this);
        answer_gv.setAdapter(mAdapter);
        // The request is sent only after every view field is assigned, because the no-network
        // callback can run during this call.
        mPresenter.getData(taskId,courseId,stuId,type);
    }

    @Override
    protected void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the request with the same four intent values.
                mPresenter.getData(taskId,courseId,stuId,type);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentCourseReportActivity.this.finish();
            }
        },"学生统计");
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void SuccessData(StudentCourseReportBean data) {
        // addAll appends to whatever the list already holds, so every successful response adds its
        // questions after any rows already present.
        questionListBeanList.addAll(data.getQuestion_list());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // The avatar URL and R.drawable.main_nopic are passed to GlideUtils together. Student info
        // is dereferenced without a null check.
        GlideUtils.getInstance().setRoundPhoto(user_tx,R.drawable.main_nopic,this,data.getStudent_info().getSmall_img());
        userN_tv.setText(data.getStudent_info().getName());
        // String concatenation turns a null time into the text "null" after the label, rather than
        // throwing.
        look_video.setText("看视频时间："+data.getWatch_video_time());
        start_test.setText("开始做题时间："+data.getStart_do_question_time());
        post_test.setText("交卷时间："+data.getEnd_do_question_time());
    }

    @Override
    public void showLoadView(String msg) {

    }
}
