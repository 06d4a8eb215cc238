/*
 * Loads a student's course paper list for the given id one page at a time and maps each outcome
 * onto view states. A connectivity check runs first; then the model's observable is subscribed and
 * passed to addSubscribe. First-page outcomes switch the view to NoNetWork, NoData or ErrorData.
 * Later-page outcomes show a message and update isLoadData.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.StuTaskListBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskListContranct;
import ly.khxxpt.com.module_task.mvp.model.StuTaskListModel;

import rx.Observer;

public class StuTaskListPresenter extends StuTaskListContranct.StuTaskListPresenter{
    public StuTaskListPresenter(StuTaskListContranct.StuTaskListView mView) {
        this.mView=mView;
        mModel=new StuTaskListModel();
    }

    @Override
    public void getStuTaskInfoList(String id,final int page) {
        // When offline on a later page, the rows already shown stay in place and isLoadData(false)
        // is reported, the same flag used for request errors.
        if (!NetUtil.isConnected(Utils.getContext())){
            if (page==1) {
                mView.NoNetWork();
            }else{
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        addSubscribe(mModel.getStuTaskInfoList(id,page).subscribe(new Observer<Result<StuTaskListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error on page 1 shows NoData; ErrorData is used only when the result
                // itself is null.
                if (page==1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<StuTaskListBean> result) {
                if (result==null){
                    if (page==1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if (result.getData().getCourse_paper_list()==null||result.getData().getCourse_paper_list().size()==0){
                    if (page==1){
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }else{
                    mView.SuccessData(result.getData().getCourse_paper_list());
                    // A page of 4 entries gives isLoadData(true), as an empty later page does,
                    // while a full page of 10 gives false.
                    if (result.getData().getCourse_paper_list().size()<10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }
            }
        }));
    }
}
