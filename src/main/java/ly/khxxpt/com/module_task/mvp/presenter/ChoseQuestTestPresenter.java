/*
 * Backs the question-picking screen for a paper. It loads pages of questions filtered by the given
 * ids and difficulty level, and adds a question to a paper or deletes one from it. A list load on
 * page 1 reports whole-screen states; later pages report a message plus the isLoadData flag. Add
 * and delete both report through SuccessAdd, with a boolean that says which one happened. Each
 * request's subscription is passed to addSubscribe.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseQuestTestContranct;
import ly.khxxpt.com.module_task.mvp.model.ChoseQuestTestModel;

/**
 * mView and mModel come from the contract presenter and are set in the constructor.
 */
public class ChoseQuestTestPresenter extends ChoseQuestTestContranct.ChoseQuestTestPresenter {

    public ChoseQuestTestPresenter(ChoseQuestTestContranct.ChoseQuestTestView mView) {
        this.mView = mView;
        mModel = new ChoseQuestTestModel();
    }

    /**
     * The offline case and the request sit in an if/else, not an early return, with the same
     * effect: offline, nothing is subscribed.
     */
    @Override
    public void getChooseQtList(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String hardLevel, final int page) {
        // On page 1 there is no list to keep yet, so the whole-screen no-network state is shown.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        } else {
            // BaseObserver receives the Context and passes results to onSuccess and failures to
            // onFail.
            addSubscribe(mModel.getChooseQtList(xueduanId, xuekeId, nianjiId, zhishidianId, hardLevel, page).subscribe(new BaseObserver<Result<ChooseQuestTestBean>>(Utils.getContext()) {
                @Override
                public void onSuccess(Result<ChooseQuestTestBean> result) {

                    // A null result is treated like a network error: the ErrorData screen on page
                    // 1, otherwise a message.
                    if (result == null) {
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        // An empty page after page 1 means the end of the data, so loading is
                        // marked finished with isLoadData(true).
                        if (result.getData().getQuestion_list() == null || result.getData().getQuestion_list().size() == 0) {
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        } else {
                            mView.SuccessChooseList(result.getData().getQuestion_list());
                            // Fewer than 10 questions marks the last page. For example, 4
                            // questions gives isLoadData(true); 10 gives false, so the next page
                            // is fetched.
                            if (result.getData().getQuestion_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        }
                    }
                }

                // A failed first page shows the empty state; later pages keep their rows and allow
                // another try.
                @Override
                public void onFail(ApiException e) {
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
            }));
        }
    }

    /**
     * Adds one question to the paper. When offline it only shows a message and does not touch the
     * load-more flag.
     */
    @Override
    public void userChoseQuestion(String paperId, String questionId, final int position) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // The loading view opens only after the connectivity check, and both callbacks close it
        // first.
        mView.showLoadView("增添中...");
        addSubscribe(mModel.userChoseQuestion(paperId, questionId).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                // true tells the view that the question at position is now added.
                mView.SuccessAdd(position, true);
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

    /**
     * Deleting reuses SuccessAdd with false, so the view handles add and delete in one callback
     * and tells them apart by the flag.
     */
    @Override
    public void userChoseQuestDelect(String paperId, String questionId, final int position) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        mView.showLoadView("删除中...");
        addSubscribe(mModel.userChoseQuestDelect(paperId, questionId).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                mView.SuccessAdd(position, false);

            }

            @Override
            public void onFail(ApiException e) {
                // On failure the server's message is shown and the row is not reported as changed.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
