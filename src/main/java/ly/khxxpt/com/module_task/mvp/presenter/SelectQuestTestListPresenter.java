/*
 * Loads a task's paper list one page at a time and deletes single papers, sending each outcome to
 * the view held in mView while requests go through mModel. Both entry points check connectivity
 * before subscribing, so an offline call never reaches the model. List loading splits every
 * outcome on whether page is 1. The first page switches the view to a whole-screen state
 * (NoNetWork, NoData or ErrorData). A later page shows a message and sets isLoadData. Each
 * subscription is passed to addSubscribe.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.PaperListBean;
import ly.khxxpt.com.module_task.mvp.contranct.SelectQuestTestListContranct;
import ly.khxxpt.com.module_task.mvp.model.SelectQuestTestListModel;

import rx.Observer;

public class SelectQuestTestListPresenter extends SelectQuestTestListContranct.SelectQuestTestListPresenter{
    /**
     * The view is stored before the model is created, and the observers below use both fields, so
     * both must be set here.
     */
    public SelectQuestTestListPresenter(SelectQuestTestListContranct.SelectQuestTestListView mView) {
        this.mView=mView;
        mModel=new SelectQuestTestListModel();
    }

    @Override
    public void getQuestionTestList(String id,final int page) {
        if (!NetUtil.isConnected(Utils.getContext())){
            if (page==1) {
                mView.NoNetWork();
            }else{
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // page is declared final so the anonymous observer can still read it when the response
        // arrives.
        addSubscribe(mModel.getQuestionTestList(id,page).subscribe(new Observer<Result<PaperListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (page==1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<PaperListBean> result) {
                if (result==null){
                    if (page==1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if (result.getData().getPaper_list()==null||result.getData().getPaper_list().size()==0){
                    if (page==1){
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }else{
                    mView.SuccessList(result.getData().getPaper_list());
                    // Ten counts as a full page. Seven items give isLoadData(true), the same flag
                    // as an empty later page, while 10 or more give false.
                    if (result.getData().getPaper_list().size()<10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }
            }
        }));
    }

    /**
     * requestKey is not used in the request; it is handed back unchanged to SuceessDelect so the
     * view knows which row was removed.
     */
    @Override
    public void delectPaper(String taskId, String paperId, final int requestKey) {
        // When offline, deletion only shows the message; requestKey is not reported and
        // SuceessDelect is not called.
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        addSubscribe(mModel.delectPaper(taskId,paperId).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                // Both callbacks close the loading view before showing any message. On success the
                // server's own message text is shown, then the row key is reported.
                mView.closeLoadView();
                mView.showErrorMsg(result.getMsg());
                mView.SuceessDelect(requestKey);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }
        }));
    }
}
