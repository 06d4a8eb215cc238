/*
 * Validates a teacher's task form on the client, builds an AddTaskBean from it and sends it
 * through the model for adding or editing, reporting the outcome to the view. It also loads the
 * classes a task can be assigned to, either as a general list or from an existing task's details.
 * Both loaders hand their list to the same view callback, getTaskAddClassList. The model and view
 * are set once in the constructor, and every request is registered through addSubscribe.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.bean.AddTaskBean;
import ly.khxxpt.com.module_task.bean.AddTeacherTaskClassBean;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;
import ly.khxxpt.com.module_task.bean.TaskinfoClassBean;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherAddTaskContranct;
import ly.khxxpt.com.module_task.mvp.model.TeacherAddTaskModel;

import rx.Observer;

public class TeacherAddTaskPresenter  extends TeacherAddTaskContranct.TeacherAddTaskPresenter {

    /**
     * The model is created here rather than injected, so each presenter instance owns its own
     * TeacherAddTaskModel.
     */
    public TeacherAddTaskPresenter (TeacherAddTaskContranct.TeacherAddTaskView mView) {
        this.mModel = new TeacherAddTaskModel();
        this.mView = mView;
    }

    @Override
    public void addTask(EditText titleEdit, EditText requireEdit, List<TaskClassListBean> classList, String isFree, TextView timeView, boolean isEdit,String  taskId) {
        // Checks run in a fixed order, and the first failure shows one message and returns, so no
        // request is sent and later checks are not reached.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // Trimming makes whitespace-only input count as empty, though the bean later receives the
        // untrimmed text.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            mView.showErrorMsg("标题不能为空！");
            return;
        }
        if (TextUtils.isEmpty(requireEdit.getText().toString().trim())) {
            mView.showErrorMsg("要求不能为空！");
            return;
        }
        if (TextUtils.isEmpty(isFree)) {
            mView.showErrorMsg("是否赠送不能为空！");
            return;
        }
        // A null or empty class list skips the whole build and falls through to the "select a
        // class" message at the end.
        if (classList != null && classList.size() != 0) {
            // A time counts as unchosen while the view still shows its fixed prompt text, so the
            // check depends on that exact string.
            if(timeView.getText().toString().equals("选择时间")){
                mView.showErrorMsg("请选择任务时间！");
                return;
            }

            AddTaskBean addTaskBean = new AddTaskBean();
            addTaskBean.setName(titleEdit.getText().toString());
            addTaskBean.setDetail(requireEdit.getText().toString());
            addTaskBean.setIs_free(isFree);
            addTaskBean.setTask_id(taskId);
            if(!taskId.equals("-1")){
                addTaskBean.setTask_id(taskId);
            }
            addTaskBean.setTask_time(timeView.getText().toString());
            // Builds a comma-separated id string from the selected classes; for ids "3", "999",
            // "7" it becomes "3,7," before trimming.
            StringBuffer stringBuffer = new StringBuffer();
            List<TaskClassListBean> mSelectList = new ArrayList<>();
            // Entries with id "999" are not real classes and are left out
            for (int i = 0 ; i < classList.size() ; i ++){
                if (!classList.get(i).getId().equals("999")){
                    stringBuffer.append(classList.get(i).getId()+",");
                    mSelectList.add(classList.get(i));
                }
            }
            // A list made up only of "999" entries passes the earlier emptiness check but is still
            // rejected here.
            if (mSelectList.size() == 0){
                mView.showErrorMsg("请选择班级！");
                return;
            }
            // The trailing comma is removed; this is only reached when at least one id was
            // appended, so the buffer is never empty here ("3,7," becomes "3,7").
            stringBuffer.deleteCharAt(stringBuffer.length()-1);
            addTaskBean.setClass_ids(stringBuffer.toString());
            mView.showLoadView("增添中...");
            // isEdit is handed to the model together with the bean, so one form submission path
            // serves both adding and editing.
            addSubscribe(mModel.addTask(addTaskBean,isEdit).subscribe(new Observer<Result>() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.closeLoadView();
                    mView.showErrorMsg(e.getMessage());
                }

                @Override
                public void onNext(Result result) {
                    mView.closeLoadView();
                    // Only status 200 triggers SuccessPost; any other status just closes the
                    // loading view without a message.
                    if(result.getStatus() ==200){
                        mView.SuccessPost();
                    }
                }
            }));

        } else {
            mView.showErrorMsg("请选择班级！");

        }
    }

    @Override
    public void getAddClassList() {
        // Unlike the other two requests here, this one has no connectivity check and shows no
        // loading view.
        addSubscribe(mModel.getAddClassList().subscribe(new Observer<Result<AddTeacherTaskClassBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(Result<AddTeacherTaskClassBean> addTeacherTaskClassBeanResult) {
                // A missing or empty class list leaves the view unchanged rather than clearing it.
                if(addTeacherTaskClassBeanResult != null && addTeacherTaskClassBeanResult.getData().getClass_list() != null && addTeacherTaskClassBeanResult.getData().getClass_list().size() != 0){
                    mView.getTaskAddClassList(addTeacherTaskClassBeanResult.getData().getClass_list());
                }
            }
        }));
    }

    @Override
    public void getTaskInfoClas(String taskId) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // Fills the same view callback as getAddClassList, so the view receives an existing task's
        // classes in the same form as the general list.
        addSubscribe(mModel.getTaskInfoClas(taskId).subscribe(new BaseObserver<Result<TaskinfoClassBean>>(
                Utils.getContext()) {

            @Override
            public void onSuccess(Result<TaskinfoClassBean> taskinfoClassBeanResult) {
                mView.getTaskAddClassList(taskinfoClassBeanResult.getData().getTask_info().getClass_list());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
