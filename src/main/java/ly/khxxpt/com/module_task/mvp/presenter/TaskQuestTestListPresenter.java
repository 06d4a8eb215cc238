/*
 * Loads the question list of a task one page at a time and maps each outcome to view calls. Unlike
 * the other list presenters here, it subscribes with BaseObserver, so results arrive in onSuccess
 * and errors in onFail. The page-1 versus later-page split and the ten-item page rule are the same
 * as in those presenters.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.mvp.contranct.TaskQuestTestListContranct;
import ly.khxxpt.com.module_task.mvp.model.TaskQuestTestListModel;

public class TaskQuestTestListPresenter extends TaskQuestTestListContranct.TaskQuestTestListPresenter{
    public TaskQuestTestListPresenter(TaskQuestTestListContranct.TaskQuestTestListView mView) {
        this.mView=mView;
        mModel=new TaskQuestTestListModel();
    }

    @Override
    public void getTaskQuestion(String id, final int page) {
        // When offline on the first page, NoNetWork replaces the screen. On a later page the
        // existing rows stay, a message is shown and isLoadData is set to false.
        if (!NetUtil.isConnected(Utils.getContext())){
          if (page==1){
            mView.NoNetWork();
          }else{
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
              mView.isLoadData(false);
          }
          return;
        }
        addSubscribe(mModel.getTaskQuestion(id,page).subscribe(new BaseObserver<Result<ChooseQuestTestBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onSuccess(Result<ChooseQuestTestBean> result) {
                // A null result is handled apart from onFail: page 1 shows ErrorData here but
                // NoData there.
                if (result==null){
                    if (page==1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if (result.getData().getQuestion_list()==null||result.getData().getQuestion_list().size()==0){
                    if (page==1){
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }else{
                    // The rows are handed to the view before the paging flag is set.
                    mView.SuccessChooseList(result.getData().getQuestion_list());
                    // With 9 questions the flag is true, the same value sent with the end-of-list
                    // message. With 10 it is false.
                    if (result.getData().getQuestion_list().size()<10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page shows NoData. Later pages get a message and stop loading more.
                if (page==1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }
        }));
    }
}
