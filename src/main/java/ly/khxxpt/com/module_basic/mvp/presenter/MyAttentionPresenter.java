/*
 * Loads the user's followed-teacher list page by page and cancels a follow, turning each outcome
 * into calls on the view. Both operations check connectivity first; when offline, the model is
 * never called and the view is told directly. When online, the model's observable is subscribed
 * with a BaseObserver and the subscription goes to addSubscribe. For the list, page 1 outcomes
 * pick a whole-screen state such as ErrorData, NoData or NoNetWork, while later pages only show a
 * message and call isLoadData. isLoadData gets true only when a page came back with fewer than 10
 * entries, including none.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyAttentionBean;
import ly.khxxpt.com.module_basic.mvp.contract.MyAttentionContranct;
import ly.khxxpt.com.module_basic.mvp.model.MyAttentionModel;

public class MyAttentionPresenter extends MyAttentionContranct.MyAttentionPresenter {
    /**
     * mView and mModel are fields inherited from the contract's presenter base. The presenter
     * builds its own MyAttentionModel, so the caller supplies only the view.
     */
    public MyAttentionPresenter(MyAttentionContranct.MyAttentionView mView) {
        this.mView = mView;
        this.mModel = new MyAttentionModel();
    }

    /**
     * Page 1 is treated as the first load and any other value as load-more. The observer's
     * callbacks capture this page, so each response is judged against the page that was asked for.
     */
    @Override
    public void getMyAttentions(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(
                    mModel.getMyAttentions(page)
                            .subscribe(new BaseObserver<Result<MyAttentionBean>>(Utils.getContext()) {
                                           @Override
                                           public void onSuccess(Result<MyAttentionBean> result) {
                                               // On page 1, a null Result replaces the screen with
                                               // the error state. On a later page, the rows already
                                               // shown stay and only a message appears.
                                               if (result == null) {
                                                   if (page == 1) {
                                                       mView.ErrorData();
                                                   } else {
                                                       mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                                       mView.isLoadData(false);
                                                   }
                                               } else {
                                                   // A missing list and an empty list are handled
                                                   // alike. On a later page this is the normal end of
                                                   // paging: the message says the data is already at
                                                   // its end, and isLoadData gets true.
                                                   if (result.getData().getTeacher_list() == null || result.getData().getTeacher_list().size() == 0) {
                                                       if (page == 1) {
                                                           mView.NoData();
                                                       } else {
                                                           mView.showErrorMsg("已是最后数据！");
                                                           mView.isLoadData(true);
                                                       }
                                                   } else {
                                                       // Rows are delivered before isLoadData is called.
                                                       // Example: page 2 with 10 rows gives
                                                       // isLoadData(false), and a following page 3 with 4
                                                       // rows gives isLoadData(true).
                                                       mView.SuccessData(result.getData().getTeacher_list());
                                                       // fewer than 10 entries means this was the last page
                                                       if (result.getData().getTeacher_list().size() < 10) {
                                                           mView.isLoadData(true);
                                                       } else {
                                                           mView.isLoadData(false);
                                                       }
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onFail(ApiException e) {
                                               // A failed first page falls back to the no-data
                                               // view. A failed later page shows a message and stops
                                               // loading more.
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
     * requestKey is never sent to the model. It only comes back through cancelData after a
     * successful cancel of the teacher with this id.
     */
    @Override
    public void cancelTeacher(String id, int requestKey) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(mModel.cancelTeacher(id)
                    .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                        @Override
                        public void onSuccess(Result result) {
                            // closeLoadView is called on both success and failure, so the loading
                            // view is dismissed whatever the server answers.
                            mView.closeLoadView();
                            mView.showErrorMsg("取消成功！");
                            // requestKey is passed through unchanged, and the row is removed only
                            // after the server accepted the cancel.
                            mView.cancelData(requestKey);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.closeLoadView();
                            // Unlike the list load, which shows a fixed network-error string, a
                            // failed cancel shows the exception's own message.
                            mView.showErrorMsg(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        } else {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
        }
    }

}
