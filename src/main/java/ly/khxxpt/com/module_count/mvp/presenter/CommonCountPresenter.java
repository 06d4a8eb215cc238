/*
 * Connects CommonCountActivity to CommonCountModel. It first checks connectivity and then
 * subscribes to the model's Observable. It turns each outcome into one view callback: NoNetWork,
 * SuccessData or ErrorData. The subscription is handed to addSubscribe, and mView and mModel come
 * from the contract base class.
 */
package ly.khxxpt.com.module_count.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_count.bean.CommonCountBean;
import ly.khxxpt.com.module_count.mvp.contranct.CommonCountContranct;
import ly.khxxpt.com.module_count.mvp.model.CommonCountModel;

public class CommonCountPresenter extends CommonCountContranct.CommonCountPresenter {

    public CommonCountPresenter(CommonCountContranct.CommonCountView mView) {
        this.mView = mView;
        mModel = new CommonCountModel();
    }

    @Override
    public void getCommonCount(String taskId, String courseId, String type) {
        // When offline, no request is made and the view shows its no-network state instead.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoNetWork();
        } else {
            addSubscribe(mModel.getCommonCount(taskId, courseId, type).subscribe(new BaseObserver<Result<CommonCountBean>>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result<CommonCountBean> commonCountBeanResult) {
                    // Only the payload reaches the view, and it is passed on without a null check.
                    mView.SuccessData(commonCountBeanResult.getData());
                }

                @Override
                public void onFail(ApiException e) {
                    // The ApiException is dropped, so the view gets only a generic error state and
                    // no message.
                    mView.ErrorData();
                }
            }));
        }

    }
}
