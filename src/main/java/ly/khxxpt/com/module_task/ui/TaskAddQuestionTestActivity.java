/*
 * Screen that attaches a paper to a task. The task id arrives as the "taskId" intent extra, and
 * the confirm button hands it, with the text typed into qt_et, to the presenter. The presenter
 * drives the loading dialog and the error toasts through the view callbacks. On success an
 * RxTaskBean with code 3 is posted on RxBus and the screen closes.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;
import ly.khxxpt.com.module_task.mvp.presenter.TaskAddQuestionTestPresenter;

public class TaskAddQuestionTestActivity extends MvpActivity<TaskAddQuestionTestPresenter> implements
        TaskAddQuestionTestContranct.TaskAddQuestionTestView {
    private TopBarView mTopBarView;
    private TextView task_qr;
    private EditText qt_et;
    private String taskId;
    @Override
    protected TaskAddQuestionTestPresenter onCreatePresenter() {
        return new TaskAddQuestionTestPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_addquestion_layout);
        task_qr = getViewById(R.id.task_qr);
        qt_et=getViewById(R.id.qt_et);
        mTopBarView=getViewById(R.id.add_task_tb);
        // Read once here and reused for every confirm click.
        taskId=getIntent().getStringExtra("taskId");
    }

    @Override
    protected void setListener() {
        task_qr.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"添加试卷");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.task_qr) {
            // The text is sent exactly as typed; this class does no trimming or empty check.
            mPresenter.addTaskQuestionTest(taskId,qt_et.getText().toString());
        }
    }

    @Override
    public void SuccessAdd() {
        // Code 3 marks this event on the bus. TeacherAddTaskActivity posts codes 1 and 2.
        RxBus.getDefault().post(new RxTaskBean(3));
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    /**
     * These page-state callbacks do nothing because this screen shows progress only through the
     * dialog methods above.
     */
    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }
}
