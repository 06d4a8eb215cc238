/*
 * Loads the user's saved (collected) courses page by page and cancels a saved course, mapping each
 * outcome onto view calls. Both operations check the network before calling the model; offline,
 * they report straight to the view. Online, each model observable is subscribed with a
 * BaseObserver and registered through addSubscribe. The list load separates page 1, which sets
 * whole-screen states, from later pages, which only show messages and call isLoadData. The cancel
 * reports through closeLoadView, showErrorMsg and, on success, cancelData.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.SaveCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.MySaveCourseContranct;
import ly.khxxpt.com.module_basic.mvp.model.MySaveCourseModel;

public class MySaveCoursePresenter extends MySaveCourseContranct.MySaveCoursePresenter {

    /**
     * Both mView and mModel are inherited fields. The model is created here as a
     * MySaveCourseModel, so the caller passes only the view.
     */
    public MySaveCoursePresenter(MySaveCourseContranct.MySaveCourseView mView) {
        this.mView = mView;
        this.mModel = new MySaveCourseModel();
    }

    /**
     * A page value of 1 means a first load and anything else means load-more. Because the
     * anonymous observer captures page, every branch reacts to the page that was actually
     * requested.
     */
    @Override
    public void getSaveCourseList(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(
                    mModel.getSaveCourseList(page).subscribe(
                            new BaseObserver<Result<SaveCourseBean>>(Utils.getContext()) {
                                @Override
                                public void onSuccess(Result<SaveCourseBean> saveCourseBean) {
                                    // A null Result on page 1 puts the screen into its error
                                    // state. On a later page the loaded rows remain, the
                                    // network-error string is shown, and isLoadData gets false.
                                    if (saveCourseBean == null) {
                                        if (page == 1) {
                                            mView.ErrorData();
                                        } else {
                                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                            mView.isLoadData(false);
                                        }
                                    } else {
                                        // A null course list is treated the same as an empty one.
                                        // A later page that comes back empty is the end of paging,
                                        // so it shows the end-of-data text and passes true.
                                        if (saveCourseBean.getData().getCourse_list() == null || saveCourseBean.getData().getCourse_list().size() == 0) {
                                            if (page == 1) {
                                                mView.NoData();
                                            } else {
                                                mView.showErrorMsg("已是最后数据！");
                                                mView.isLoadData(true);
                                            }
                                        } else {
                                            // Example: page 1 with 3 courses shows them and then
                                            // passes true, so no second page is implied. Page 1
                                            // with exactly 10 passes false.
                                            mView.SuccessData(saveCourseBean.getData().getCourse_list());
                                            // fewer than 10 entries means this was the last page
                                            if (saveCourseBean.getData().getCourse_list().size() < 10) {
                                                mView.isLoadData(true);
                                            } else {
                                                mView.isLoadData(false);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(ApiException e) {
                                    // A failed first page shows the no-data view. A later one
                                    // shows a message and stops loading more.
                                    if (page == 1) {
                                        mView.NoData();
                                    } else {
                                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                        mView.isLoadData(false);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }
                    )
            );
        } else {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }

    /**
     * course_id goes to the model, while requestKey stays on the client and is returned to the
     * view through cancelData only when the cancel succeeds.
     */
    @Override
    public void cancelCourse(String course_id, int requestKey) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(mModel.cancelSaveCourse(course_id)
                    .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                        @Override
                        public void onSuccess(Result result) {
                            // The loading view is closed first in both callbacks, whether the
                            // cancel succeeds or fails.
                            mView.closeLoadView();
                            mView.showErrorMsg("取消成功！");
                            // requestKey is handed on unchanged; the view removes that row only after
                            // the server confirmed the cancel.
                            mView.cancelData(requestKey);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.closeLoadView();
                            // On failure, the exception's own message is shown, not the fixed
                            // network-error resource that the list load uses, and cancelData is
                            // not called.
                            mView.showErrorMsg(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        } else {
            // Offline, the cancel shows only the no-network string. closeLoadView and cancelData
            // are not called.
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
        }
    }

}
