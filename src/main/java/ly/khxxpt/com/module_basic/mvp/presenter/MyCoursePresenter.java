/*
 * Fetches the user's purchased courses one page at a time and maps each response onto view calls.
 * The method checks connectivity first, then subscribes to the model's observable through a
 * BaseObserver registered with addSubscribe. A page 1 result chooses a whole-screen state:
 * ErrorData, NoData, NoNetWork, or the loaded rows. Later pages keep the rows already shown and
 * report through showErrorMsg and isLoadData.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyCourseData;
import ly.khxxpt.com.module_basic.mvp.contract.MyCourseContract;
import ly.khxxpt.com.module_basic.mvp.model.MyCourseModel;

public class MyCoursePresenter extends MyCourseContract.MyCoursePresenter {

    /**
     * The presenter creates its own MyCourseModel in the inherited mModel field; only the view
     * comes from the caller.
     */
    public MyCoursePresenter(MyCourseContract.MyCourseView mView) {
        this.mView = mView;
        this.mModel = new MyCourseModel();
    }

    /**
     * Page 1 is the first load and any other value is load-more. The observer captures this page,
     * so each callback reacts to the page it was requested for.
     */
    @Override
    public void getMyBuyCourse(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(
                    mModel.getMyBuyCourse(page).subscribe(
                            new BaseObserver<Result<MyCourseData>>(Utils.getContext()) {
                                @Override
                                public void onSuccess(Result<MyCourseData> myCourseData) {
                                    // With a null Result, page 1 switches to the error screen.
                                    // Later pages keep their rows, show the network-error text and
                                    // pass false to isLoadData.
                                    if (myCourseData == null) {
                                        if (page == 1) {
                                            mView.ErrorData();
                                        } else {
                                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                            mView.isLoadData(false);
                                        }
                                    } else {
                                        // A null list counts as empty. Page 1 then shows the
                                        // no-data screen, while a later page reports that the end
                                        // was reached and passes true.
                                        if (myCourseData.getData().getList() == null || myCourseData.getData().getList().size() == 0) {
                                            if (page == 1) {
                                                mView.NoData();
                                            } else {
                                                mView.showErrorMsg("已是最后数据！");
                                                mView.isLoadData(true);
                                            }
                                        } else {
                                            // Example: 10 rows on page 3 lead to
                                            // isLoadData(false). If page 4 then returns none, the
                                            // empty branch above ends paging with
                                            // isLoadData(true).
                                            mView.loadDataSuccess(myCourseData.getData().getList());
                                            // fewer than 10 entries means this was the last page
                                            if (myCourseData.getData().getList().size() < 10) {
                                                mView.isLoadData(true);
                                            } else {
                                                mView.isLoadData(false);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(ApiException e) {
                                    // Failing on page 1 shows the no-data view, not ErrorData. A
                                    // later page gets a message and stops loading more.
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
            // Offline, no request is built. Page 1 shows the no-network screen, and later pages
            // only show the no-network string and pass false.
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }
}
