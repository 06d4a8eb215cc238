/*
 * Requests one page of sub-banner entries from HzSchoolModel and maps each outcome to view states
 * by page number. A problem on page 1 replaces the whole screen; on a later page the loaded items
 * stay, a message is shown and isLoadData is updated. A page of 10 items is treated as full. The
 * request is registered with addSubscribe.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.SubBannerBean;
import ly.khxxpt.com.module_basic.mvp.contract.HzSchoolContranct;
import ly.khxxpt.com.module_basic.mvp.model.HzSchoolModel;

public class HzSchoolPresenter extends HzSchoolContranct.HzSchoolPresenter  {
    public HzSchoolPresenter(HzSchoolContranct.HzSchoolView mView) {
        this.mView = mView;
        this.mModel = new HzSchoolModel();
    }

    @Override
    public void getSchool(final int page) {
        // Offline on page 1 shows NoNetWork. On a later page it shows the no-network string and
        // sets isLoadData(false), and no request is made in either case.
        if (!NetUtil.isConnected(Utils.getContext())){
            if(page == 1){
                mView.NoNetWork();
            }else{
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        addSubscribe(mModel.getSchool(page).subscribe(new BaseObserver<Result<SubBannerBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<SubBannerBean> result) {
                // A null result is split by page: page 1 shows ErrorData, and a later page shows
                // the network-error string with isLoadData(false).
                if(result == null){
                    if(page == 1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else{
                    // The list is shown whenever it is non-empty. For example, 3 items gives
                    // isLoadData(true) because the page is short, and 10 items gives
                    // isLoadData(false).
                    if(result.getData().getSub_banner_list()!=null&&result.getData().getSub_banner_list().size()!=0){
                        mView.SuccessData(result.getData().getSub_banner_list());

                        if(result.getData().getSub_banner_list().size()<10){
                            mView.isLoadData(true);
                        }else{
                            mView.isLoadData(false);
                        }

                    }else{
                        // An empty page 1 shows NoData. An empty later page shows a last-data
                        // message and sets isLoadData(true).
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
                // A failed first page is shown with NoData, the same state as an empty first page.
                // A failed later page keeps the list and shows the network-error string.
                if(page == 1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }
        }));
    }
}
