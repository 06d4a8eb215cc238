/*
 * Creates or edits a teacher's task and loads class lists for it. The presenter's addTask takes
 * the title and body EditTexts, the finish-time TextView, the chosen classes, isFree and isEdit.
 * The model's addTask takes an AddTaskBean and isEdit, so the presenter implementation reads the
 * widgets into the bean. Success is reported through SuccessPost.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import java.util.List;

import ly.khxxpt.com.module_task.bean.AddTaskBean;
import ly.khxxpt.com.module_task.bean.AddTeacherTaskClassBean;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;
import ly.khxxpt.com.module_task.bean.TaskinfoClassBean;

import rx.Observable;

public interface TeacherAddTaskContranct {
    interface TeacherAddTaskModel extends BaseModel {
        /**
         * isEdit picks the edit or the create endpoint.
         */
        Observable<com.wb.baselib.bean.Result> addTask(AddTaskBean bean, boolean isEdit);
        Observable<com.wb.baselib.bean.Result<AddTeacherTaskClassBean>> getAddClassList();
        Observable<com.wb.baselib.bean.Result<TaskinfoClassBean>> getTaskInfoClas(String token);
    }

    interface TeacherAddTaskView extends BaseView {
        /**
         * Takes TaskClassListBean items, the same type addTask receives as the chosen classes.
         */
        void getTaskAddClassList(List<TaskClassListBean> data);
        void SuccessPost();
    }

    abstract class TeacherAddTaskPresenter extends BasePreaenter<TeacherAddTaskView, TeacherAddTaskModel> {
        public abstract void addTask(EditText taskTitle, EditText editTask, List<TaskClassListBean> classDatas, String isFree, TextView finishTime, boolean isEdit, String taskId);
        public abstract void getAddClassList();
        public abstract void getTaskInfoClas(String id);
    }
}
