/*
 * Creates a new paper under a task from a name the user typed. The connectivity check comes before
 * the name check, so an offline user with an empty name sees only the no-network message. The
 * loading view is shown only after both checks pass, and each callback closes it before showing
 * its message.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;
import ly.khxxpt.com.module_task.mvp.model.TaskAddQuestionTestModel;

public class TaskAddQuestionTestPresenter extends TaskAddQuestionTestContranct.TaskAddQuestionTestPresenter{
    public TaskAddQuestionTestPresenter(TaskAddQuestionTestContranct.TaskAddQuestionTestView mView) {
        this.mView=mView;
        mModel=new TaskAddQuestionTestModel();
    }

    @Override
    public void addTaskQuestionTest(String taskId, String paperName) {
        if (!NetUtil.isConnected(Utils.getContext())){
            // network_no is read from the base library's R, imported above, not from this module's
            // resources.
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // An empty name is rejected before any loading view is shown, so no closeLoadView call is
        // needed on this path.
        if (TextUtils.isEmpty(paperName)){
            mView.showErrorMsg("试卷名称不能为空！");
           return;
        }
        mView.showLoadView("增添中...");
        addSubscribe(mModel.addTaskQuestionTest(taskId,paperName).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                mView.showErrorMsg("增添成功");
                // SuccessAdd receives no result data; the response body is not passed on to the
                // view.
                mView.SuccessAdd();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }
        }));
    }
}
