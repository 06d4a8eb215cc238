/*
 * Fetches a student's task list page by page and reports results to the view. It uses the same
 * first-page versus later-page split and the same ten-item page rule as the other list presenters
 * here. The arguments come in the order page, then id, and the page number is passed to the model
 * as text.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.StuTaskBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskContranct;
import ly.khxxpt.com.module_task.mvp.model.StuTaskModel;

import rx.Observer;

public class StuTaskPresenter extends StuTaskContranct.StuTaskPresenter{
    public StuTaskPresenter(StuTaskContranct.StuTaskView mView) {
        this.mView=mView;
        mModel=new StuTaskModel();
    }

    @Override
    public void getStuTaskList(final int page, String id) {
        if (!NetUtil.isConnected(Utils.getContext())){
            if (page==1) {
                mView.NoNetWork();
            }else{
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // page+"" turns the int into its decimal text, so page 3 is sent as "3".
        addSubscribe(mModel.getStuTaskList(page+"",id).subscribe(new Observer<Result<StuTaskBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first request shows NoData rather than ErrorData, so the two states
                // tell a request error apart from a null result.
                if (page==1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<StuTaskBean> result) {
                if (result==null){
                    if (page==1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if (result.getData().getTask_list()==null||result.getData().getTask_list().size()==0){
                    if (page==1){
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }else{
                    mView.SuccessData(result.getData().getTask_list());
                    // Fewer than 10 tasks gives isLoadData(true), the same flag as the end-of-list
                    // case. Exactly 10 gives false.
                    if (result.getData().getTask_list().size()<10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }
            }
        }));

    }
}
