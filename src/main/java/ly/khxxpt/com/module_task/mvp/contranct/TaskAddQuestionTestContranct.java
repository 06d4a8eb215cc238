/*
 * Adds one question to whatever the token identifies. The model emits an untyped Result and
 * SuccessAdd carries no data, so on success the view learns only that the call worked.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import rx.Observable;

public interface TaskAddQuestionTestContranct {
    interface TaskAddQuestionTestModel extends BaseModel {
        Observable<Result> addTaskQuestionTest(String token, String questionId);
    }

    interface TaskAddQuestionTestView extends MvpView {
        void SuccessAdd();
    }

    abstract class TaskAddQuestionTestPresenter extends BasePreaenter<TaskAddQuestionTestView, TaskAddQuestionTestModel> {
        public abstract void addTaskQuestionTest(String token, String questionId);
    }
}
