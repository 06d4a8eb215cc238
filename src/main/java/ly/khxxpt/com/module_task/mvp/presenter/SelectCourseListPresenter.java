/*
 * Lists the courses already selected for a task, page by page, and deletes one selected course.
 * List results follow the page 1 versus later-page scheme: whole-screen states on the first page,
 * and a message plus the isLoadData flag afterwards. Each request's subscription is passed to
 * addSubscribe.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CourseListBean;
import ly.khxxpt.com.module_task.mvp.contranct.SelectCourseListContranct;
import ly.khxxpt.com.module_task.mvp.model.SelectCourseListModel;

import rx.Observer;

/**
 * mView and mModel are inherited from the contract presenter and are filled in the constructor.
 */
public class  SelectCourseListPresenter extends SelectCourseListContranct.SelectCourseListPresenter {
    public SelectCourseListPresenter(SelectCourseListContranct.SelectCourseListView mView) {
        mModel = new SelectCourseListModel();
        this.mView = mView;
    }

    /**
     * page starts at 1; only page 1 can switch the screen to NoNetWork, ErrorData or NoData.
     */
    @Override
    public void getSelectCourseList(String taskId, final int page) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        } else {
            // A plain rx Observer is used here, so failures reach onError as a Throwable, not
            // through BaseObserver's onFail.
            addSubscribe(mModel.getSelectCourseList(taskId, page).subscribe(new Observer<Result<CourseListBean>>() {
                @Override
                public void onCompleted() {
                }

                // Any error on page 1 shows the empty state; later pages keep their rows and leave
                // loading open.
                @Override
                public void onError(Throwable e) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }

                @Override
                public void onNext(Result<CourseListBean> result1) {
                    // A null result is reported like a network error.
                    if (result1 == null) {
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        // An empty later page means the list is exhausted, so isLoadData(true)
                        // stops further loading.
                        if (result1.getData().getCourse_list() == null || result1.getData().getCourse_list().size() == 0) {
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        } else {
                            mView.SuccessData(result1.getData().getCourse_list());
                            // Fewer than 10 courses marks the last page: 6 courses give true; 10
                            // give false, so one more request is made.
                            if (result1.getData().getCourse_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * Deletes one selected course; requestKey is held only so the success callback can pass it
     * back.
     */
    @Override
    public void delectSelectCourse(String taskId, String course_id, final int requestKey) {
        // When offline, only a message is shown; no loading view opens and nothing is sent.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // Both callbacks close this loading view, so it never stays open after a reply.
        mView.showLoadView("删除中...");
        addSubscribe(mModel.delectSelectCourse(taskId, course_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // On success the server's message is shown too, before the loading view closes and
                // the row is removed.
                mView.showErrorMsg(result.getMsg());
                mView.closeLoadView();
                // requestKey names the row the view removes.
                mView.SuccessDelect(requestKey);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the row is kept and the error message is shown.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
