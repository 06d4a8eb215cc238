/*
 * Loads the comment list of a task page by page and reports each result to the view through the
 * contract callbacks. It subscribes with a plain rx Observer, so errors arrive as a raw Throwable
 * in onError and results arrive in onNext.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CommentListBean;
import ly.khxxpt.com.module_task.mvp.contranct.CommentListContranct;
import ly.khxxpt.com.module_task.mvp.model.CommentListModel;

import rx.Observer;

/**
 * desc :   评论列表接口
 */
public class CommentListPresenter extends CommentListContranct.CommentListPresenter {

    /**
     * Both inherited fields are set here before getCommentList can use them.
     */
    public CommentListPresenter(CommentListContranct.CommentListView mView) {
        this.mView = mView;
        mModel = new CommentListModel();
    }

    /**
     * Loads one page of comments for a task, with the same page 1 versus later-page handling
     * as the other list presenters.
     */
    @Override
    public void getCommentList(String taskId, final int page) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        } else {
            // The plain Observer gets no Context and no ApiException wrapping, so onError below
            // handles every kind of failure the same way.
            addSubscribe(mModel.getCommentList(taskId, page).subscribe(new Observer<Result<CommentListBean>>() {
                // Left empty; onNext and onError already update the view.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Any error on the first page shows the empty state; later pages get a message
                    // and stop loading more.
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }

                @Override
                public void onNext(Result<CommentListBean> RResult) {
                    // A null result shows the ErrorData screen on page 1; on later pages it shows
                    // a message and leaves loading possible.
                    if (RResult == null) {
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        // An empty list on page 1 shows the empty state; on later pages it ends
                        // loading with the end-of-data message.
                        if (RResult.getData().getComment_list() == null || RResult.getData().getComment_list().size() == 0) {
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        } else {
                            mView.SuccessData(RResult.getData().getComment_list());
                            // Fewer than 10 comments means the last page: 3 comments give
                            // isLoadData(true), 10 give false and allow the next request.
                            if (RResult.getData().getComment_list().size() < 10) {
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
}
