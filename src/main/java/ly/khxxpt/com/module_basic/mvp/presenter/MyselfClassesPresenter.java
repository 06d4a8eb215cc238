/*
 * Loads the user's own classes one page at a time and turns each response into view calls.
 * Connectivity is checked before the model is asked. Online, the model's observable is subscribed
 * through a BaseObserver handed to addSubscribe, and the callbacks branch on whether page is 1.
 * The first page decides a whole-screen state, while later pages keep existing rows and report
 * through showErrorMsg and isLoadData.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyselfClassesData;
import ly.khxxpt.com.module_basic.mvp.contract.MyselfClassesContract;
import ly.khxxpt.com.module_basic.mvp.model.MyselfClassesModel;

public class MyselfClassesPresenter extends MyselfClassesContract.MyselfClassesPresenter {

    /**
     * The view comes from the caller, and the presenter builds its own MyselfClassesModel. Both
     * are stored in fields inherited from the contract's presenter base.
     */
    public MyselfClassesPresenter(MyselfClassesContract.MyselfClassesView mView) {
        this.mView = mView;
        this.mModel = new MyselfClassesModel();
    }

    /**
     * The callbacks capture page, so a response is always judged against the page it was fetched
     * for; 1 is the first load and other values are load-more.
     */
    @Override
    public void getMyClassData(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(
                    mModel.getMyClassData(page).subscribe(
                            new BaseObserver<Result<MyselfClassesData>>(Utils.getContext()) {
                                @Override
                                public void onSuccess(Result<MyselfClassesData> myselfClassesData) {
                                    // A null Result on page 1 shows the error screen. A later page
                                    // shows the network-error text and passes false, leaving rows
                                    // already loaded in place.
                                    if (myselfClassesData == null) {
                                        if (page == 1) {
                                            mView.ErrorData();
                                        } else {
                                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                            mView.isLoadData(false);
                                        }
                                    } else {
                                        // An absent list is handled like an empty one. For page 1
                                        // that means the no-data screen; for a later page it means
                                        // paging has reached the end, so true is passed.
                                        if (myselfClassesData.getData().getList() == null || myselfClassesData.getData().getList().size() == 0) {
                                            if (page == 1) {
                                                mView.NoData();
                                            } else {
                                                mView.showErrorMsg("已是最后数据！");
                                                mView.isLoadData(true);
                                            }
                                        } else {
                                            // Example: page 2 returning 9 classes shows them and
                                            // passes true. Returning 10 passes false, so the next
                                            // page is still expected.
                                            mView.loadDataSuccess(myselfClassesData.getData().getList());
                                            // fewer than 10 entries means this was the last page
                                            if (myselfClassesData.getData().getList().size() < 10) {
                                                mView.isLoadData(true);
                                            } else {
                                                mView.isLoadData(false);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onFail(ApiException e) {
                                    // A failed first page shows the no-data view. A later page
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
            // Offline, the model is not called. The first page shows the no-network screen, and a
            // later page shows the no-network string and passes false.
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }
}
