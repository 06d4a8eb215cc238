/*
 * Requests one page of courses for a fenyuan id from FenYuanListModel and maps each outcome to
 * view calls based on the page number. A page counts as full at 10 items. isLoadData receives true
 * after a short or empty page, and false after a full page or a failed later page. The request is
 * registered with addSubscribe.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.CourseListBean;
import ly.khxxpt.com.module_basic.mvp.contract.FenYuanListContranct;
import ly.khxxpt.com.module_basic.mvp.model.FenYuanListModel;

/**
 * Pages through a course list filtered by a fenyuan id. Page 1 drives the full-screen states;
 * later pages only show a message and set the load-more flag.
 */
public class FenYuanListPresenter extends FenYuanListContranct.FenYuanListPresenter {

    public FenYuanListPresenter(FenYuanListContranct.FenYuanListView mView) {
        this.mView = mView;
        this.mModel = new FenYuanListModel();
    }

    @Override
    public void getFenYuanList(String fenyuanId, final int page) {
        // When offline, no request is made. Page 1 switches the screen to NoNetWork, while a later
        // page keeps its list, shows the no-network string and sets isLoadData(false).
        if (!NetUtil.isConnected(Utils.getContext())){
            if(page == 1){
               mView.NoNetWork();
            }else{
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }

        addSubscribe(mModel.getFenYuanList(fenyuanId,page).subscribe(new BaseObserver<Result<CourseListBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<CourseListBean> result) {
                // A null result is handled like a failure, with the same split by page as onFail.
                if(result == null){
                    if(page == 1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else{
                    // A non-empty list is shown on any page. The end test uses 10 as the page
                    // size: 7 items gives isLoadData(true), and exactly 10 gives isLoadData(false)
                    // so another page can be requested.
                    if(result.getData().getCourse_list()!=null&&result.getData().getCourse_list().size()!=0){
                        mView.SuccessData(result.getData().getCourse_list());

                        if(result.getData().getCourse_list().size()<10){
                            mView.isLoadData(true);
                        }else{
                            mView.isLoadData(false);
                        }

                    }else{
                        // An empty list on page 1 means there is nothing to show (NoData). On a
                        // later page it means paging has passed the end, so a last-data message is
                        // shown and isLoadData(true) is set.
                        if(page == 1){
                            mView.NoData();
                        }else{
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(true);
                        }
                    }

                }

            }
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(ApiException e) {
             // A failed first page replaces the screen with ErrorData. Later pages keep what is
             // already shown, add a message and stop loading more.
             if(page == 1){
                 mView.ErrorData();
                  }else{
                 mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                 mView.isLoadData(false);
                   }
               }
        }));
    }
}
