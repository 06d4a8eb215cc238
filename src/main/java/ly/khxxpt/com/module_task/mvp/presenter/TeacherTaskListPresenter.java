/*
 * Drives a teacher's paged task list and the delete and publish actions on its items. Failures on
 * page 1 switch the view to a whole-screen state (NoNetWork, NoData or ErrorData), while failures
 * on later pages show a message and call isLoadData(false). isLoadData(true) is called when an
 * empty page arrives or a page holds fewer than 10 items. Delete and publish each check
 * connectivity first, close the loading view in both outcomes and hand back the caller's key or
 * position so the view can update that item.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.TeacherTaskListBean;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherTaskListContranct;
import ly.khxxpt.com.module_task.mvp.model.TeacherTaskListModel;

import rx.Observer;

public class TeacherTaskListPresenter extends TeacherTaskListContranct.TeacherTaskListPresenter {

    /**
     * The model is created here, so the presenter always talks to TeacherTaskListModel.
     */
    public TeacherTaskListPresenter(TeacherTaskListContranct.TeacherTaskListView mView) {
        this.mModel = new TeacherTaskListModel();
        this.mView = mView;
    }

    @Override
    public void getTeacherTaskList(int page,String classId) {
        // Page 1 means an initial load, so having no network replaces the list screen; on later
        // pages, it only stops the load-more attempt.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // The page number is sent as text, e.g. page 2 becomes "2".
        addSubscribe(mModel.getTeacherTaskList(page+"",classId).subscribe(new Observer<Result<TeacherTaskListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page is shown as the empty state rather than an error state,
                // unlike a null result in onNext.
                if (page == 1) { mView.NoData(); } else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                } }

            @Override
            public void onNext(Result<TeacherTaskListBean> teacherTaskListBeanResult) {

                if (teacherTaskListBeanResult == null){
                    if (page == 1) {
                        mView.ErrorData();

                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    } } else{

                    // An empty page ends paging: on page 1 the empty state is shown, and later
                    // pages show a message and call isLoadData(true).
                    if(teacherTaskListBeanResult.getData().getTask_list() == null || teacherTaskListBeanResult.getData().getTask_list().size() == 0){
                        if (page == 1) {
                            mView.NoData();
                        }else{
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(true);
                        }
                    }else{
                        mView.SuccessTeacherTaskList(teacherTaskListBeanResult.getData().getTask_list());
                        // Fewer than a full page of 10 means there is nothing more to load
                        if(teacherTaskListBeanResult.getData().getTask_list().size()<10){
                            mView.isLoadData(true);
                        }else{
                            // Exactly 10 items keeps paging enabled; if the next page then comes
                            // back empty, the branch above ends it.
                            mView.isLoadData(false);
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void deleteTask(String taskId,int requestKey) {
        // Without a connection, no request is made and the view only gets the message.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        addSubscribe(mModel.deleteTask(taskId).subscribe(new BaseObserver<Result>(
                Utils.getContext()) {
            // The server's message is shown even on success. The request key is passed back
            // unchanged so the view can find the task it was sent for.
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                mView.showErrorMsg(result.getMsg());
                mView.deleteSuccess(requestKey);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure, deleteSuccess is not called, so the item stays in the view.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void postTask(String taskId,int position) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        addSubscribe(mModel.postTask(taskId).subscribe(new BaseObserver<Result>(
                Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                // The server's message is shown even on success, before the view is told which
                // position was published.
                mView.showErrorMsg(result.getMsg());
                mView.postSuccess(position);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure, postSuccess is not called, so the view keeps the item's prior state.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
