/*
 * Runs the self-service course screen. It checks connectivity, asks ChoseCourseModel for one page
 * of courses or to add or remove one course, and reports each outcome to the view through the
 * contract callbacks. Each request's subscription is passed to addSubscribe. The page number or
 * row position is captured as a final value in the callbacks, so each answer reaches the right
 * list or row.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.ChoseListBean;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseCourseContranct;
import ly.khxxpt.com.module_task.mvp.model.ChoseCourseModel;

/**
 * desc :   自助选课 Presenter
 */
public class ChoseCoursePresenter extends ChoseCourseContranct.ChoseCoursePresenter {

    /**
     * mModel and mView are inherited from the contract presenter. Both must be set here before any
     * request method runs, because every method uses them.
     */
    public ChoseCoursePresenter(ChoseCourseContranct.ChoseCourseView mView) {
        mModel = new ChoseCourseModel();
        this.mView = mView;
    }

    /**
     * Loads one page of the self-service course list. Page 1 failures go to whole-screen calls
     * (NoNetWork, ErrorData, NoData). Later pages show a message, so rows already loaded
     * stay.
     */
    @Override
    public void getChoseCourse(String xueduan, String xueke, String nianji, String zhishidian, final int page, String courseType, String isFree, String listType) {
        // The connectivity check runs before subscribing, so no request is made while offline.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                // false is the same flag a full page sets, so the list still treats more pages as
                // available and the user can scroll again to retry.
                mView.isLoadData(false);
            }
            return;
        }
        // BaseObserver splits the stream into onSuccess and onFail, so all view updates happen in
        // those two methods.
        addSubscribe(mModel.getChoseCourse(xueduan, xueke, nianji, zhishidian, page, courseType, isFree, listType).subscribe(new BaseObserver<Result<ChoseListBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<ChoseListBean> result) {
                // A null result on page 1 shows the error screen; on later pages it shows a
                // message and keeps loading possible.
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                } else {
                    // An empty list on a later page means the previous page was the last one, so
                    // isLoadData(true) ends loading together with the end-of-data message.
                    if (result.getData().getCourse_list() == null || result.getData().getCourse_list().size() == 0) {
                        if (page == 1) {
                            mView.NoData();
                        } else {
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(true);
                        }
                    } else {
                        mView.SuccessListData(result.getData().getCourse_list());
                        // Ten rows is treated as a full page. For example, 7 rows means the last
                        // page and gives isLoadData(true). Exactly 10 rows gives false, so another
                        // page is requested, and if that page is empty the branch above ends
                        // loading.
                        if (result.getData().getCourse_list().size() < 10) {
                            mView.isLoadData(true);
                        } else {
                            mView.isLoadData(false);
                        }
                    }
                }
            }

            // On page 1 a failure shows the empty state, not the ErrorData screen used for a null
            // result.
            @Override
            public void onFail(ApiException e) {
                // Later pages show a message here and stop loading more.
                if (page == 1) {
                    mView.NoData();
                }else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            // Left empty because every outcome is already handled in onSuccess or onFail.
            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * isAdd picks the loading text and is passed back, with position, to SuccessAddOrDelect so the
     * view knows which row changed and how. On failure only a message is shown, so the row keeps
     * its old state.
     */
    @Override
    public void userAddOrDelectCourse(String taskId, String course_id, final boolean isAdd, final int position) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            // The offline path here also resets the load-more flag, as the list loader does for
            // later pages.
            mView.isLoadData(false);
            return;
        }
        mView.showLoadView(isAdd ? "添加中..." : "删除中...");
        addSubscribe(mModel.userAddOrDelectCourse(taskId, course_id, isAdd).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // The loading view is closed before the row is updated, and again on failure, so
                // it never stays on screen after a reply.
                mView.closeLoadView();
                mView.SuccessAddOrDelect(position, isAdd);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
